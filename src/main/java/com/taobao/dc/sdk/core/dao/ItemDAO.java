package com.taobao.dc.sdk.core.dao;

import com.taobao.dc.sdk.core.model.PageNavigator;
import com.taobao.designcenter.opendata.model.ItemDO;

import java.util.List;

public interface ItemDAO extends GenericDAO<ItemDO, Long> {

    /**
     * Only items owned by userId are returned, even if other owners hold matching ids.
     */
    List<ItemDO> findByIds(Long[] ids, Long userId);

    List<ItemDO> findByUserId(Long userId);

    List<ItemDO> findByCategoryAndUserId(Integer categoryId, Long userId);

    List<ItemDO> findByKeywordAndUserId(Long userId, String keyword);

    /**
     * Returns one page of the user's items of the category (0 for every category), together with
     * page and item totals.
     */
    PageNavigator queryItemByCategory(int category, Long userId, int currentPage, int pageSize);

    PageNavigator queryItemByKeyword(int category, Long userId, String keyword, int pageNo, int count);

}
