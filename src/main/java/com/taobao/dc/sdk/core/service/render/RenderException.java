package com.taobao.dc.sdk.core.service.render;

/**
 * 模板渲染异常
 * Location is where in the template the error stands, when known.
 */
public class RenderException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String      location;

    public RenderException(String location, String message, Throwable cause) {
        super(message, cause);
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

}
