/*
 * Manages site templates kept as folders under the htdocs path, with no state held between calls.
 * Every listing rescans the folders: loadAll visits them in name order and loads each through
 * querySiteTemplateByDirName. It puts folders that fail to load in a side list, and the paging and
 * latest queries cut slices from the result. Creating and updating check folder and name clashes
 * against that fresh scan before site.xml is written through a SiteTemplateWrapper. Validation
 * looks for each referenced file inside the template folder. The CSS merge rewrites the global CSS
 * with one marked block per module.
 */
package com.taobao.dc.sdk.core.manager.impl;

import com.taobao.dc.sdk.core.exception.DirectoryNameExistException;
import com.taobao.dc.sdk.core.exception.TemplateNameExistException;
import com.taobao.dc.sdk.core.exception.TemplateStructureInvalidException;
import com.taobao.dc.sdk.core.manager.BaseManager;
import com.taobao.dc.sdk.core.manager.SiteTemplateManager;
import com.taobao.dc.sdk.core.model.FailedTemplateDirVO;
import com.taobao.dc.sdk.core.model.SiteTemplateWrapper;
import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.dc.sdk.util.SDKFileSystemUtil;
import com.taobao.designcenter.Util.ModuleUtil;
import com.taobao.designcenter.template.ModuleTemplate;
import com.taobao.designcenter.template.PageTemplate;
import com.taobao.designcenter.template.SiteTemplate;
import com.taobao.designcenter.template.Style;
import com.taobao.designcenter.validation.ValidationResults;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.springframework.stereotype.Service;

/**
 * 版型管理
 * Each folder under the htdocs folder is a template, loaded by SiteTemplateWrapper.
 */
@Service("siteTemplateManager")
public class SiteTemplateManagerImpl extends BaseManager implements SiteTemplateManager {

    @Override
    public List<SiteTemplate> queryLatestTemplate(int templateNum) {
        List<SiteTemplate> templates = queryAllTemplates();
        Collections.sort(templates, new Comparator<SiteTemplate>() {
            public int compare(SiteTemplate a, SiteTemplate b) {
                // Compares b to a so the newest site.xml comes first; File.lastModified gives 0
                // for a missing file, so such templates sort last.
                return Long.compare(siteXml(b).lastModified(), siteXml(a).lastModified());
            }
        });
        // A templateNum below 1 gives an empty list; with 5 templates and templateNum 3, the three
        // newest are returned.
        return slice(templates, 0, templateNum);
    }

    @Override
    public SiteTemplate parseTemplateByDirectory(String rootDirectoryName) {
        try {
            // Only the last path element is used, so "/any/prefix/shop1" resolves to the htdocs
            // folder "shop1". A folder that is not there gives null from the lookup, and a load
            // failure is logged and also turns into null.
            return querySiteTemplateByDirName(new File(rootDirectoryName).getName());
        } catch (Exception e) {
            logger.warn("加载模板失败：" + rootDirectoryName + "，" + e.getMessage());
            return null;
        }
    }

    @Override
    public List<SiteTemplate> queryTemplatesWithPageNumber(int pageSize, int pageNumber) {
        // Pages are numbered from 1. With pageSize 10 and pageNumber 3 the start is 20 and up to
        // 10 templates come back. With pageNumber 0 the start is -10, which slice turns into an
        // empty list.
        return slice(queryAllTemplates(), (pageNumber - 1) * pageSize, pageSize);
    }

    @Override
    public void createSiteTemplate(SiteTemplate siteTemplate)
            throws DirectoryNameExistException, TemplateNameExistException {
        // Both checks run before anything touches the disk, so a clash leaves no folder behind.
        checkDirectoryNameOrTemplateNameIsExisted(siteTemplate);
        // The folder has to exist before site.xml can be written into it.
        templateDir(siteTemplate).mkdirs();
        writeSiteXml(siteTemplate);
    }

    @Override
    public void updateSiteTemplateBasicInfo(SiteTemplate siteTemplate) throws TemplateNameExistException {
        // Only the name is checked, because an update writes into the template's existing folder.
        checkTemplateNameIsExisted(siteTemplate);
        writeSiteXml(siteTemplate);
    }

