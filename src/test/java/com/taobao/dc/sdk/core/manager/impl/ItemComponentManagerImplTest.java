/*
 * Runs the item component manager over the seeded items. One test covers paging of category and
 * keyword queries. The other stores chosen item ids as a comma list under a key in a data file in
 * a temporary folder, then reads, pages and deletes them.
 */
package com.taobao.dc.sdk.core.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.dc.sdk.core.manager.ItemComponentManager;
import com.taobao.dc.sdk.core.model.PageNavigator;
import com.taobao.dc.sdk.util.ModuleComoponentUtil;
import com.taobao.designcenter.opendata.model.ItemDO;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ItemComponentManagerImplTest extends ContextTestBase {

    @Rule
    public TemporaryFolder             tmp     = new TemporaryFolder();

    private final ItemComponentManager manager = bean("itemComponentManager");

    @Test
    public void pagesTheShopsItemsByTheCount() {
        // Category 0 takes all eight seeded items here; in pages of 6 there are ceil(8/6) = 2
        // pages, and page 2 holds ids 7 and 8.
        PageNavigator<ItemDO> page = manager.queryItemByCategory(0, 2, 6);
        assertEquals("7 8", ids(page.getResult()));
        assertEquals(2, page.getPageTotal());
        assertEquals(8, page.getTotalCount());
        page = manager.queryItemByKeywork(1, "dress", 1, 6);
        assertEquals("1 2", ids(page.getResult()));
        assertEquals(1, page.getPageTotal());
        // The same items in pages of 3 give 3 pages, and page 2 holds the fourth to sixth items,
        // ids 4 5 6.
        page = manager.queryItemByCategory(0, 2, 3);
        assertEquals("4 5 6", ids(page.getResult()));
        assertEquals(3, page.getPageTotal());
        page = manager.queryItemByKeywork(1, "Silk", 2, 2);
        assertEquals("3", ids(page.getResult()));
        assertEquals(2, page.getPageTotal());
        // Category 2 has three items, so pages of 2 give 2 pages and page 1 holds the first two, 3
        // and 6.
        page = manager.queryItemByCategory(2, 1, 2);
        assertEquals("3 6", ids(page.getResult()));
        assertEquals(3, page.getTotalCount());
        assertEquals(2, page.getPageTotal());
        // A category with no items gives a total of 0 rather than an error.
        assertEquals(0, manager.queryItemByCategory(1, 0, 6).getTotalCount());
        assertEquals(4, manager.queryAllShopCategories().size());
    }

    @Test
    public void keepsChosenItemsInTheDataFile() throws Exception {
        File dataFile = new File(tmp.getRoot(), "~itemData.dat");
        // The data file does not exist yet, so the stored list starts empty.
        assertTrue(manager.queryAllChooesedItems(dataFile, "items").isEmpty());
        manager.saveChooesedItems(dataFile, new String[] { "3", "1" }, "items");
        // The second save keeps the first save's order and adds only new ids, so 1 is not stored
        // twice; 99 is stored but has no item, so the full list leaves it out.
        manager.saveChooesedItems(dataFile, new String[] { "1", "2", "4", "5", "6", "7", "8", "99" }, "items");
        assertEquals("3 1 2 4 5 6 7 8", ids(manager.queryAllChooesedItems(dataFile, "items")));

        PageNavigator<ItemDO> page = manager.queryChooesedItems(dataFile, 2, 6, "items");
        assertEquals("7 8", ids(page.getResult()));
        assertEquals(2, page.getPageTotal());
        // The page total counts the nine stored ids, 99 included, even though 99 returns no item:
        // ceil(9/6) = 2 pages.
        assertEquals(9, page.getTotalCount());
        page = manager.queryChooesedItems(dataFile, 2, 3, "items");
        assertEquals("4 5 6", ids(page.getResult()));
        assertEquals(3, page.getPageTotal());

        manager.deleteItems(dataFile, new String[] { "1", "99" }, "items");
        // Deleting removes 1 and 99 from the stored comma list and keeps the rest in their saved
        // order.
        assertEquals("3,2,4,5,6,7,8", ModuleComoponentUtil.queryHaschoesedCategories(dataFile, "items"));
        // Each key is a separate list in the same file, so "cats" has nothing.
        assertTrue(manager.queryAllChooesedItems(dataFile, "cats").isEmpty());
    }
}
