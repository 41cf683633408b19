package com.taobao.dc.sdk.core.dao;

import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;

import org.jetbrains.annotations.NotNull;

public interface SiteTemplateShopDAO extends GenericDAO<SiteTemplateShopDO, Integer> {

    /**
     * Looks a row up by template id; if several rows share the id, the first one wins.
     */
    @NotNull
    SiteTemplateShopDO findSiteTemplateShopByTemplateID(String siteTemplateId);

    @NotNull
    Integer getMaxSequenceId();

}