    /**
     * The folders that fail to load are left out; findFailedTemplates gives them.
     */
    @Override
    public List<SiteTemplate> queryAllTemplates() {
        // The failure list is thrown away here.
        return loadAll(new ArrayList<FailedTemplateDirVO>());
    }

    @Override
    public List<FailedTemplateDirVO> findFailedTemplates() {
        List<FailedTemplateDirVO> failed = new ArrayList<FailedTemplateDirVO>();
        // Every template is loaded just to fill the failure list; the loaded templates are
        // dropped.
        loadAll(failed);
        return failed;
    }

    @Override
    public SiteTemplate querySiteTemplateByTemplateName(String name) {
        // This scans a fresh load in folder-name order, so the first folder holding the name wins.
        // StringUtils.equals treats two nulls as equal.
        for (SiteTemplate siteTemplate : queryAllTemplates()) {
            if (StringUtils.equals(siteTemplate.getName(), name)) {
                return siteTemplate;
            }
        }
        return null;
    }

    /**
     * @return null when there is no such folder
     * @throws TemplateStructureInvalidException when the folder fails to load, with the reason
     */
    @Override
    public SiteTemplate querySiteTemplateByDirName(String dirName) throws TemplateStructureInvalidException {
        // A missing path, or a plain file of that name, gives null instead of an exception.
        if (!new File(SDKConstant.HTDOCS_PATH, dirName).isDirectory()) {
            return null;
        }
        try {
            return new SiteTemplateWrapper(dirName);
        } catch (Exception e) {
            // The root cause's message is used so the caller sees the innermost reason the wrapper
            // failed.
            throw new TemplateStructureInvalidException(ExceptionUtils.getRootCauseMessage(e));
        }
    }

    @Override
    public ValidationResults<String> validateSiteTemplate(SiteTemplate siteTemplate) {
        // Every missing file is collected instead of stopping at the first one.
        ValidationResults<String> results = new ValidationResults<String>();
        File dir = templateDir(siteTemplate);
        requireFile(results, dir, "全局页头", siteTemplate.getGlobalHeader());
        requireFile(results, dir, "全局页尾", siteTemplate.getGlobalFooter());
        requireFile(results, dir, "全局样式", siteTemplate.getGlobalCss());
        for (PageTemplate page : siteTemplate.getPageTemplates()) {
            requireFile(results, dir, "页面 " + page.getName(), page.getFile());
            // Only detail pages have their sections checked, and the type is matched without
            // regard to case.
            if ("detail".equalsIgnoreCase(page.getType())) {
                for (Map.Entry<String, String> section : page.getSections().entrySet()) {
                    requireFile(results, dir, "区块 " + section.getKey(), section.getValue());
                }
            }
        }
        for (Style style : siteTemplate.getStyles()) {
            requireFile(results, dir, "风格 " + style.getName(), style.getCss());
        }
        return results;
    }

    @Override
    public void checkDirectoryNameOrTemplateNameIsExisted(SiteTemplate siteTemplate)
            throws DirectoryNameExistException, TemplateNameExistException {
        // The folder is checked first, so when both the folder and the name clash,
        // DirectoryNameExistException is the one thrown.
        checkDirectoryName(siteTemplate);
        checkTemplateNameIsExisted(siteTemplate);
    }

    /**
     * Another folder's template of the same name; the template's own folder does not count.
     */
    @Override
    public void checkTemplateNameIsExisted(SiteTemplate siteTemplate) throws TemplateNameExistException {
        SiteTemplate other = querySiteTemplateByTemplateName(siteTemplate.getName());
        // Say the template in folder "a" is named "X": saving it again as "X" passes. If folder
        // "b" already holds a template named "X", the save throws.
        if (other != null && !StringUtils.equals(other.getDirName(), siteTemplate.getDirName())) {
            throw new TemplateNameExistException();
        }
    }

