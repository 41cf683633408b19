package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.model.SystemPropertyDO;

import org.jetbrains.annotations.Nullable;

/**
 * 系统配置信息接口
 */
public interface SystemPropertyManager {

    /**
     * find system property by key
     *
     * @param key - key
     * @return - systemPropertyDO
     */
    @Nullable
    SystemPropertyDO findPropertyByKey(String key);

    /**
     * Writes back a property of the kind returned by findPropertyByKey.
     */
    void updateSystemPropertyDO(SystemPropertyDO sp);
}
