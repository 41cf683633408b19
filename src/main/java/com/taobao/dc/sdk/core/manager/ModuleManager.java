package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.service.render.ModuleRender;
import com.taobao.designcenter.template.ModuleTemplate;
import com.taobao.designcenter.template.SiteTemplate;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * 模块管理器接口
 */
public interface ModuleManager {

    /**
     * 引入SDK内置模块
     * @param moduleType 模块类型
     * @param groups 分组名称
     * @param renderData 渲染数据
     */

    public ModuleRender includeSystemModule(String moduleType, String groups, Map<String, Object> renderData);

    /**
     * Counterpart of includeSystemModule for a module that belongs to a site template rather than
     * to the SDK. renderDataMap supplies the values the module is rendered with.
     */
    public ModuleRender includeLocalModule(ModuleTemplate localModule, Map<String, Object> renderDataMap);

    /**
     * 获取所有模块目录
     * @param rootDirectoryName
     * @return
     * @throws NullPointerException
     *             rootDirectoryName is null。
     * @throws IllegalArgumentException
     *             absolute path rootDirectoryName is invalidate
     */
    public Collection<File> findAllModuleDirectories(String rootDirectoryName) throws NullPointerException, IllegalArgumentException;
    /**
     * 
     * <p>
     * 获取所有模块
     */
    Collection<ModuleTemplate> findAllModules(SiteTemplate siteTemplate)throws NullPointerException, IllegalArgumentException;
    
    /**
     * 以目录名,查找module模板
     * @param siteTemplate
     * @param directoryName
     * @return
     * @throws NullPointerException 
     * @throws IllegalArgumentException
     */
    public ModuleTemplate findModuleByDirName(SiteTemplate siteTemplate, String directoryName) throws NullPointerException, IllegalArgumentException;

}
