package com.taobao.dc.sdk.core.service.render;

import java.util.Map;

/**
 * 渲染上下文
 * Context holds the template's variables; the env the servlet hands in is not read.
 */
public class RenderContext {

    private final Map<String, Object> context;

    public RenderContext(Map<String, Object> context, Map<String, Object> env) {
        this.context = context;
    }

    public Map<String, Object> getContext() {
        return context;
    }

}
