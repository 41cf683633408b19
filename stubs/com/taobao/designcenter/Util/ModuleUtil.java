/*
 * Stand-in for the shop platform's module helper, which no registry serves. A module keeps its own
 * CSS in MODULE_CSS_FILE inside its folder under the template's modules/ folder.
 */
package com.taobao.designcenter.Util;

public class ModuleUtil {

    public static final String MODULE_CSS_FILE = "module.css";

    /** The module's CSS path relative to the htdocs folder, as a page links it. */
    public static String createModuleCSSRelativePath(String templateDirName, String moduleDirName) {
        return "/" + templateDirName + "/modules/" + moduleDirName + "/" + MODULE_CSS_FILE;
    }
}
