/*
 * Stand-in for the shop platform's template model type StyleConfig, which no registry serves.
 * The site's styles and the default one.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class StyleConfig {

    @XmlAttribute(name = "default")
    private String defaultStyle;
    @XmlElement(name = "style")
    private List<Style> styles = new ArrayList<Style>();

    public String getDefaultStyle() {
        return defaultStyle;
    }

    public List<Style> getStyles() {
        return styles;
    }
}
