package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.model.SystemModuleDO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 系统模块管理类
 */
public interface SystemModuleDOManager {

    /**
     *
     * @param sectionType 模块类型 alpha / beta
     * @param shortName 分组名称
     * @return 模块信息
     */
    @Nullable
    SystemModuleDO findModuleByShortName(String sectionType, String shortName);


    /**
     * findAll modules
     * @return modules
     */
    List<SystemModuleDO> queryAllSystemModules();
}
