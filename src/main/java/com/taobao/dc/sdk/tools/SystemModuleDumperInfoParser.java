/*
 * Builds a SystemModuleDumperParameters by reading system properties, each with a built-in
 * default, and formatting each raw value against a parameter map. The map mixes entries added
 * through appendParameter with the entries of the current SystemModuleDumperParametersInfo. Those
 * entries are copied in again before every property read, so values set on the info object just
 * before parse reach the formatted result. The shop, site, module and file accessors only forward
 * to that info object.
 */
package com.taobao.dc.sdk.tools;

import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.designcenter.common.Parser;
import com.taobao.designcenter.common.util.MessageUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link SystemModuleDumperParameters}的分析器
 *
 */
public class SystemModuleDumperInfoParser implements Parser<SystemModuleDumperParameters> {

    /**
     * Starts as an empty info object. setParametersInfo swaps it, and every forwarding accessor
     * then acts on the new one.
     */
    private SystemModuleDumperParametersInfo parametersInfo = new SystemModuleDumperParametersInfo();

    /**
     * Never replaced, only added to, so entries persist across reloads unless the info object
     * supplies the same key.
     */
    final Map<String, Object>                parametersMap  = new HashMap<String, Object>();

    /**
     * 返回分析器的参数信息映射
     * 
     */
    public Map<String, Object> getParametersMap() {
        // Read-only view of the live map, so later appends and reloads show through it.
        return Collections.unmodifiableMap(parametersMap);
    }

    /**
     * 追加参数
     * 
     */
    public SystemModuleDumperInfoParser appendParameter(final String name, final Object value) {
        // Returns the parser so calls can be chained. A key that the info object also supplies is
        // overwritten at the next reload.
        parametersMap.put(name, value);
        return this;
    }

    /**
     * 重新载入参数映射
     * 
     */
    public Map<String, Object> reloadParametersMap() {
        // putAll overwrites same-named keys but removes nothing, so keys absent from the info
        // object keep their earlier values.
        parametersMap.putAll(parametersInfo.toParametersMap());
        return parametersMap;
    }

    /**
     * @return the parametersInfo
     */
    public SystemModuleDumperParametersInfo getParametersInfo() {
        return parametersInfo;
    }

    /**
     * @param parametersInfo the parametersInfo to set
     */
    public void setParametersInfo(SystemModuleDumperParametersInfo parametersInfo) {
        this.parametersInfo = parametersInfo;
    }

    /**
     * @return the moduleShortName
     */
    public String getModuleShortName() {
        return parametersInfo.getModuleShortName();
    }

    /**
     * @param moduleShortName the moduleShortName to set
     */
    public void setModuleShortName(String moduleShortName) {
        parametersInfo.setModuleShortName(moduleShortName);
    }

    public String getModuleVersion() {
        return parametersInfo.getModuleVersion();
    }

    public void setModuleVersion(String moduleVersion) {
        parametersInfo.setModuleVersion(moduleVersion);
    }

    /**
     * @return the moduleFile
     */
    public String getModuleFile() {
        return parametersInfo.getModuleFile();
    }

    /**
     * @param moduleFile the moduleFile to set
     */
    public void setModuleFile(String moduleFile) {
        parametersInfo.setModuleFile(moduleFile);
    }

    /**
     * @return the threadID
     */
    public String getThreadID() {
        return parametersInfo.getThreadID();
    }

    public Integer getShopId() {
        return parametersInfo.getShopId();
    }

    public void setShopId(Integer shopId) {
        parametersInfo.setShopId(shopId);
    }

    public Integer getSiteId() {
        return parametersInfo.getSiteId();
    }

    public void setSiteId(Integer siteId) {
        parametersInfo.setSiteId(siteId);
    }

    public Integer getType() {
        return parametersInfo.getType();
    }

    public String getModules() {
        return parametersInfo.getModules();
    }

    public void setModules(String modules) {
        parametersInfo.setModules(modules);
    }

    /* (non-Javadoc)
     * @see com.taobao.designcenter.common.Parser#parse()
     */
    public SystemModuleDumperParameters parse() throws RuntimeException {
        final SystemModuleDumperParameters info = new SystemModuleDumperParameters();
        // The info object is attached first; it is the same one whose entries fill the map during
        // the property reads below.
        info.setSystemModuleDumperParametersInfo(parametersInfo);
        final String sourceURL = parseSourceURL();
        info.setSourceURL(sourceURL);
        parseSourceContentType();
        final String targetFilePath = parseTargetFilePath();
        info.setTargetFilePath(targetFilePath);
        parseTargetContentType();
        final String dumpWorkerName = parseDumpWorkerName();
        info.setDumpWorkerName(dumpWorkerName);
        parseDumpWorkerNumber();
        return info;
    }

    /**
     * Any formatted text that Integer.parseInt rejects, such as eight, yields the default of 5.
     */
    int parseDumpWorkerNumber() {
        int dumpWorkerNumber = 5;
        final String dumpWorkerNumberString = getProperty("system.module.dumper.worker.number",
                                                                String.valueOf(dumpWorkerNumber));
        try {
            dumpWorkerNumber = Integer.parseInt(dumpWorkerNumberString);
        } catch (final NumberFormatException e) {
            dumpWorkerNumber = 5;
        }
        return dumpWorkerNumber;
    }

    String parseDumpWorkerName() {
        return getProperty("system.module.dump.worker.name",
                           SDKConstant.SYSTEM_MODULE_DUMP_WORKER_NAME_DEFAULT_VALUE_PATTERN);
    }

    String parseTargetContentType() {
        return getProperty("system.module.target.content.type", "text/csv");
    }

    String parseTargetFilePath() {
        return getProperty("system.module.target.file.path",
                           SDKConstant.SYSTEM_MODULE_TARGET_FILE_PATH_DEFAULT_VALUE_PATTERN);
    }

    String parseSourceContentType() {
        return getProperty("system.module.source.content.type", "application/json");
    }

    final String getProperty(final String propertyName, final String defaultValue) {
        final Map<String, Object> parametersMap = reloadParametersMap();
        // A system property of that name wins over the default, and the chosen text is then
        // formatted against the freshly reloaded map.
        final String rawValue = System.getProperty(propertyName, defaultValue);
        return MessageUtil.formatMessage(rawValue, parametersMap);
    }

    String parseSourceURL() {
        // The default URL template names shopId, type, siteId and modules in braces, the same
        // names the info accessors carry.
        return getProperty("system.module.source.url",
                           "http://store.taobao.com/preview.htm?shopId={shopId}&type={type}&siteId={siteId}&modules={modules}");
    }

    public static SystemModuleDumperInfoParser newInstance() {
        // Static factory returning a new parser with its own empty map and info object.
        return new SystemModuleDumperInfoParser();
    }
}
