/*
 * Stand-in for the shop platform's template model type ModuleSets, which no registry serves.
 * The site's module sets.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleSets {

    @XmlElement(name = "moduleSet")
    private List<ModuleSet> moduleSets = new ArrayList<ModuleSet>();

    public List<ModuleSet> getModuleSets() {
        return moduleSets;
    }
}
