/*
 * Stand-in for the shop platform's site template model (site.xml), which no registry serves.
 * Plain state, read from and written to site.xml by TemplateUtil through JAXB.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "site")
@XmlAccessorType(XmlAccessType.FIELD)
public class SiteTemplate {

    private String id;
    private String name;
    private String version;
    private String language;
    private String templateType;
    private String thumbnail;
    private Author author;
    private String description;
    private String changeNote;
    private String applySites;
    private Date gmtCreateDate;
    private Date gmtModifyDate;
    private Global global;
    private Pages pages;
    @XmlElementWrapper(name = "params")
    @XmlElement(name = "param")
    private List<Parameter> params = new ArrayList<Parameter>();
    private StyleConfig styleConfig;
    private ModuleSets moduleSets;
    private Rules rules;
    @XmlElementWrapper(name = "commonSupport")
    @XmlElement(name = "support")
    private List<ModuleSupport> commonSupport = new ArrayList<ModuleSupport>();
    @XmlTransient
    private String dirName;
    @XmlTransient
    private Map<String, ModuleTemplate> moduleTemplates = new LinkedHashMap<String, ModuleTemplate>();

    public void addParam(Parameter param) {
        params.add(param);
    }

    public Map<String, Parameter> getAllParams() {
        return Parameter.byName(params);
    }

    public Map<String, Object> getAllParamValues() {
        return Parameter.valuesOf(params);
    }

    public List<Parameter> getParams() {
        return params;
    }

    public void setGmtModifyDate(Date gmtModifyDate) {
        this.gmtModifyDate = gmtModifyDate;
    }

    public void setGmtCreateDate(Date gmtCreateDate) {
        this.gmtCreateDate = gmtCreateDate;
    }

    public Date getGmtModifyDate() {
        return gmtModifyDate;
    }

    public Date getGmtCreateDate() {
        return gmtCreateDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGlobalHeader() {
        return global == null ? null : global.getHeader();
    }

    public void setGlobalHeader(String globalHeader) {
        global().setHeader(globalHeader);
    }

    public String getGlobalFooter() {
        return global == null ? null : global.getFooter();
    }

    public void setGlobalFooter(String globalFooter) {
        global().setFooter(globalFooter);
    }

    public String getGlobalCss() {
        return global == null ? null : global.getCss();
    }

    public void setGlobalCss(String globalCss) {
        global().setCss(globalCss);
    }

    private Global global() {
        if (global == null) {
            global = new Global();
        }
        return global;
    }

    public String getChangeNote() {
        return changeNote;
    }

    public void setChangeNote(String changeNote) {
        this.changeNote = changeNote;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PageTemplate> getPageTemplates() {
        if (pages == null) {
            pages = new Pages();
        }
        return pages.getPageTemplates();
    }

    /** Looks a page up by its file name, such as index.php. */
    public PageTemplate getPageTemplate(String name) {
        for (PageTemplate page : getPageTemplates()) {
            if (name.equals(page.getFile())) {
                return page;
            }
        }
        return null;
    }

    public void addPageTemplates(Map<String, PageTemplate> pageTemplates) {
        getPageTemplates().addAll(pageTemplates.values());
    }

    public void addPageTemplate(PageTemplate pageTemplate) {
        getPageTemplates().add(pageTemplate);
    }

    public List<ModuleTemplate> getModuelTemplates() {
        return new ArrayList<ModuleTemplate>(moduleTemplates.values());
    }

    public void addModuelTemplates(Map<String, ModuleTemplate> moduelTemplates) {
        for (ModuleTemplate moduleTemplate : moduelTemplates.values()) {
            addModuleTemplate(moduleTemplate);
        }
    }

    /** Modules are kept by their folder name. */
    public void addModuleTemplate(ModuleTemplate moduleTemplate) {
        moduleTemplates.put(moduleTemplate.getDirName(), moduleTemplate);
    }

    public ModuleTemplate getModuleTemplate(String id) {
        return moduleTemplates.get(id);
    }

    public ModuleSet getModuleSet(String id) {
        return getModuleSetMap().get(id);
    }

    public void addModuleSet(ModuleSet moduleSet) {
        if (moduleSets == null) {
            moduleSets = new ModuleSets();
        }
        moduleSets.getModuleSets().add(moduleSet);
    }

    public Map<String, ModuleSet> getModuleSetMap() {
        Map<String, ModuleSet> map = new LinkedHashMap<String, ModuleSet>();
        if (moduleSets != null) {
            for (ModuleSet moduleSet : moduleSets.getModuleSets()) {
                map.put(moduleSet.getId(), moduleSet);
            }
        }
        return map;
    }

    public List<Style> getStyles() {
        return styleConfig == null ? new ArrayList<Style>() : styleConfig.getStyles();
    }

    public void setStyleConfig(StyleConfig styleConfig) {
        this.styleConfig = styleConfig;
    }

    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    public void addStyle(Style style) {
        if (styleConfig == null) {
            styleConfig = new StyleConfig();
        }
        styleConfig.getStyles().add(style);
    }

    public String getDefaultStyle() {
        return styleConfig == null ? null : styleConfig.getDefaultStyle();
    }

    /** The sites a template applies to, kept comma-separated. */
    public void addApplySite(String siteType) {
        applySites = applySites == null || applySites.length() == 0 ? siteType : applySites + "," + siteType;
    }

    public void setApplySites(String applySites) {
        this.applySites = applySites;
    }

    public String getApplySites() {
        return applySites;
    }

    public List<ModuleSupport> getCommonSupport() {
        return commonSupport;
    }

    public void addCommonSupport(ModuleSupport moduleSupport) {
        commonSupport.add(moduleSupport);
    }

    /** The common supports and those of every module set. */
    public Set<ModuleSupport> getAllModuleSupport() {
        Set<ModuleSupport> all = new LinkedHashSet<ModuleSupport>(commonSupport);
        for (ModuleSet moduleSet : getModuleSetMap().values()) {
            all.addAll(moduleSet.getSupports());
        }
        return all;
    }

    public Map<String, PlaceHolderRule> getFootPlaceHolderRule() {
        return rules == null ? new LinkedHashMap<String, PlaceHolderRule>() : PlaceHolderRule.byId(rules.getFoot());
    }

    public void addFootPlaceHolderRule(PlaceHolderRule placeHolderRule) {
        rules().getFoot().add(placeHolderRule);
    }

    public Map<String, PlaceHolderRule> getHeadPlaceHolderRule() {
        return rules == null ? new LinkedHashMap<String, PlaceHolderRule>() : PlaceHolderRule.byId(rules.getHead());
    }

    public void addHeadPlaceHolderRule(PlaceHolderRule placeHolderRule) {
        rules().getHead().add(placeHolderRule);
    }

    private Rules rules() {
        if (rules == null) {
            rules = new Rules();
        }
        return rules;
    }

    public Rules getRules() {
        return rules;
    }

    public void setRules(Rules rules) {
        this.rules = rules;
    }

    public ModuleSets getModuleSets() {
        return moduleSets;
    }

    public void setModuleSets(ModuleSets moduleSets) {
        this.moduleSets = moduleSets;
    }

    public Global getGlobal() {
        return global;
    }

    public void setGlobal(Global global) {
        this.global = global;
    }

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        return "SiteTemplate [id=" + id + ", name=" + name + ", dirName=" + dirName + "]";
    }
}
