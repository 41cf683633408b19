/*
 * Starts Jetty with the webapp's web.xml on a free loopback port and fetches pages over HTTP. Four
 * copies of the example template are served from htdocs. scripted gets an index page with a script
 * and event handlers. broken gets a PHP syntax error, an empty detail page and a detail part that
 * reuses the header's id. shop.htm is a folder whose name looks like a page path. The tests cover
 * rendering, item lookup, the script filter and its switch, error pages, and path parsing.
 */
package com.taobao.dc.sdk.view.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.dc.sdk.util.URLUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The preview server as web.xml joins it, over the example template and the seeded database.
 */
public class RenderServletTest {

    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        File htdocs = new File(SDKConstant.HTDOCS_PATH);
        // Wipes htdocs so files from other test classes don't change what is served.
        FileUtils.deleteDirectory(htdocs);
        for (String name : new String[] { "demo", "scripted", "broken", "shop.htm" }) {
            FileUtils.copyDirectory(new File("htdocs/demo"), new File(htdocs, name));
        }
        FileUtils.writeStringToFile(new File(htdocs, "scripted/index.php"),
            "<p onclick=\"steal()\" onmouseover='steal()'>hi<script>steal()</script></p>", "UTF-8");
        FileUtils.writeStringToFile(new File(htdocs, "broken/index.php"), "<p><?php echo 1 +; ?></p>", "UTF-8");
        FileUtils.writeStringToFile(new File(htdocs, "broken/detail.php"), "", "UTF-8");
        FileUtils.writeStringToFile(new File(htdocs, "broken/detail/info.php"), "<div id=\"demo-header\"></div>",
            "UTF-8");
        // Port 0 picks a free port; get reads the bound port back from the first connector.
        server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        WebAppContext webapp = new WebAppContext(htdocs.getPath(), "/");
        webapp.setDescriptor("src/main/webapp/WEB-INF/web.xml");
        // Parent loader priority makes the webapp use the test classpath's classes rather than
        // load its own copies.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static String get(String path) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return IOUtils.toString(new URL("http://127.0.0.1:" + port + path), "UTF-8");
    }

    @Test
    public void rendersThePageWithShopUserItemsLinksAndLayout() throws Exception {
        String page = get("/demo/index.htm");
        assertTrue(page.contains("Welcome to Designer Shop"));
        assertTrue(page.contains("Hello, designer. Good things, fair prices"));
        assertTrue(page.contains("Silk dress red"));
        assertTrue(page.contains("Partner shop"));
        assertTrue(page.contains("id=\"demo-header\"") && page.contains("id=\"demo-footer\""));
        assertTrue(page.contains("id=\"site-nav\"") && page.contains(".demo-header {"));
        assertFalse(page.contains("sdk-debug"));
        // A bare debug parameter, with no value, turns on the debug block.
        assertTrue(get("/demo/index.htm?debug").contains("sdk-debug"));
    }

    @Test
    public void detailPageShowsTheItemOfTheIdOrTheFirstOne() throws Exception {
        assertTrue(get("/demo/detail.htm?id=2").contains("Item 2: Silk dress blue"));
        // Without an id the first item is shown, and an id with no item gives the not-found text.
        assertTrue(get("/demo/detail.htm").contains("Item 1: Silk dress red"));
        assertTrue(get("/demo/detail.htm?id=9").contains("No item found."));
    }

    @Test
    public void filtersScriptsUnlessTurnedOff() throws Exception {
        String filtered = get("/scripted/index.htm");
        assertTrue(filtered.contains("<p>hi</p>"));
        assertTrue(filtered.contains("<li>[sdk] script element removed: &lt;script&gt;steal()&lt;/script&gt;</li>"));
        assertTrue(filtered.contains("<li>[sdk] event attribute removed: onclick=&quot;steal()&quot;</li>"));
        assertTrue(filtered.contains("<li>[sdk] event attribute removed: onmouseover='steal()'</li>"));
        // filter=false leaves the event attributes in the page.
        assertTrue(get("/scripted/index.htm?filter=false").contains("<p onclick=\"steal()\" onmouseover='steal()'>hi"));
    }

    @Test
    public void reportsMissingPagesTemplatesErrorsAndRepeatedIds() throws Exception {
        assertTrue(get("/demo/none.htm").contains("没有找到指定的页面：none"));
        assertTrue(get("/nowhere/index.htm").contains("没有找到指定的模板目录：nowhere"));
        // /shop.htm has a single segment, so it yields no template and page pair even though a
        // folder of that name exists.
        assertTrue(get("/shop.htm").contains("请填写正确的模板路径！"));
        assertTrue(get("/broken/index.htm").contains("在第1行发现错误:';' is an unexpected token"));
        String repeated = get("/broken/detail.htm");
        assertTrue(repeated.contains("页面校验失败"));
        assertTrue(repeated.contains("DOM id \"demo-header\" 在Item中重复，已在header中使用"));
    }

    @Test
    public void badPathGivesNoTemplateInfo() {
        RenderServlet servlet = new RenderServlet();
        // A path whose .. climbs above the root gives null, while doubled slashes and . are
        // collapsed to demo and index.
        assertNull(servlet.parseTemplateInfo(URLUtil.normalizePath("/demo/../../x.htm")));
        assertArrayEquals(new String[] { "demo", "index" }, servlet.parseTemplateInfo(URLUtil.normalizePath("//demo/./index.htm")));
    }
}
