package com.taobao.dc.sdk.util;

import com.google.gson.Gson;
import com.taobao.dc.sdk.core.model.SystemModuleDO;
import com.taobao.designcenter.common.Parser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * 分析公开的系统模块文件
 * The file is a JSON list: [{"id":..,"shortName":..,"version":..}, ...]. Each call gives new module
 * objects.
 */
public class PublicSystemModulesMapParser implements Parser<Map<String, SystemModuleDO>> {

    /**
     * The public system modules keyed by short name.
     */
    public Map<String, SystemModuleDO> parse() throws RuntimeException {
        try {
            String json = FileUtils.readFileToString(SDKFileSystemUtil.publicSystemModulesFile(), "UTF-8");
            Map<String, SystemModuleDO> modules = new LinkedHashMap<String, SystemModuleDO>();
            for (SystemModuleDO module : new Gson().fromJson(json, SystemModuleDO[].class)) {
                modules.put(module.getShortName(), module);
            }
            return modules;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
