package com.taobao.dc.sdk.util;

/**
 * URL工具
 */
public class URLUtil {

    /**
     * Turns backslashes into slashes and folds repeated slashes, so "//demo\\index.htm" gives
     * "/demo/index.htm".
     */
    public static String normalizePath(String path) {
        return path.replace('\\', '/').replaceAll("/{2,}", "/");
    }

}
