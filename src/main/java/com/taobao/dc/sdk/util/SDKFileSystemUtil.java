/*
 * Builds File objects for fixed locations under the SDK home and the htdocs folder, without
 * checking whether any of them exists.
 */
package com.taobao.dc.sdk.util;

import java.io.File;

/**
 * SDK文件系统中各文件的位置，都在SDK的根目录下
 */
public class SDKFileSystemUtil {

    public static File sdkShopsCSVFile() {
        return new File(SDKConstant.SDK_HOME, "data/shops.csv");
    }

    public static File sdkShopsJSONFile() {
        return new File(SDKConstant.SDK_HOME, "data/shops.json");
    }

    public static File publicSystemModulesFile() {
        return new File(SDKConstant.SDK_HOME, "data/public_system_modules.json");
    }

    public static File logsDirectory() {
        return new File(SDKConstant.SDK_HOME, "logs");
    }

    /**
     * 模板目录下的site.xml
     */
    public static File siteDescriptor(String folderName) {
        // Folder "shop1" gives htdocs/shop1/site.xml; the template manager sorts templates by this
        // file's modification time.
        return new File(SDKConstant.HTDOCS_PATH, folderName + File.separator + "site.xml");
    }

}
