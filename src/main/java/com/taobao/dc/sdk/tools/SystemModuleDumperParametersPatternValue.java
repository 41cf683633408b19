/*
 * A bean holding the values substituted into system-module dump patterns, such as the target file
 * path and worker name patterns in SDKConstant. toParametersMap exposes them keyed by the same
 * names the patterns write inside braces. For example, shopId 12 and moduleShortName "nav" fill
 * "{shopId}/{moduleShortName}" as "12/nav".
 */
package com.taobao.dc.sdk.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统模块Dump的占位符取值：{moduleShortName}、{moduleVersion}、{moduleFile}、{threadID}、{shopId}、{siteId}、{type}、{modules}
 */
public class SystemModuleDumperParametersPatternValue {

    private String  moduleShortName;

    private String  moduleVersion;

    private String  moduleFile;

    private String  threadID;

    /**
     * Integer rather than int, so an unset value is null rather than 0.
     */
    private Integer shopId;

    private Integer siteId;

    private Integer type;

    private String  modules;

    public String getModuleShortName() {
        return moduleShortName;
    }

    public void setModuleShortName(String moduleShortName) {
        this.moduleShortName = moduleShortName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getModuleFile() {
        return moduleFile;
    }

    public void setModuleFile(String moduleFile) {
        this.moduleFile = moduleFile;
    }

    public String getThreadID() {
        return threadID;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getType() {
        return type;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    /**
     * The values keyed by their property names, which the patterns name.
     */
    public Map<String, Object> toParametersMap() {
        // All eight keys are always put in, even when the value is null, so every placeholder name
        // has an entry.
        Map<String, Object> parametersMap = new HashMap<String, Object>();
        // Each key must match its placeholder name exactly; for example, "{moduleVersion}" in the
        // target file pattern reads the "moduleVersion" entry.
        parametersMap.put("moduleShortName", moduleShortName);
        parametersMap.put("moduleVersion", moduleVersion);
        parametersMap.put("moduleFile", moduleFile);
        parametersMap.put("threadID", threadID);
        parametersMap.put("shopId", shopId);
        parametersMap.put("siteId", siteId);
        parametersMap.put("type", type);
        parametersMap.put("modules", modules);
        return parametersMap;
    }

}
