/*
 * Reads the shops JSON file from the SDK data folder with Gson and returns the shops as a set in
 * file order.
 */
package com.taobao.dc.sdk.util;

import com.google.gson.Gson;
import com.taobao.designcenter.common.Parser;
import com.taobao.designcenter.opendata.model.ShopDO;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * 分析SDK的店铺JSON文件：[{"id":..,"siteId":..,"ownerId":..}, ...]
 */
public class ShopsSetJSONFileParser implements Parser<Set<ShopDO>> {

    public Set<ShopDO> parse() throws RuntimeException {
        try {
            String json = FileUtils.readFileToString(SDKFileSystemUtil.sdkShopsJSONFile(), "UTF-8");
            // LinkedHashSet keeps the order of the file and drops any shop that ShopDO's equals
            // treats as one already added.
            return new LinkedHashSet<ShopDO>(Arrays.asList(new Gson().fromJson(json, ShopDO[].class)));
        } catch (IOException e) {
            // IOException is wrapped as unchecked to fit the parse signature, which declares no
            // checked exception.
            throw new RuntimeException(e);
        }
    }

}
