/*
 * Fixes the SDK's home and template paths when the class loads, and holds the default dump
 * patterns and the markers for system-module placeholders.
 */
package com.taobao.dc.sdk.util;

import java.io.File;

/**
 * SDK常量
 * The SDK's home folder is the setting sdk.home, by default the working directory.
 */
public class SDKConstant {

    /**
     * This is read once at class load, so setting sdk.home afterwards does not change this value
     * or the paths built from it.
     */
    public static final String SDK_HOME                                            = System.getProperty("sdk.home",
                                                                                       System.getProperty("user.dir"));

    /**
     * 模板根目录
     */
    public static final String HTDOCS_PATH                                         = SDK_HOME + File.separator + "htdocs";

    /**
     * The braced names are filled from the dumper parameter map. Shop 12, module "nav", version
     * "1.0" and file "index.html" give system_modules/12/nav/1.0/index.html under the SDK home.
     */
    public static final String SYSTEM_MODULE_TARGET_FILE_PATH_DEFAULT_VALUE_PATTERN = SDK_HOME + File.separator
                                                                                     + "system_modules/{shopId}/{moduleShortName}/{moduleVersion}/{moduleFile}";

    public static final String SYSTEM_MODULE_DUMP_WORKER_NAME_DEFAULT_VALUE_PATTERN = "system-module-dumper-{threadID}";

    public static final String SYSTEM_MODULE_PLACEHOLDER_PREFIX                    = "<!--system_module:";

    public static final String SYSTEM_MODULE_PLACEHOLDER_SUFFIX                    = "-->";

    /**
     * 系统模块在页面中的占位符
     */
    public static String getSystemModulePlaceHolder(String key) {
        // Key "nav" gives "<!--system_module:nav-->", the form that PageValidator's placeholder
        // pattern finds.
        return SYSTEM_MODULE_PLACEHOLDER_PREFIX + key + SYSTEM_MODULE_PLACEHOLDER_SUFFIX;
    }

}
