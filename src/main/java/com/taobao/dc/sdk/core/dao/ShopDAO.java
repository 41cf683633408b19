/*
 * Adds shop lookups to the generic DAO operations: an active shop, possibly null, and a user's
 * shops.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.designcenter.opendata.model.ShopDO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ShopDAO extends GenericDAO<ShopDO, Integer> {

    @Nullable
    ShopDO getActiveShop();

    List<ShopDO> queryShopsByUser(long userId);

}
