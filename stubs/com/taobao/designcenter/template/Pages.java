/*
 * Stand-in for the shop platform's template model type Pages, which no registry serves.
 * The site's pages.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Pages {

    @XmlElement(name = "page")
    private List<PageTemplate> pageTemplates = new ArrayList<PageTemplate>();

    public List<PageTemplate> getPageTemplates() {
        return pageTemplates;
    }
}
