/*
 * Adds shop category lookups to the generic DAO operations, with Integer identifiers: one by shop,
 * and one narrowed to the children of a given category.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.designcenter.opendata.model.ShopCategoryDO;

import java.util.List;

public interface ShopCategoryDAO extends GenericDAO<ShopCategoryDO, Integer> {

    List<ShopCategoryDO> findByShopId(Integer shopId);

    List<ShopCategoryDO> findSubCategories(Integer catId, Integer shopId);

    List<ShopCategoryDO> findAllCategories(Integer shopId);

}
