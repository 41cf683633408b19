/*
 * Stand-in for the shop platform's template model type ModuleSupport, which no registry serves.
 * A kind of module that a site or module set supports.
 */
package com.taobao.designcenter.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleSupport {

    @XmlAttribute
    private String name;
}