    /**
     * Each module's block sits between markers in the global CSS, so a later merge replaces it.
     */
    @Override
    public void mergeCSSFromLocalModulesIntoGlobal(SiteTemplate template) throws IOException {
        File globalCss = new File(templateDir(template), template.getGlobalCss());
        // A missing global CSS starts out empty, and the write at the end creates the file.
        String css = globalCss.isFile() ? FileUtils.readFileToString(globalCss, "UTF-8") : "";
        for (ModuleTemplate module : template.getModuelTemplates()) {
            // Each module's CSS is found under htdocs through a path that ModuleUtil builds from
            // the template and module folder names.
            File moduleCss = new File(SDKConstant.HTDOCS_PATH, ModuleUtil.createModuleCSSRelativePath(
                template.getDirName(), module.getDirName()));
            if (moduleCss.isFile()) {
                String begin = "/* module " + module.getDirName() + " */\n";
                String end = "/* end of module " + module.getDirName() + " */\n";
                // substringBetween takes the first begin marker and the next end marker, so the
                // old block is found only when both markers are intact.
                String old = StringUtils.substringBetween(css, begin, end);
                if (old != null) {
                    // The exact old block is removed wherever it occurs, and the new block is
                    // appended at the end. So a module merged again moves to the end of the file.
                    css = StringUtils.remove(css, begin + old + end);
                }
                // A module without a CSS file is skipped, so any block it left earlier stays in
                // place.
                css += begin + FileUtils.readFileToString(moduleCss, "UTF-8") + end;
            }
        }
        FileUtils.writeStringToFile(globalCss, css, "UTF-8");
    }

    /**
     * Loads each folder under htdocs in name order; a folder that fails goes into failed with the
     * reason.
     */
    private List<SiteTemplate> loadAll(List<FailedTemplateDirVO> failed) {
        List<SiteTemplate> templates = new ArrayList<SiteTemplate>();
        // listFiles gives null when htdocs is missing or cannot be read. In that case the result
        // is empty and nothing counts as failed.
        File[] dirs = new File(SDKConstant.HTDOCS_PATH).listFiles((FileFilter) DirectoryFileFilter.DIRECTORY);
        if (dirs == null) {
            return templates;
        }
        // Sorting Files orders them by path name, which gives listings and name lookups a fixed
        // folder order.
        Arrays.sort(dirs);
        for (File dir : dirs) {
            try {
                templates.add(querySiteTemplateByDirName(dir.getName()));
            } catch (TemplateStructureInvalidException e) {
                failed.add(new FailedTemplateDirVO(dir.getName(), e.getMessage()));
            }
        }
        return templates;
    }

    private static List<SiteTemplate> slice(List<SiteTemplate> templates, int from, int count) {
        // A negative start, a count below 1, or a start past the end each give an empty list.
        if (from < 0 || count < 1 || from >= templates.size()) {
            return new ArrayList<SiteTemplate>();
        }
        // This copies the sublist so later sorting or changes by the caller never reach the source
        // list. With 25 templates, from 20 and count 10, the result holds items 20 to 24.
        return new ArrayList<SiteTemplate>(templates.subList(from, Math.min(from + count, templates.size())));
    }

    private void checkDirectoryName(SiteTemplate siteTemplate) throws DirectoryNameExistException {
        // exists is also true for a plain file, so a file with the folder's name blocks creation
        // too.
        if (templateDir(siteTemplate).exists()) {
            throw new DirectoryNameExistException();
        }
    }

    /**
     * A wrapper writes the template it wraps, not its own inherited fields, so a plain template is
     * wrapped and a wrapper used as it is.
     */
    private static void writeSiteXml(SiteTemplate siteTemplate) {
        (siteTemplate instanceof SiteTemplateWrapper ? (SiteTemplateWrapper) siteTemplate
            : new SiteTemplateWrapper(siteTemplate)).persistentToXml();
    }

    private static void requireFile(ValidationResults<String> results, File dir, String what, String path) {
        // A null path counts as missing, and relative paths are resolved inside the template
        // folder.
        if (path == null || !new File(dir, path).isFile()) {
            // defaultString turns a null path into "", and trim then drops the trailing space. A
            // null global CSS therefore gives "全局样式：缺少文件".
            results.addError((what + "：缺少文件 " + StringUtils.defaultString(path)).trim());
        }
    }

    private static File templateDir(SiteTemplate siteTemplate) {
        return new File(SDKConstant.HTDOCS_PATH, siteTemplate.getDirName());
    }

    private static File siteXml(SiteTemplate siteTemplate) {
        // This is used only to order templates by modification time in queryLatestTemplate.
        return SDKFileSystemUtil.siteDescriptor(siteTemplate.getDirName());
    }
}
