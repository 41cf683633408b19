/*
 * Builds a SystemModuleDumperParameters by expanding templated system properties with values taken
 * from a pattern value object. Every lookup goes through getProperty. It first copies the pattern
 * value's entries into parametersMap, then reads the property or its default template, then fills
 * the placeholders from that map. parse runs these lookups for the source URL, the target file
 * path and the worker name. The pattern value must therefore be in place before parse is called.
 */
package com.taobao.dc.sdk.tools;

import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.designcenter.common.Parser;
import com.taobao.designcenter.common.util.MessageUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SystemModuleDumperParametersParser implements
                                               Parser<SystemModuleDumperParameters>,
                                               Cloneable {

    /**
     * Set to a fresh object by the constructor; every delegating getter and setter below
     * dereferences it, so replacing it with null makes them and getProperty throw
     * NullPointerException.
     */
    private SystemModuleDumperParametersPatternValue parametersPatternValue;

    /**
     * Plain HashMap that only grows: nothing is removed, so entries appended or reloaded earlier
     * stay visible to later lookups.
     */
    final Map<String, Object>                        parametersMap         = new HashMap<String, Object>();

    public Map<String, Object> getParametersMap() {
        // Read-only view over the live map, so it reflects later appends and reloads.
        return Collections.unmodifiableMap(parametersMap);
    }

    public SystemModuleDumperParametersParser appendParameter(String name, Object value) {
        // The next reload overwrites this entry if the pattern value's map holds the same name, so
        // appended values only last for names that map does not produce.
        parametersMap.put(name, value);
        return this;
    }

    public Map<String, Object> reloadParametersMap() {
        // putAll replaces same-named keys, so the pattern value's current fields win over older
        // entries.
        parametersMap.putAll(parametersPatternValue.toParametersMap());
        return parametersMap;
    }

    public SystemModuleDumperParametersPatternValue getParametersPatternValue() {
        return parametersPatternValue;
    }

    public void setParametersPatternValue(
                                          SystemModuleDumperParametersPatternValue parametersPatternValue) {
        this.parametersPatternValue = parametersPatternValue;
    }

    public String getModuleShortName() {
        return parametersPatternValue.getModuleShortName();
    }

    public void setModuleShortName(String moduleShortName) {
        this.parametersPatternValue.setModuleShortName(moduleShortName);
    }

    public String getModuleVersion() {
        return parametersPatternValue.getModuleVersion();
    }

    public void setModuleVersion(String moduleVersion) {
        this.parametersPatternValue.setModuleVersion(moduleVersion);
    }

    public String getModuleFile() {
        return parametersPatternValue.getModuleFile();
    }

    public void setModuleFile(String moduleFile) {
        this.parametersPatternValue.setModuleFile(moduleFile);
    }

    public String getThreadID() {
        return parametersPatternValue.getThreadID();
    }

    public Integer getShopId() {
        return parametersPatternValue.getShopId();
    }

    public void setShopId(Integer shopId) {
        this.parametersPatternValue.setShopId(shopId);
    }

    public Integer getSiteId() {
        return parametersPatternValue.getSiteId();
    }

    public void setSiteId(Integer siteId) {
        this.parametersPatternValue.setSiteId(siteId);
    }

    public Integer getType() {
        return parametersPatternValue.getType();
    }

    public String getModules() {
        return parametersPatternValue.getModules();
    }

    public void setModules(String modules) {
        this.parametersPatternValue.setModules(modules);
    }

    public SystemModuleDumperParametersParser() {
        // Gives the delegating setters an object to write into before any
        // setParametersPatternValue call.
        this.parametersPatternValue = new SystemModuleDumperParametersPatternValue();
    }

    @Override
    public SystemModuleDumperParameters parse() throws RuntimeException {
        // prepare
        SystemModuleDumperParameters info = new SystemModuleDumperParameters();
        // Same reference, not a copy, so the result and this parser share one pattern value.
        info.setParametersPatternValue(parametersPatternValue);

        // source url
        String sourceURL = parseSourceURL();
        info.setSourceURL(sourceURL);

        // target file path
        String targetFilePath = parseTargetFilePath();
        info.setTargetFilePath(targetFilePath);

        // Each parse step reloads the map on its own, so these three lookups give the same values
        // in any order.
        String dumpWorkerName = parseDumpWorkerName();
        info.setDumpWorkerName(dumpWorkerName);
        return info;
    }

    /**
     * Delegates to the static reader with no placeholder filling, unlike the path, name and URL
     * lookups.
     */
    int parseDumpWorkerNumber() {
        // ----------------------- => IO worker number
        return SystemModuleDumperParameters.getDumpWorkerNumber();
    }

    String parseDumpWorkerName() {
        // ---------- => IO worker name
        return getProperty("system.module.dump.worker.name",
                           SDKConstant.SYSTEM_MODULE_DUMP_WORKER_NAME_DEFAULT_VALUE_PATTERN);
    }

    String parseTargetContentType() {
        return SystemModuleDumperParameters.getTargetContentType();
    }

    String parseTargetFilePath() {
        return getProperty("system.module.target.file.path",
                           SDKConstant.SYSTEM_MODULE_TARGET_FILE_PATH_DEFAULT_VALUE_PATTERN);
    }

    String parseSourceContentType() {
        return SystemModuleDumperParameters.getSourceContentType();
    }

    /**
     * Reads a system property and fills its placeholders from the current parameters.
     */
    final String getProperty(String propertyName, String defaultValue) {
        // Reloaded on each call so setter changes since the previous lookup reach the template.
        Map<String, Object> parametersMap = reloadParametersMap();
        String rawValue = SystemModuleDumperParameters.getSystemProperty(propertyName, defaultValue);
        return MessageUtil.formatMessage(rawValue, parametersMap);
    }

    String parseSourceURL() {

        // With shopId 100, type 1, siteId 2 and modules "7" in the map, the default template's
        // query becomes shopId=100&type=1&siteId=2&modules=7.
        return getProperty("system.module.source.url",
                           "http://store.example/preview.htm?shopId={shopId}&type={type}&siteId={siteId}&modules={modules}");
    }

    @Override
    public SystemModuleDumperParametersParser clone() {
        try {
            // Object.clone is shallow: the copy shares parametersPatternValue and the same
            // parametersMap, so setting or appending on one affects the other.
            return (SystemModuleDumperParametersParser) super.clone();
        } catch (CloneNotSupportedException e) {
            // Wrapped so clone keeps a signature without checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public static SystemModuleDumperParametersParser newInstance() {
        return new SystemModuleDumperParametersParser();
    }

}
