/*
 * Stand-in for the shop platform's item service type, which no registry serves; templates call it
 * as $itemManager.
 */
package com.taobao.designcenter.opendata.manager;

import com.taobao.designcenter.opendata.model.ItemDO;

import java.util.List;

public interface ItemManager {

    List<ItemDO> queryByIds(Long[] ids, String sortField);

    ItemDO queryById(Long id);

    List<ItemDO> queryByCategory(Integer categoryId, String sortField, Integer count);

    List<ItemDO> queryByKeyword(String keyword, String sortField, Integer count);
}
