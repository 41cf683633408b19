package com.taobao.dc.sdk.core.service.render;

import java.util.Map;

/**
 * 渲染上下文：context holds the template's variables, env what the renderer itself uses.
 */
public class RenderContext {

    private final Map<String, Object> context;

    private final Map<String, Object> env;

    public RenderContext(Map<String, Object> context, Map<String, Object> env) {
        this.context = context;
        this.env = env;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public Map<String, Object> getEnv() {
        return env;
    }

}
