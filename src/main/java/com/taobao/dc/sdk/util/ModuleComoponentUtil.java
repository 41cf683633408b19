package com.taobao.dc.sdk.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 模块组件工具
 */
public class ModuleComoponentUtil {

    /**
     * The categories chosen under name in the data file, comma-separated; the file keeps them as
     * ItemComponentDataFileOperator keeps items.
     */
    public static String queryHaschoesedCategories(File dataFile, String name) throws IOException {
        return ItemComponentDataFileOperator.parserItemIdsFromDataFile(FileUtils.readFileToString(dataFile, "UTF-8"),
            name);
    }

}
