/*
 * Serves the item picker for components. Category and keyword searches are passed to ItemDAO,
 * scoped to the current shop owner. Chosen item ids are read from and written to a data file
 * through ItemComponentDataFileOperator. Each id is then loaded through ItemDAO, and ids with no
 * item are dropped.
 */
package com.taobao.dc.sdk.core.manager.impl;

import com.taobao.dc.sdk.core.dao.ItemDAO;
import com.taobao.dc.sdk.core.dao.ShopCategoryDAO;
import com.taobao.dc.sdk.core.manager.BaseManager;
import com.taobao.dc.sdk.core.manager.ItemComponentManager;
import com.taobao.dc.sdk.core.model.PageNavigator;
import com.taobao.dc.sdk.util.ItemComponentDataFileOperator;
import com.taobao.designcenter.opendata.model.ItemDO;
import com.taobao.designcenter.opendata.model.ShopCategoryDO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("itemComponentManager")
public class ItemComponentManagerImpl extends BaseManager implements ItemComponentManager {

    /**
     * Static and named after this class; it hides the instance logger inherited from BaseManager.
     */
    private static Logger       logger = Logger.getLogger(ItemComponentManagerImpl.class);

    @Autowired
    private ItemDAO             itemDAO;

    @Autowired
    private ShopCategoryDAO     shopCategoryDAO;

    @Override
    public PageNavigator<ItemDO> queryItemByCategory(int categoryId, int pageNo, int count) {
        // A page number or size below 1 gives an empty page before any DAO call.
        if (pageNo < 1 || count < 1) {
            return new PageNavigator<ItemDO>();
        }
        return itemDAO.queryItemByCategory(categoryId, getCurrentShopOwner().getId(), pageNo, count);
    }

    @Override
    public PageNavigator<ItemDO> queryItemByKeywork(int categoryId, String keyword, int pageNo, int count) {
        if (pageNo < 1 || count < 1) {
            return new PageNavigator<ItemDO>();
        }
        return itemDAO.queryItemByKeyword(categoryId, getCurrentShopOwner().getId(), keyword, pageNo, count);
    }

    @Override
    public PageNavigator<ItemDO> queryChooesedItems(File dataFile, int pageNo, int count, String moduleName) {
        if (pageNo < 1 || count < 1) {
            return new PageNavigator<ItemDO>();
        }
        List<String> itemIds = parserItems(dataFile, moduleName);
        if (itemIds == null || itemIds.isEmpty()) {
            return new PageNavigator<ItemDO>();
        }
        List<ItemDO> result = new ArrayList<ItemDO>();
        // Reading starts at (pageNo-1)*count. For pageNo 2 and count 10 it starts at index 10. The
        // loop runs until count items are found, so any missing items are made up from ids after
        // index 19.
        for (int start = (pageNo - 1) * count; start < itemIds.size() && result.size() < count; start++) {
            ItemDO item = itemDAO.findById(Long.valueOf(itemIds.get(start)));
            if (item != null) {
                result.add(item);
            }
        }
        // The totals use every saved id, including ids whose item is gone. For example, 25 ids
        // with count 10 give 3 pages and a total of 25.
        return new PageNavigator<ItemDO>(result, this.pageTotal(itemIds.size(), count), pageNo, itemIds.size());
    }

    @Override
    public void saveChooesedItems(File dataFile, String[] items, String moduleName) {
        ItemComponentDataFileOperator.saveItemIdsToDataFile(dataFile, items, moduleName);
    }

    @Override
    public List<ItemDO> queryAllChooesedItems(File dataFile, String moduleName) {
        // Unlike the paged query, this has no page guard, and it keeps the saved order of the ids.
        List<String> itemIds = parserItems(dataFile, moduleName);
        List<ItemDO> result = new ArrayList<ItemDO>();
        for (int i = 0; i < itemIds.size(); i++) {
            ItemDO item = itemDAO.findById(Long.valueOf(itemIds.get(i)));
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 解析数据文件中的商品ID
     *
     * @param dataFile
     * @param moduleName
     * @return 商品ID列表
     */
    private List<String> parserItems(File dataFile, String moduleName) {
        return ItemComponentDataFileOperator.parserItemIdsFromDataFile(dataFile,moduleName);
    }

    /**
     * Rounds up. For 25 and 10, 25 % 10 is 5, so the result is 2 + 1 = 3. pagesize must not be 0;
     * the callers reject count < 1 first.
     */
    private int pageTotal(int allCounts, int pagesize) {
        if (allCounts % pagesize > 0) {
            return allCounts / pagesize + 1;
        }
        return allCounts / pagesize;
    }

    @Override
    public List<ShopCategoryDO> queryAllShopCategories() {
        return shopCategoryDAO.findByShopId(getCurrentShop().getId());
    }

    @Override
    public void deleteItems(File dataFile, String[] itemIds, String moduleName){
        ItemComponentDataFileOperator.deleteItems(dataFile, itemIds, moduleName);
    }
}
