/*
 * Runs HQL queries for shop categories through Spring's Hibernate template, filtering by shop and,
 * for sub-categories, also by parent category.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.ShopCategoryDAO;
import com.taobao.designcenter.opendata.model.ShopCategoryDO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository(value = "shopCategoryDAO")
public class ShopCategoryDAOImpl extends GenericHibernateDAO<ShopCategoryDO, Integer> implements ShopCategoryDAO {

    public List<ShopCategoryDO> findByShopId(Integer shopId) {
        return getHibernateTemplate().find("from ShopCategoryDO where shopId = ? ", shopId);
    }

    public List<ShopCategoryDO> findSubCategories(Integer catId, Integer shopId) {
        // catId binds to parentId and shopId to shopId, so only children of that category within
        // the same shop come back.
        return getHibernateTemplate().find("from ShopCategoryDO where parentId = ? and shopId = ?",
                new Object[] { catId, shopId });
    }

    public List<ShopCategoryDO> findAllCategories(Integer shopId) {
        return getHibernateTemplate().find(
                "from ShopCategoryDO where shopId = ? and (parent_id is null or parent_id =0)", shopId);
    }

}
