package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 版型与店铺关系管理类
 */
public interface SiteTemplateShopManager {

    /**
     * find sitetemplate shop by siteTemplateID
     *
     * @param siteTemplateId
     * @return
     */
    @Nullable
    public SiteTemplateShopDO findSiteTemplateShopByTemplateID(String siteTemplateId);

    /**
     * update siteTemplateShopDO
     *
     * @param sts
     */
    void updateSiteTemplateShopDO(@NotNull SiteTemplateShopDO sts);

    /**
     * query all siteTemplateShopDOs
     *
     * @return
     */
    Map<String, SiteTemplateShopDO> queryAllSiteTemplateShopDOs();

    /**
     * 获取最新自增ID
     *
     * @return
     */
    public Integer getNextSequenceId();
}
