/*
 * Adds a module lookup by short name and version, which may be null, to the generic DAO
 * operations.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.dc.sdk.core.model.SystemModuleDO;

import org.jetbrains.annotations.Nullable;

public interface SystemModuleDAO extends GenericDAO<SystemModuleDO, Integer> {

    @Nullable
    SystemModuleDO findModuleByShortName(String shortName, String version);

}
