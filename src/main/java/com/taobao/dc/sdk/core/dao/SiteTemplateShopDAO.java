/*
 * Adds a lookup by site template ID and a highest-identifier query, both possibly null, to the
 * generic operations.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;

import org.jetbrains.annotations.Nullable;

public interface SiteTemplateShopDAO extends GenericDAO<SiteTemplateShopDO, Integer> {

    @Nullable
    SiteTemplateShopDO findSiteTemplateShopByTemplateID(String siteTemplateId);

    @Nullable
    Integer getMaxSequenceId();

}
