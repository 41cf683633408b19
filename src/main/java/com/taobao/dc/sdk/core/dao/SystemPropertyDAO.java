/*
 * Adds a property lookup by key, which may be null, to the generic DAO operations.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.dc.sdk.core.model.SystemPropertyDO;

import org.jetbrains.annotations.Nullable;

public interface SystemPropertyDAO extends GenericDAO<SystemPropertyDO, Integer> {

    @Nullable
    SystemPropertyDO findPropertyByKey(String key);

}
