/*
 * Provides the item queries used by templates, limited to the items of the current shop owner.
 * Each list query loads items through ItemDAO, passes them to sortItems, and then cuts them to a
 * safe count with filterItems. Results are empty or null when no owner is configured.
 */
package com.taobao.dc.sdk.core.manager.impl;

import com.taobao.dc.sdk.core.dao.ItemDAO;
import com.taobao.dc.sdk.core.manager.BaseManager;
import com.taobao.dc.sdk.core.service.render.InjectToTemplate;
import com.taobao.designcenter.opendata.constance.ItemConstants;
import com.taobao.designcenter.opendata.manager.ItemManager;
import com.taobao.designcenter.opendata.model.ItemDO;
import com.taobao.designcenter.opendata.model.UserDO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@InjectToTemplate
@Service("itemManager")
public class ItemManagerImpl extends BaseManager implements ItemManager {

    @Autowired
    private ItemDAO itemDAO;

    @Override
    public List<ItemDO> queryByIds(Long[] ids, String sortField) {
        UserDO user = getCurrentShopOwner();
        if (user == null) {
            return new ArrayList<ItemDO>();
        }
        // The result is cut to QUERY_MAX_COUNT no matter how many ids were passed in.
        List<ItemDO> lst = itemDAO.findByIds(ids, user.getId());
        // Sorting runs before truncation, so the cap keeps the first items in sort order.
        lst = sortItems(lst, sortField);
        return filterItems(lst, ItemConstants.QUERY_MAX_COUNT);
    }

    @Override
    @Nullable
    public ItemDO queryById(Long id) {
        ItemDO item = itemDAO.findById(id);
        if (item == null) {
            return null;
        }
        UserDO user = getCurrentShopOwner();
        if (user == null) {
            return null;
        }
        // An item owned by another user gives null, the same as an item that does not exist.
        if (user.getId().equals(item.getOwnerId())) {
            return item;
        } else {
            return null;
        }
    }

    @Override
    public List<ItemDO> queryByCategory(Integer categoryId, String sortField, Integer count) {
        UserDO user = getCurrentShopOwner();
        if (user == null) {
            return new ArrayList<ItemDO>();
        }
        // A null category gives the items of every category.
        List<ItemDO> lst = categoryId == null ? itemDAO.findByUserId(user.getId())
                : itemDAO.findByCategoryAndUserId(categoryId, user.getId());
        lst = sortItems(lst, sortField);
        return filterItems(lst, count);
    }

    @Override
    public List<ItemDO> queryByKeyword(String keyword, String sortField, Integer count) {
        UserDO user = getCurrentShopOwner();
        if (user == null) {
            return new ArrayList<ItemDO>();
        }
        List<ItemDO> lst = itemDAO.findByKeywordAndUserId(user.getId(), keyword);
        lst = sortItems(lst, sortField);
        return filterItems(lst, count);
    }

    /**
     * 校正返回商品数量避免异常
     *
     * @param count
     * @return
     */
    private Integer adaptCount(Integer count) {
        // A null, negative, or too-large count becomes QUERY_MAX_COUNT. Zero is kept, so
        // filterItems then returns an empty list for any non-empty input.
        if (count == null || count > ItemConstants.QUERY_MAX_COUNT || count < 0) {
            count = ItemConstants.QUERY_MAX_COUNT;
        }
        return count;
    }

    /**
     * 对数结果集进行过滤
     *
     * @param lst
     *            原始结果
     * @param count
     *            最大数量
     * @return 返回过滤后新的集合
     */
    private List<ItemDO> filterItems(List<ItemDO> lst, Integer count) {
        count = adaptCount(count);
        // A list that is already short enough is returned as it is. Only longer lists are copied
        // into a new list of the first count items.
        if (lst.size() > count) {
            List<ItemDO> temp = new ArrayList<ItemDO>();
            for (int i = 0; i < count; i++) {
                temp.add(lst.get(i));
            }
            return temp;
        }
        return lst;
    }

    /**
     * 排序商品
     *
     * @param items
     * @param sortField
     * @return
     */
    private List<ItemDO> sortItems(List<ItemDO> items, String sortField) {
        // 暂不排序，原样返回
        return items;
    }

}
