/*
 * Contract for choosing the items a component shows. It offers paged searches over the shop's
 * items by category or keyword, and keeps the chosen item ids in a data file under a parameter
 * name.
 */
package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.model.PageNavigator;
import com.taobao.designcenter.opendata.model.ItemDO;
import com.taobao.designcenter.opendata.model.ShopCategoryDO;

import java.io.File;
import java.util.List;

public interface ItemComponentManager {

    public PageNavigator<ItemDO> queryItemByCategory(int categoryId, int pageNo, int count);

    public PageNavigator<ItemDO> queryItemByKeywork(int categoryId, String keyword, int pageNo, int count);

    /**
     * Pages through the ids saved in dataFile, not through every item the shop has.
     */
    public PageNavigator<ItemDO> queryChooesedItems(File dataFile, int pageNo, int count, String paramName);

    public void saveChooesedItems(File dataFile, String[] itemIds, String paramName);

    public List<ItemDO> queryAllChooesedItems(File dataFile, String paramName);

    public List<ShopCategoryDO> queryAllShopCategories();

    public void deleteItems(File dataFile, String[] itemIds, String paramName);
}
