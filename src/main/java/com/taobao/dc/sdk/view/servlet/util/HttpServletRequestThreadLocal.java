/*
 * Holds one shared ThreadLocal so code on any thread can fetch the HttpServletRequest stored for
 * that thread.
 */
package com.taobao.dc.sdk.view.servlet.util;

import javax.servlet.http.HttpServletRequest;

public class HttpServletRequestThreadLocal  extends ThreadLocal<HttpServletRequest> {
    private final static ThreadLocal<HttpServletRequest> singleton = new HttpServletRequestThreadLocal();
    public static ThreadLocal<HttpServletRequest> getSingleton(){
        return singleton;
    }
    public static HttpServletRequest getRequest(){
        // Yields null if no request was set on the calling thread.
        return getSingleton().get();
    }
}
