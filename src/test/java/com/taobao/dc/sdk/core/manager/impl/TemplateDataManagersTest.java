/*
 * Checks the seeded item and friend link managers. Lookups by id give items only for ids the
 * manager serves, and list queries are cut to their count argument.
 */
package com.taobao.dc.sdk.core.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.designcenter.opendata.manager.FriendLinkManager;
import com.taobao.designcenter.opendata.manager.ItemManager;

import org.junit.Test;

public class TemplateDataManagersTest extends ContextTestBase {

    private final ItemManager itemManager = bean("itemManager");

    @Test
    public void givesOnlyTheShopOwnersItems() {
        // Ids 9 and 99 give no item, so the batch keeps only item 1, and single lookups of them
        // give null.
        assertEquals("1", ids(itemManager.queryByIds(new Long[] { 1L, 9L, 99L }, null)));
        assertEquals("Silk dress red", itemManager.queryById(1L).getTitle());
        assertNull(itemManager.queryById(9L));
        assertNull(itemManager.queryById(99L));
    }

    @Test
    public void cutsListsToTheCount() {
        // A null count gives every item, 0 gives an empty list, and a count above the number of
        // matches, such as 50 for three "Silk" items, gives all matches.
        assertEquals("1 2 3 4 5 6 7 8", ids(itemManager.queryByCategory(null, null, null)));
        assertEquals("1 2 3", ids(itemManager.queryByCategory(null, null, 3)));
        assertEquals("", ids(itemManager.queryByCategory(null, null, 0)));
        assertEquals("3 6", ids(itemManager.queryByCategory(2, null, 2)));
        assertEquals("1 2 3", ids(itemManager.queryByKeyword("Silk", null, 50)));
        assertEquals("1 2", ids(itemManager.queryByKeyword("Silk", null, 2)));
        // An empty keyword matches all eight items.
        assertEquals(8, itemManager.queryByKeyword("", null, null).size());
    }

    @Test
    public void listsTheShopOwnersFriendLinks() {
        FriendLinkManager friendLinkManager = bean("friendLinkManager");
        assertEquals(2, friendLinkManager.queryAllLinks().size());
        assertEquals("http://localhost/partner", friendLinkManager.queryAllLinks().get(0).getUrl());
    }
}
