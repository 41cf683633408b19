/*
 * Stand-in for the shop platform's template model type Parameter, which no registry serves.
 * A named value of a site, page or module, with the form a designer edits it in.
 */
package com.taobao.designcenter.template;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter {

    @XmlAttribute
    private String name;
    @XmlAttribute
    private String formType;
    @XmlAttribute
    private String value;

    public String getName() {
        return name;
    }

    public String getFormType() {
        return formType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    static Map<String, Parameter> byName(List<Parameter> params) {
        Map<String, Parameter> all = new LinkedHashMap<String, Parameter>();
        for (Parameter param : params) {
            all.put(param.getName(), param);
        }
        return all;
    }

    /** The values of the given parameters by name. */
    static Map<String, Object> valuesOf(List<Parameter> params) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (Parameter param : params) {
            values.put(param.getName(), param.getValue());
        }
        return values;
    }
}
