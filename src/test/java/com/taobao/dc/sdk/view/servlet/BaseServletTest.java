package com.taobao.dc.sdk.view.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BaseServletTest {

    private final BaseServlet servlet = new RenderServlet();

    @Test
    public void appendRecordEscapesMessagesAndKeepsPageWithoutThem() {
        assertEquals("<p>page</p>", servlet.appendRecord("<p>page</p>", Collections.<String> emptyList()));
        String page = servlet.appendRecord("<p>page</p>", Arrays.asList("script element removed: <script>"));
        assertTrue(page.startsWith("<p>page</p>"));
        assertTrue(page.contains("<li>script element removed: &lt;script&gt;</li>"));
    }
}
