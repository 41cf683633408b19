/*
 * Looks up a site template shop by template ID, and the highest stored id, via HQL on Spring's
 * Hibernate template.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.SiteTemplateShopDAO;
import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.springframework.stereotype.Repository;

@Repository(value = "siteTemplateShopDAO")
public class SiteTemplateShopDAOImpl extends GenericHibernateDAO<SiteTemplateShopDO, Integer> implements
        SiteTemplateShopDAO {

    @Nullable
    public SiteTemplateShopDO findSiteTemplateShopByTemplateID(String siteTemplateId) {
        List<SiteTemplateShopDO> siteTemplateShopDOs = getHibernateTemplate().find(
                "from SiteTemplateShopDO where siteTemplateId = ?", siteTemplateId);
        // When several rows share the template ID, the first one returned is used; no match gives
        // null.
        return siteTemplateShopDOs.isEmpty() ? null : siteTemplateShopDOs.get(0);
    }

    @Nullable
    public Integer getMaxSequenceId() {
        @SuppressWarnings("unchecked")
        List<Integer> maxIds = getHibernateTemplate().find("select max(id) from SiteTemplateShopDO ");
        // An aggregate query returns one row even on an empty table, where max yields null. In
        // that case the null comes from get(0), not from the emptiness check.
        return maxIds.isEmpty() ? null : maxIds.get(0);
    }
}
