/*
 * Tests the system module dumper end to end against a local ModulePreviewServer, and tests its
 * pieces alone: the per-module runnable, the URL and path parsers, and the shop id reader. The
 * system property system.module.source.url carries the source URL pattern. Each test that sets it
 * clears it in finally, so later tests start without a pattern.
 */
package com.taobao.dc.sdk.tools;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.designcenter.preview.ModulePreviewServer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class SystemModuleDumperTest {

    @BeforeClass
    public static void copyData() throws Exception {
        // Copies the project's data folder under SDK_HOME once before the tests, so code reading
        // SDK_HOME/data finds it there.
        FileUtils.copyDirectory(new File("data"), new File(SDKConstant.SDK_HOME, "data"));
    }

    @Test
    public void dumpsEachModuleOfEachShopFromThePreview() throws Exception {
        File modules = new File(SDKConstant.SDK_HOME, "system_modules");
        FileUtils.deleteDirectory(modules);
        // Port 0 lets the system choose a free port; the real port is read back from the server
        // address for the URL.
        HttpServer server = ModulePreviewServer.start(0);
        // Each braced name is filled per shop and per module to form that module's preview URL.
        System.setProperty("system.module.source.url", "http://127.0.0.1:" + server.getAddress().getPort()
                           + "/preview.htm?shopId={shopId}&type={type}&siteId={siteId}&modules={modules}");
        try {
            SystemModuleDumper.main(new String[0]);
            String[][] expected = { { "101/search", "1", "101, site 1001" }, { "101/category", "2", "101, site 1001" },
                    { "102/search", "1", "102, site 1002" }, { "102/category", "2", "102, site 1002" } };
            for (String[] e : expected) {
                File file = new File(modules, e[0] + "/1.0/module.html");
                String html = "<div class='module-" + e[1] + "'>shop " + e[2] + "</div>";
                // main may return before every file is written, so this polls every 50 ms for up
                // to 10 s until the file holds the expected HTML; the assert after the loop
                // reports the difference on timeout.
                for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                        && !(file.isFile() && html.equals(FileUtils.readFileToString(file)));) {
                    Thread.sleep(50);
                }
                assertEquals(html, FileUtils.readFileToString(file));
            }
        } finally {
            System.clearProperty("system.module.source.url");
            server.stop(0);
        }
    }

    @Test
    public void keepsTheWholeContentWithQuotesAndCommas() throws Exception {
        File source = new File(SDKConstant.SDK_HOME, "module.json");
        // The JSON value contains escaped quotes and a comma; the runnable must write the whole
        // unescaped value rather than stop at the first quote or comma.
        FileUtils.writeStringToFile(source, "{\"1\":\"<p>\"Hi\", she said</p>\"}", "UTF-8");
        File target = new File(SDKConstant.SDK_HOME, "module.html");
        new ModuleDumperRunnable(source.toURI().toString(), target.getPath()).run();
        assertEquals("<p>\"Hi\", she said</p>", FileUtils.readFileToString(target));
    }

    @Test
    public void patternValuesFillPlaceholdersAndWinOverAppendedValues() {
        System.setProperty("system.module.source.url", "{shopId}|{extra}|{type}|{modules}");
        try {
            SystemModuleDumperParametersParser parser = new SystemModuleDumperParametersParser();
            // The shop id set by setShopId wins over the appended 9, extra is filled from the
            // appended value, and type, never set, becomes empty, giving "101|x||1".
            parser.appendParameter("shopId", 9).appendParameter("extra", "x").setShopId(101);
            parser.setModules("1");
            SystemModuleDumperInfoParser infoParser = new SystemModuleDumperInfoParser();
            infoParser.appendParameter("shopId", 9).appendParameter("extra", "x").setShopId(101);
            infoParser.setModules("1");
            infoParser.setModuleShortName("search");
            infoParser.setModuleVersion("1.0");
            infoParser.setModuleFile("module.html");
            assertEquals("101|x||1", parser.parse().getSourceURL());
            SystemModuleDumperParameters parameters = infoParser.parse();
            assertEquals("101|x||1", parameters.getSourceURL());
            // The target path is system_modules/shop id/module name/version/file name under
            // SDK_HOME.
            assertEquals(new File(SDKConstant.SDK_HOME, "system_modules/101/search/1.0/module.html").getPath(),
                parameters.getTargetFilePath());
        } finally {
            System.clearProperty("system.module.source.url");
        }
    }

    @Test
    public void shopIDsComeFromTheCSVLeavingOutNonNumericLines() {
        // Only numeric lines of the shop CSV become ids, so 101 and 102 remain.
        assertEquals(new HashSet<String>(Arrays.asList("101", "102")), new ShopIDsSetParser().parse());
    }
}
