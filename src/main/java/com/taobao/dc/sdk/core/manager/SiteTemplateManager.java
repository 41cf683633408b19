package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.exception.DirectoryNameExistException;
import com.taobao.dc.sdk.core.exception.TemplateNameExistException;
import com.taobao.dc.sdk.core.exception.TemplateStructureInvalidException;
import com.taobao.dc.sdk.core.model.FailedTemplateDirVO;
import com.taobao.designcenter.template.SiteTemplate;
import com.taobao.designcenter.validation.ValidationResults;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 版型管理相关动作接口
 */
public interface SiteTemplateManager {


    /**
     * <p>
     * find latest modified template.
     */
    public List<SiteTemplate> queryLatestTemplate(int templateNum) throws TemplateStructureInvalidException;

    /**
     * 加载版型内所有信息，只用于在不需要返回异常和错误的信息的功能，谨慎使用
     * @param rootDirectoryName
     * @return null if load template failed!
     */
    @Nullable
    public SiteTemplate parseTemplateByDirectory(String rootDirectoryName);

    /**
     * <p>
     * Search all templates by page.
     *
     * @return templates paged.
     */
    public List<SiteTemplate> queryTemplatesWithPageNumber(int pageSize, int pageNumber) throws TemplateStructureInvalidException;

    /**
     * @param siteTemplate
     */
    public void createSiteTemplate(SiteTemplate siteTemplate) throws DirectoryNameExistException, TemplateNameExistException;

    /**
     * @param siteTemplate
     */
    public void updateSiteTemplateBasicInfo(SiteTemplate siteTemplate) throws TemplateNameExistException;

    /**
     * <p>
     * Read all templates from file system.
     *
     * @return list of templates.
     */
    public List<SiteTemplate> queryAllTemplates() throws TemplateStructureInvalidException;

    /**
     * 读取所有在sdk中加载失败的模板
     *
     * @return
     */
    public List<FailedTemplateDirVO> findFailedTemplates();

    /**
     * <p>
     * read template by directory from file system by name.
     *
     * @param name
     *
     * @return
     */
    @Nullable
    public SiteTemplate querySiteTemplateByTemplateName(String name) throws TemplateStructureInvalidException;
    /**
     * 根据模板的目录名进行查找
     * @param dirName
     * @return
     * @throws TemplateStructureInvalidException
     */
    public SiteTemplate querySiteTemplateByDirName(String dirName) throws TemplateStructureInvalidException;
    /**
     * <p>
     * validate a template is valid.
     * 验证模版信息正确性
     *
     * @param siteTemplate
     * @return
     */
    public ValidationResults<String> validateSiteTemplate(SiteTemplate siteTemplate);


    /**
     * <p>
     * 根据模版目录名称和模版名称判断是否有重复的
     *
     * @param siteTemplate
     * @throws TemplateNameExistException
     * @throws DirectoryNameExistException
     */
    public void checkDirectoryNameOrTemplateNameIsExisted(SiteTemplate siteTemplate) throws DirectoryNameExistException,
        TemplateNameExistException, TemplateStructureInvalidException;


    /**
     * Narrower form of checkDirectoryNameOrTemplateNameIsExisted. It checks only the template
     * name, so it declares only TemplateNameExistException. It never reports
     * DirectoryNameExistException or TemplateStructureInvalidException.
     * updateSiteTemplateBasicInfo declares the same single exception. createSiteTemplate declares
     * both, which matches the wider check.
     */
    public void checkTemplateNameIsExisted(SiteTemplate siteTemplate) throws TemplateNameExistException;

    /**
     * 从局部的css中merge到全局css
     * @param template
     */
    public void mergeCSSFromLocalModulesIntoGlobal(SiteTemplate template) throws IOException;

}
