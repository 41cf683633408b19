/*
 * A service that passes shop-binding lookups and saves straight to the DAO. It also builds a map
 * of all bindings keyed by template id and derives the next sequence id from the stored maximum.
 */
package com.taobao.dc.sdk.core.manager.impl;

import com.taobao.dc.sdk.core.dao.SiteTemplateShopDAO;
import com.taobao.dc.sdk.core.manager.BaseManager;
import com.taobao.dc.sdk.core.manager.SiteTemplateShopManager;
import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("siteTemplateShopManager")
public class SiteTemplateShopManagerImpl extends BaseManager implements SiteTemplateShopManager {

    @Autowired
    private SiteTemplateShopDAO siteTemplateShopDAO;

    @Override
    public SiteTemplateShopDO findSiteTemplateShopByTemplateID(String siteTemplateId) {
        return siteTemplateShopDAO.findSiteTemplateShopByTemplateID(siteTemplateId);
    }

    @Override
    public void updateSiteTemplateShopDO(SiteTemplateShopDO sts) {
        siteTemplateShopDAO.save(sts);
    }

    @Override
    public Map<String, SiteTemplateShopDO> queryAllSiteTemplateShopDOs() {
        Map<String, SiteTemplateShopDO> result = new HashMap<String, SiteTemplateShopDO>();
        for (SiteTemplateShopDO sts : siteTemplateShopDAO.findAll()) {
            // When two rows share a template id, the row that comes later from findAll replaces
            // the earlier one in the map.
            result.put(sts.getSiteTemplateId(), sts);
        }
        return result;
    }

    @Override
    public Integer getNextSequenceId() {
        // The DAO gives null on an empty table.
        Integer max = siteTemplateShopDAO.getMaxSequenceId();
        // A stored maximum of 7 gives 8; an empty table gives 1.
        return max == null ? 1 : max + 1;
    }
}
