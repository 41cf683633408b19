/*
 * Renders template content as PHP on Quercus with a fresh engine for each call, and collects
 * everything the script writes into a string. An evaluation error becomes a RenderException, which
 * carries a line location when the message names one. Output that renders without error goes to
 * the shared PageValidator before it is returned. Because the validator's state builds up across
 * calls, duplicate checks cover every part rendered since it was last cleared.
 */
package com.taobao.dc.sdk.core.service.render;

import com.caucho.quercus.script.QuercusScriptEngineFactory;
import com.taobao.dc.sdk.validate.PageValidator;
import com.taobao.designcenter.template.TemplateType;

import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.SimpleScriptContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * 模板渲染
 * PHP runs on Quercus with each entry of the context as a variable and each bean marked
 * {@link InjectToTemplate} under its bean name; each rendered part is handed to the page validator.
 */
@Service("renderManager")
public class RenderManager implements ApplicationContextAware {

    /**
     * Group 1 is the line number and group 2 the rest of the message, and DOTALL lets the message
     * run over several lines. For "eval::3: unexpected ';'" the lazy \S*? stops at "eval:", giving
     * group 1 "3" and group 2 "unexpected ';'".
     */
    private static final Pattern             ERROR_LINE    = Pattern.compile("\\S*?:(\\d+): (.*)", Pattern.DOTALL);

    private final QuercusScriptEngineFactory engineFactory = new QuercusScriptEngineFactory();

    private ApplicationContext               applicationContext;

    private PageValidator                    pageValidator;

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public void setPageValidator(PageValidator pageValidator) {
        this.pageValidator = pageValidator;
    }

    public String render(TemplateType templateType, String content, RenderContext renderContext)
                                                                                                throws RenderException {
        // A new engine per call keeps one render's variables from leaking into the next.
        ScriptEngine engine = engineFactory.getScriptEngine();
        Bindings bindings = engine.createBindings();
        bindings.putAll(applicationContext.getBeansWithAnnotation(InjectToTemplate.class));
        // Context entries go in after the beans, so a context entry with a bean's name replaces
        // that bean.
        bindings.putAll(renderContext.getContext());
        ScriptContext scriptContext = new SimpleScriptContext();
        scriptContext.setBindings(bindings, ScriptContext.ENGINE_SCOPE);
        StringWriter output = new StringWriter();
        // The output is gathered here instead of going to the engine's default writer, so it can
        // be validated and returned.
        scriptContext.setWriter(output);
        try {
            engine.eval(content, scriptContext);
        } catch (Exception e) {
            // Quercus names the line at the head of a parse error's message, as in "eval::3: ...".
            Matcher line = ERROR_LINE.matcher(String.valueOf(e.getMessage()));
            if (line.matches()) {
                // The location reads like "第3行", with the line number taken from the message.
                throw new RenderException("第" + line.group(1) + "行", line.group(2), e);
            }
            throw new RenderException(null, e.getMessage(), e);
        }
        // validate records problems but throws nothing, so the output is returned even when
        // duplicates are found.
        pageValidator.validate(output.toString());
        return output.toString();
    }

}
