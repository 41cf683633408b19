/*
 * Checks that SiteTemplateShopManager starts its sequence at 1 and keeps one binding per template
 * id. A second update with the same id replaces the shop instead of adding an entry, and the
 * sequence only moves on once an id has been stored.
 */
package com.taobao.dc.sdk.core.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.dc.sdk.core.manager.SiteTemplateShopManager;
import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;

import org.junit.Test;

public class SiteTemplateShopManagerImplTest extends ContextTestBase {

    @Test
    public void bindsTemplatesToShopsUnderSequenceIds() {
        SiteTemplateShopManager manager = bean("siteTemplateShopManager");
        assertEquals(Integer.valueOf(1), manager.getNextSequenceId());
        assertNull(manager.findSiteTemplateShopByTemplateID("t1"));

        SiteTemplateShopDO sts = new SiteTemplateShopDO();
        sts.setId(manager.getNextSequenceId());
        sts.setSiteTemplateId("t1");
        sts.setShopId(1);
        manager.updateSiteTemplateShopDO(sts);
        sts.setShopId(2);
        // Same id and template: shop 1 is replaced by shop 2, so the map keyed by template id
        // still has one entry.
        manager.updateSiteTemplateShopDO(sts);

        assertEquals(Integer.valueOf(2), manager.findSiteTemplateShopByTemplateID("t1").getShopId());
        assertEquals(Integer.valueOf(2), manager.queryAllSiteTemplateShopDOs().get("t1").getShopId());
        assertEquals(1, manager.queryAllSiteTemplateShopDOs().size());
        assertEquals(Integer.valueOf(2), manager.getNextSequenceId());
    }
}
