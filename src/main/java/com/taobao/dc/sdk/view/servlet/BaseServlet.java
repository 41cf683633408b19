/*
 * Routes GET and POST through one handler that sets the request encoding, binds the request to the
 * current thread for the length of doRequest, and unbinds it afterwards even when doRequest
 * throws. Subclasses implement doRequest. While rendering, they can call isFilter to read the
 * filter switch from the query, and appendRecord to list the filter's messages, escaped, below the
 * page.
 */
package com.taobao.dc.sdk.view.servlet;

import com.taobao.dc.sdk.view.servlet.util.HttpServletRequestThreadLocal;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Servlet基类：GET与POST都交给doRequest，请求在处理期间绑定到当前线程
 */
public abstract class BaseServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected String          encoding         = "UTF-8";

    /**
     * Computed once, when the object is built, from the initial encoding, so a subclass that
     * assigns encoding later also has to set contentType itself.
     */
    protected String          contentType      = "text/html;charset=" + encoding;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                                                                  IOException {
        handle(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                                                                   IOException {
        handle(request, response);
    }

    private void handle(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                                                                 IOException {
        // The encoding has to be set before any parameter is read, or the container decodes the
        // parameters with its own default.
        request.setCharacterEncoding(encoding);
        HttpServletRequestThreadLocal.getSingleton().set(request);
        try {
            doRequest(request, response);
        } finally {
            // Removal sits in finally so a pooled worker thread never carries this request into
            // the next one it serves, even when doRequest fails.
            HttpServletRequestThreadLocal.getSingleton().remove();
        }
    }

    protected abstract void doRequest(HttpServletRequest request, HttpServletResponse response)
                                                                                             throws ServletException,
                                                                                             IOException;

    /**
     * 是否过滤页面
     * Filtering is on unless the request says filter=false.
     */
    protected boolean isFilter(HttpServletRequest request) {
        // With no filter parameter, getParameter gives null, equalsIgnoreCase(null) is false, and
        // filtering stays on; "FALSE" or "false" turns it off.
        return !"false".equalsIgnoreCase(request.getParameter("filter"));
    }

    /**
     * 把过滤信息附加到页面后
     * Without messages the page is returned as it is.
     */
    protected String appendRecord(String content, List<String> record) {
        if (record.isEmpty()) {
            return content;
        }
        StringBuilder result = new StringBuilder(content).append("\n<div class=\"tbml-record\"><ul>\n");
        for (String message : record) {
            // Each message is HTML-escaped so that markup it quotes shows as text, for example
            // "<script>" becomes "&lt;script&gt;".
            result.append("<li>").append(StringEscapeUtils.escapeHtml(message)).append("</li>\n");
        }
        return result.append("</ul></div>").toString();
    }

}
