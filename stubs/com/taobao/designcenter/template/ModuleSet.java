/*
 * Stand-in for the shop platform's template model type ModuleSet, which no registry serves.
 * A set of module supports, by id.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleSet {

    @XmlAttribute
    private String id;
    @XmlElement(name = "support")
    private List<ModuleSupport> supports = new ArrayList<ModuleSupport>();

    public String getId() {
        return id;
    }

    public List<ModuleSupport> getSupports() {
        return supports;
    }
}
