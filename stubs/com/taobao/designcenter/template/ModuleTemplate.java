/*
 * Stand-in for the shop platform's template model type ModuleTemplate, which no registry serves.
 * A module under a site's modules/ folder (module.xml): its file and parameters.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "module")
@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleTemplate {

    private String name;
    private String file;
    @XmlElementWrapper(name = "params")
    @XmlElement(name = "param")
    private List<Parameter> params = new ArrayList<Parameter>();
    @XmlTransient
    private String dirName;
    @XmlTransient
    private String content;
    @XmlTransient
    private SiteTemplate siteTemplate;

    public String getFile() {
        return file;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSiteTemplate(SiteTemplate siteTemplate) {
        this.siteTemplate = siteTemplate;
    }

    public Map<String, Parameter> getAllParams() {
        return Parameter.byName(params);
    }
}
