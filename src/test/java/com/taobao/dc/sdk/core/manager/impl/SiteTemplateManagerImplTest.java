/*
 * Runs SiteTemplateManagerImpl against real folders. Before each test the htdocs folder is wiped
 * and the example template is copied in as demo, so no test sees another's changes. The tests load
 * a template with its pages, sections and modules, and write changes back to site.xml. They also
 * create and rename templates under duplicate-name rules, list templates by modification time and
 * by page, validate missing files, report folders that fail to load, and merge module CSS into the
 * global stylesheet.
 */
package com.taobao.dc.sdk.core.manager.impl;

import static org.junit.Assert.*;

import com.taobao.dc.sdk.core.exception.DirectoryNameExistException;
import com.taobao.dc.sdk.core.exception.TemplateNameExistException;
import com.taobao.dc.sdk.core.exception.TemplateStructureInvalidException;
import com.taobao.dc.sdk.core.model.FailedTemplateDirVO;
import com.taobao.dc.sdk.core.model.SiteTemplateWrapper;
import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.designcenter.template.PageTemplate;
import com.taobao.designcenter.template.SiteTemplate;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

public class SiteTemplateManagerImplTest {

    private final File htdocs = new File(SDKConstant.HTDOCS_PATH);
    private final File demo = new File(htdocs, "demo");
    private final SiteTemplateManagerImpl manager = new SiteTemplateManagerImpl();

    @Before
    public void copyDemo() throws Exception {
        // Deleting first clears folders such as copy or broken that an earlier test left behind.
        FileUtils.deleteDirectory(htdocs);
        FileUtils.copyDirectory(new File("htdocs/demo"), demo);
    }

    @Test
    public void loadsTheExampleAndWritesItBack() throws Exception {
        FileUtils.writeStringToFile(new File(demo, "modules/hot/~itemData.dat"), "other=9\nitems=3,4\n", "UTF-8");
        SiteTemplate site = manager.parseTemplateByDirectory("/any/where/demo");
        assertEquals("demo-1", site.getId());
        assertEquals("Good things, fair prices", site.getAllParamValues().get("slogan"));
        assertTrue(site.getPageTemplate("index.php").getContent().contains("$_shop->getName()"));
        assertEquals("detail/desc.php", site.getPageTemplate("detail.php").getSections().get("itemDesc"));
        assertTrue(site.getModuleTemplate("hot").getContent().contains("demo-hot"));
        assertEquals("3,4", site.getModuleTemplate("hot").getAllParams().get("items").getValue());
        assertTrue(manager.validateSiteTemplate(site).isSuccess());
        assertNull(manager.parseTemplateByDirectory("/any/where/none"));

        PageTemplate page = new PageTemplate();
        page.setName("List");
        page.setFile("list.php");
        ((SiteTemplateWrapper) site).addPage(page);
        SiteTemplate again = manager.querySiteTemplateByDirName("demo");
        assertEquals("list.php", again.getPageTemplate("list.php").getFile());
        assertEquals("detail", again.getPageTemplate("detail.php").getType());
        assertEquals(2, again.getPageTemplate("detail.php").getSections().size());
        assertEquals("style/default.css", again.getStyles().get(0).getCss());
        assertEquals("css/global.css", again.getGlobalCss());
    }

    @Test
    public void createsUpdatesListsAndChecksNames() throws Exception {
        SiteTemplate copy = new SiteTemplate();
        copy.setDirName("copy");
        copy.setName("Copy");
        copy.setLanguage("PHP");
        manager.createSiteTemplate(copy);
        assertEquals("copy", manager.querySiteTemplateByTemplateName("Copy").getDirName());
        try {
            // Creating the same folder name a second time throws DirectoryNameExistException.
            manager.createSiteTemplate(copy);
            fail();
        } catch (DirectoryNameExistException expected) {
        }
        SiteTemplate sameName = new SiteTemplate();
        sameName.setDirName("other");
        sameName.setName("Demo shop");
        try {
            manager.createSiteTemplate(sameName);
            fail();
        } catch (TemplateNameExistException expected) {
        }
        assertFalse(new File(htdocs, "other").exists());

        SiteTemplate loaded = manager.querySiteTemplateByDirName("copy");
        loaded.setName("Demo shop");
        try {
            // Renaming to another template's name is rejected in the same way.
            manager.updateSiteTemplateBasicInfo(loaded);
            fail();
        } catch (TemplateNameExistException expected) {
        }
        loaded.setName("Copy 2");
        loaded.setDescription("changed");
        manager.updateSiteTemplateBasicInfo(loaded);
        assertEquals("changed", manager.querySiteTemplateByTemplateName("Copy 2").getDescription());
        // Saving demo with its own unchanged name must not count as a clash with itself.
        manager.updateSiteTemplateBasicInfo(manager.querySiteTemplateByDirName("demo"));

        // Moves copy's site.xml a minute ahead so it is the newest template; asking for one latest
        // template then gives exactly copy.
        new File(htdocs, "copy/site.xml").setLastModified(System.currentTimeMillis() + 60000);
        assertEquals("copy", manager.queryLatestTemplate(1).get(0).getDirName());
        assertEquals(1, manager.queryLatestTemplate(1).size());
        // With two templates and one per page, page 2 holds demo and page 3 is empty.
        assertEquals("demo", manager.queryTemplatesWithPageNumber(1, 2).get(0).getDirName());
        assertTrue(manager.queryTemplatesWithPageNumber(1, 3).isEmpty());
        assertEquals(2, manager.queryAllTemplates().size());
    }

    @Test
    public void validationNamesEachMissingFile() throws Exception {
        SiteTemplate site = manager.querySiteTemplateByDirName("demo");
        // With two files that the template names removed, validation gives one message per missing
        // file, the global footer first, with the file named in each.
        new File(demo, "footer.php").delete();
        new File(demo, "detail/desc.php").delete();
        List<String> errors = manager.validateSiteTemplate(site).getErrors();
        assertEquals(2, errors.size());
        assertEquals("全局页尾：缺少文件 footer.php", errors.get(0));
        assertTrue(errors.get(1).contains("detail/desc.php"));
    }

    @Test
    public void reportsFolderThatFailsToLoad() throws Exception {
        // A folder with no site.xml is reported with a reason that names site.xml, is left out of
        // queryAllTemplates, and throws when queried directly.
        new File(htdocs, "broken").mkdirs();
        List<FailedTemplateDirVO> failed = manager.findFailedTemplates();
        assertEquals(1, failed.size());
        assertEquals("broken", failed.get(0).getDirName());
        assertTrue(failed.get(0).getReason().contains("site.xml"));
        assertEquals(1, manager.queryAllTemplates().size());
        try {
            manager.querySiteTemplateByDirName("broken");
            fail();
        } catch (TemplateStructureInvalidException expected) {
        }
    }

    @Test
    public void mergesModuleCssIntoGlobalCssOnce() throws Exception {
        SiteTemplate site = manager.querySiteTemplateByDirName("demo");
        // Merging twice must leave one copy of the hot module's rule. The split count minus one is
        // the number of occurrences, and the existing header rule stays at the start.
        manager.mergeCSSFromLocalModulesIntoGlobal(site);
        manager.mergeCSSFromLocalModulesIntoGlobal(site);
        String css = FileUtils.readFileToString(new File(demo, "css/global.css"), "UTF-8");
        assertTrue(css.startsWith(".demo-header"));
        assertEquals(1, css.split("\\.demo-hot \\{").length - 1);
    }
}
