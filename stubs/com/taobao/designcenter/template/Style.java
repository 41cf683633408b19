/*
 * Stand-in for the shop platform's template model type Style, which no registry serves.
 * A named style and its CSS file.
 */
package com.taobao.designcenter.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Style {

    @XmlAttribute
    private String name;
    @XmlAttribute
    private String css;

    public String getName() {
        return name;
    }

    public String getCss() {
        return css;
    }
}
