package com.taobao.dc.sdk.util;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * URL工具
 */
public class URLUtil {

    /**
     * Folds repeated slashes and resolves "." and ".." segments, so "//demo/./a/../index.htm" gives
     * "/demo/index.htm"; a path that climbs above the root gives "".
     */
    public static String normalizePath(String path) {
        return StringUtils.defaultString(FilenameUtils.normalize(path.replaceAll("/{2,}", "/"), true));
    }

}
