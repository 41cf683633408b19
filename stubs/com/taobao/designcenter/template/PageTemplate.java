/*
 * Stand-in for the shop platform's template model type PageTemplate, which no registry serves.
 * A page of a site: its file, its type (static or detail), a detail page's sections and its parameters.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
public class PageTemplate {

    @XmlAttribute
    private String name;
    @XmlAttribute
    private String file;
    @XmlAttribute
    private String type = "static";
    private Map<String, String> sections = new LinkedHashMap<String, String>();
    @XmlElementWrapper(name = "params")
    @XmlElement(name = "param")
    private List<Parameter> params = new ArrayList<Parameter>();
    @XmlTransient
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    /** A detail page's sections: each key is replaced in the detail layout by its file. */
    public Map<String, String> getSections() {
        return sections;
    }

    public Map<String, Object> getAllParamValues() {
        return Parameter.valuesOf(params);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
