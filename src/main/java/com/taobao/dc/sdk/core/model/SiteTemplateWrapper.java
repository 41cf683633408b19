/*
 * Loads a site template from its directory and makes one wrapped SiteTemplate the target of every
 * read and write. The file-reading constructor parses the site descriptor and fills each page's
 * content from files beside it. It then scans the modules subdirectory and attaches each parsed
 * module with its content and any stored item or category selections. Nearly every SiteTemplate
 * method is overridden to forward to the wrapped instance, and addPage and persistentToXml write
 * that template back to site.xml under the htdocs path. Failures while reading page or module
 * content, or while saving, are logged rather than thrown.
 */
package com.taobao.dc.sdk.core.model;

import com.taobao.dc.sdk.util.ItemComponentDataFileOperator;
import com.taobao.dc.sdk.util.ModuleComoponentUtil;
import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.dc.sdk.util.SDKFileSystemUtil;
import com.taobao.designcenter.Util.TemplateUtil;
import com.taobao.designcenter.template.Author;
import com.taobao.designcenter.template.Global;
import com.taobao.designcenter.template.ModuleSet;
import com.taobao.designcenter.template.ModuleSets;
import com.taobao.designcenter.template.ModuleSupport;
import com.taobao.designcenter.template.ModuleTemplate;
import com.taobao.designcenter.template.PageTemplate;
import com.taobao.designcenter.template.Pages;
import com.taobao.designcenter.template.Parameter;
import com.taobao.designcenter.template.PlaceHolderRule;
import com.taobao.designcenter.template.Rules;
import com.taobao.designcenter.template.SiteTemplate;
import com.taobao.designcenter.template.Style;
import com.taobao.designcenter.template.StyleConfig;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * 站点模版对象,主要用于管理对SiteTemplate的各种操作,如解析、更新、持久化等功能
 *
 */
public class SiteTemplateWrapper extends SiteTemplate {
	/**
	 * Shared by all instances; it only logs read and persistence failures, which are never
	 * rethrown.
	 */
	private static Logger log = Logger.getLogger(SiteTemplateWrapper.class);

	/**
	 * Every overridden accessor forwards to this template; it is set once in either constructor
	 * and never replaced.
	 */
	private final SiteTemplate siteTemplate;

    /**
     * 站点模板初始化，要求dirName必须正确，否则无法初始化
     * @param dirName 模板目录名
     * @throws javax.xml.bind.JAXBException 模板xml解析异常
     * @throws java.io.IOException IO错误
     * @throws org.xml.sax.SAXException 模板xml解析异常
     */
	public SiteTemplateWrapper(String dirName) throws JAXBException, IOException, SAXException {
		File siteXmlFile = SDKFileSystemUtil.siteDescriptor(dirName);
		SiteTemplate siteTemplate = TemplateUtil.parseSiteTemplate(siteXmlFile);
		// dirName is stored on the parsed template, so getDirName and the site.xml path built by
		// persistentToXml use the name passed here.
		siteTemplate.setDirName(dirName);
		// Page content is injected after parsing because injectPageContent walks the page list
		// that parsing produced. Both helpers resolve files against the directory holding the
		// descriptor, not against dirName.
		injectPageContent(siteXmlFile.getParentFile(), siteTemplate);
		initModuleTemplateInfo(siteTemplate, siteXmlFile.getParent());
		// The field is assigned only after loading completes, so a JAXBException, SAXException or
		// IOException thrown above leaves no wrapper.
		this.siteTemplate = siteTemplate;
	}

    /**
     * Wraps an already built template as it is; nothing is read from disk, so page and module
     * content is whatever the caller's template already holds.
     */
    public SiteTemplateWrapper(SiteTemplate siteTemplate) {
        this.siteTemplate = siteTemplate;
    }

    public SiteTemplate getSiteTemplate() {
        return siteTemplate;
    }

    /**
	 * 加载模版modules目录下各模块的定义及内容
	 */
	private static void initModuleTemplateInfo(SiteTemplate siteTemplate, String sitePath) throws IOException, SAXException {
		// Each immediate subdirectory of modules is treated as one module, and the filter drops
		// plain files.
		File modulesDirectory = new File(sitePath + SystemUtils.FILE_SEPARATOR + "modules");
		File[] modules = modulesDirectory.listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isDirectory();
			}
		});
		// Without a modules directory the template simply has no modules.
		if (modules == null) {
			return;
		}
		for (File moduleDir : modules) {
			String moduleXml = moduleDir.getAbsolutePath() + SystemUtils.FILE_SEPARATOR + "module.xml";
			try {
				ModuleTemplate moduleTemplate = TemplateUtil.parseModuleTemplate(new File(moduleXml));
				// A null descriptor skips this directory without logging anything.
				if (moduleTemplate == null) {
					continue;
				}
				moduleTemplate.setDirName(moduleDir.getName());
				try {
					// The content file name comes from the descriptor and is resolved inside the
					// module's own directory. If that file is missing, the module is still added,
					// with no content.
					File moduleFile = new File(moduleDir.getAbsolutePath() + SystemUtils.FILE_SEPARATOR + moduleTemplate.getFile());
					if (moduleFile.exists()) {
						moduleTemplate
								.setContent(FileUtils.readFileToString(moduleFile));
					}
				} catch (IOException e) {
					log.error("读取模块内容失败", e);
				}
				// The module is linked back and registered before its parameters are processed, so
				// a later failure in this iteration still leaves it in the template.
				moduleTemplate.setSiteTemplate(siteTemplate);
				siteTemplate.addModuleTemplate(moduleTemplate);

				//处理itemForm/categoryForm参数默认值
				Map<String,Parameter> params = moduleTemplate.getAllParams();
				// Only itemForm and categoryForm parameters, compared case-insensitively, are
				// filled. Each reads its own data file in the module directory and stays unchanged
				// when that file is absent; continue moves on to the next parameter only.
				for(Map.Entry<String,Parameter> entry:params.entrySet()){
					Parameter param = entry.getValue();
					if(param.getFormType().equalsIgnoreCase("itemForm")){
						File dataFile = new File(moduleDir.getAbsolutePath() + SystemUtils.FILE_SEPARATOR + "~itemData.dat");
						if(!dataFile.exists()) continue;
						// An IOException while reading this data file is not caught by the
						// RuntimeException handler below, so it propagates and aborts the whole
						// constructor.
						param.setValue(ItemComponentDataFileOperator.parserItemIdsFromDataFile(FileUtils.readFileToString(dataFile),param.getName()));
					}else if(param.getFormType().equalsIgnoreCase("categoryForm")){
						File dataFile = new File(moduleDir.getAbsolutePath() + SystemUtils.FILE_SEPARATOR + "~categoryData.dat");
						if(!dataFile.exists()) continue;
						param.setValue(ModuleComoponentUtil.queryHaschoesedCategories(dataFile,param.getName()));
					}
				}
			} catch (RuntimeException e) {
				String errorMessage = "The module descriptor file(name = " + "module.xml" + ") can't be found in module directory [" + moduleDir.getAbsolutePath() + "].";
				log.error(errorMessage, e);
			}
		}
	}


	/**
	 * 读取模版关联页面的内容
	 *
	 * @param templateDirectory 模版根目录
	 */
	private static void injectPageContent(File templateDirectory, SiteTemplate siteTemplate) {
		List<PageTemplate> pages = siteTemplate.getPageTemplates();
		for (PageTemplate pageTemplate : pages) {
			try {
				// Page file names are relative to the template root; a missing file leaves that
				// page's content as it was.
				File pageFile = new File(templateDirectory, pageTemplate.getFile());
				if (pageFile.exists()) {
					pageTemplate.setContent(FileUtils.readFileToString(pageFile));
				}
			} catch (IOException e) {
				log.error("读取模块内容失败", e);
			}
		}
	}

	/**
	 * The path is rebuilt from HTDOCS_PATH and the current dirName on each call, so changing
	 * dirName changes the result. It is the same location that persistentToXml writes to.
	 */
	public File getSiteXmlFile() {
		return new File(SDKConstant.HTDOCS_PATH, "/" + siteTemplate.getDirName() + "/site.xml");
	}

	/**
	 * The page is added in memory first, then the whole template is rewritten. Errors are only
	 * logged, and because persistentToXml catches its own, this handler sees only failures from
	 * addPageTemplate.
	 */
	public void addPage(PageTemplate pageTemplate) {
		try {
			siteTemplate.addPageTemplate(pageTemplate);
			persistentToXml();
		} catch (Exception e) {
			log.error("向site.xml添加页面信息失败： file：" + pageTemplate.getFile(),
					e);
		}
	}

	/**
	 * Overwrites site.xml with the full wrapped template; callers get no signal of failure beyond
	 * the log entry.
	 */
	public void persistentToXml() {
		try {
			String siteXmlFile = SDKConstant.HTDOCS_PATH + "/"
					+ siteTemplate.getDirName() + "/site.xml";
			TemplateUtil.writeSiteTemplate(siteTemplate, new File(
					siteXmlFile));
		} catch (Exception e) {
			log.error("site.xml持久化失败： name:" + siteTemplate.getName(),
					e);
		}
	}

	/**
	 * From here on, each override forwards to the wrapped template and leaves this object's
	 * inherited SiteTemplate fields untouched. A SiteTemplate method with no override here would
	 * act on those inherited fields instead.
	 */
	@Override
	public void addParam(Parameter param) {
		siteTemplate.addParam(param);
	}

	@Override
	public Map<String, Parameter> getAllParams() {
		return siteTemplate.getAllParams();
	}

	@Override
	public Map<String, Object> getAllParamValues() {
		return siteTemplate.getAllParamValues();
	}

	@Override
	public List<Parameter> getParams() {
		return siteTemplate.getParams();
	}

	@Override
	public void setGmtModifyDate(Date gmtModifyDate) {
		siteTemplate.setGmtModifyDate(gmtModifyDate);
	}

	@Override
	public void setGmtCreateDate(Date gmtCreateDate) {
		siteTemplate.setGmtCreateDate(gmtCreateDate);
	}

	@Override
	public Date getGmtModifyDate() {
		return siteTemplate.getGmtModifyDate();
	}

	@Override
	public Date getGmtCreateDate() {
		return siteTemplate.getGmtCreateDate();
	}

	@Override
	public String getId() {
		return siteTemplate.getId();
	}

	@Override
	public void setId(String id) {
		siteTemplate.setId(id);
	}

	@Override
	public String getVersion() {
		return siteTemplate.getVersion();
	}

	@Override
	public void setVersion(String version) {
		siteTemplate.setVersion(version);
	}

	@Override
	public String getDirName() {
		return siteTemplate.getDirName();
	}

	@Override
	public void setDirName(String dirName) {
		siteTemplate.setDirName(dirName);
	}

	@Override
	public String getName() {
		return siteTemplate.getName();
	}

	@Override
	public void setName(String name) {
		siteTemplate.setName(name);
	}

	@Override
	public Author getAuthor() {
		return siteTemplate.getAuthor();
	}

	@Override
	public void setAuthor(Author author) {
		siteTemplate.setAuthor(author);
	}

	@Override
	public String getLanguage() {
		return siteTemplate.getLanguage();
	}

	@Override
	public void setLanguage(String language) {
		siteTemplate.setLanguage(language);
	}

	@Override
	public String getTemplateType() {
		return siteTemplate.getTemplateType();
	}

	@Override
	public String getThumbnail() {
		return siteTemplate.getThumbnail();
	}

	@Override
	public void setThumbnail(String thumbnail) {
		siteTemplate.setThumbnail(thumbnail);
	}

	@Override
	public String getGlobalHeader() {
		return siteTemplate.getGlobalHeader();
	}

	@Override
	public void setGlobalHeader(String globalHeader) {
		siteTemplate.setGlobalHeader(globalHeader);
	}

	@Override
	public String getGlobalFooter() {
		return siteTemplate.getGlobalFooter();
	}

	@Override
	public void setGlobalFooter(String globalFooter) {
		siteTemplate.setGlobalFooter(globalFooter);
	}

	@Override
	public String getGlobalCss() {
		return siteTemplate.getGlobalCss();
	}

	@Override
	public void setGlobalCss(String globalCss) {
		siteTemplate.setGlobalCss(globalCss);
	}

	@Override
	public String getChangeNote() {
		return siteTemplate.getChangeNote();
	}

	@Override
	public void setChangeNote(String changeNote) {
		siteTemplate.setChangeNote(changeNote);
	}

	@Override
	public String getDescription() {
		return siteTemplate.getDescription();
	}

	@Override
	public void setDescription(String description) {
		siteTemplate.setDescription(description);
	}

	/**
	 * When the file-reading constructor was used, the pages returned here carry the content that
	 * injectPageContent loaded.
	 */
	@Override
	public List<PageTemplate> getPageTemplates() {
		return siteTemplate.getPageTemplates();
	}

	@Override
	public PageTemplate getPageTemplate(String name) {
		return siteTemplate.getPageTemplate(name);
	}

	@Override
	public void addPageTemplates(Map<String, PageTemplate> pageTemplates) {
		siteTemplate.addPageTemplates(pageTemplates);
	}

	@Override
	public void addPageTemplate(PageTemplate pageTemplate) {
		siteTemplate.addPageTemplate(pageTemplate);
	}

	/**
	 * Modules registered by initModuleTemplateInfo are reachable through this and through
	 * getModuleTemplate.
	 */
	@Override
	public List<ModuleTemplate> getModuelTemplates() {
		return siteTemplate.getModuelTemplates();
	}

	@Override
	public void addModuelTemplates(Map<String, ModuleTemplate> moduelTemplates) {
		siteTemplate.addModuelTemplates(moduelTemplates);
	}

	@Override
	public void addModuleTemplate(ModuleTemplate moduleTemplate) {
		siteTemplate.addModuleTemplate(moduleTemplate);
	}

	@Override
	public ModuleTemplate getModuleTemplate(String id) {
		return siteTemplate.getModuleTemplate(id);
	}

	@Override
	public ModuleSet getModuleSet(String id) {
		return siteTemplate.getModuleSet(id);
	}

	@Override
	public void addModuleSet(ModuleSet moduleSet) {
		siteTemplate.addModuleSet(moduleSet);
	}

	@Override
	public Map<String, ModuleSet> getModuleSetMap() {
		return siteTemplate.getModuleSetMap();
	}

	@Override
	public List<Style> getStyles() {
		return siteTemplate.getStyles();
	}

	@Override
	public void setStyleConfig(StyleConfig styleConfig) {
		siteTemplate.setStyleConfig(styleConfig);
	}

	@Override
	public void addStyle(Style style) {
		siteTemplate.addStyle(style);
	}

	@Override
	public String getDefaultStyle() {
		return siteTemplate.getDefaultStyle();
	}

	@Override
	public void addApplySite(String siteType) {
		siteTemplate.addApplySite(siteType);
	}

	@Override
	public void setApplySites(String applySites) {
		siteTemplate.setApplySites(applySites);
	}

	@Override
	public String getApplySites() {
		return siteTemplate.getApplySites();
	}

	@Override
	public List<ModuleSupport> getCommonSupport() {
		return siteTemplate.getCommonSupport();
	}

	@Override
	public void addCommonSupport(ModuleSupport moduleSupport) {
		siteTemplate.addCommonSupport(moduleSupport);
	}

	@Override
	public Set<ModuleSupport> getAllModuleSupport() {
		return siteTemplate.getAllModuleSupport();
	}

	@Override
	public Map<String, PlaceHolderRule> getFootPlaceHolderRule() {
		return siteTemplate.getFootPlaceHolderRule();
	}

	@Override
	public void addFootPlaceHolderRule(PlaceHolderRule placeHolderRule) {
		siteTemplate.addFootPlaceHolderRule(placeHolderRule);
	}

	@Override
	public Map<String, PlaceHolderRule> getHeadPlaceHolderRule() {
		return siteTemplate.getHeadPlaceHolderRule();
	}

	@Override
	public void addHeadPlaceHolderRule(PlaceHolderRule placeHolderRule) {
		siteTemplate.addHeadPlaceHolderRule(placeHolderRule);
	}

	/**
	 * toString, hashCode and equals all take the wrapped template's result, so a wrapper prints
	 * and hashes as the template it holds.
	 */
	@Override
	public String toString() {
		return siteTemplate.toString();
	}

	@Override
	public Rules getRules() {
		return siteTemplate.getRules();
	}

	@Override
	public void setRules(Rules rules) {
		siteTemplate.setRules(rules);
	}

	@Override
	public ModuleSets getModuleSets() {
		return siteTemplate.getModuleSets();
	}

	@Override
	public void setModuleSets(ModuleSets moduleSets) {
		siteTemplate.setModuleSets(moduleSets);
	}

	@Override
	public Global getGlobal() {
		return siteTemplate.getGlobal();
	}

	@Override
	public void setGlobal(Global global) {
		siteTemplate.setGlobal(global);
	}

	@Override
	public Pages getPages() {
		return siteTemplate.getPages();
	}

	@Override
	public void setPages(Pages pages) {
		siteTemplate.setPages(pages);
	}

	@Override
	public int hashCode() {
		return siteTemplate.hashCode();
	}

	/**
	 * obj is passed through unchanged, so the outcome is whatever SiteTemplate.equals decides for
	 * obj, which may itself be another wrapper.
	 */
	@Override
	public boolean equals(Object obj) {
		return siteTemplate.equals(obj);
	}

	/**
	 * Pairs with setStyleConfig above; both read and write the wrapped template's style
	 * configuration.
	 */
	@Override
	public StyleConfig getStyleConfig() {
		return siteTemplate.getStyleConfig();
	}
}
