/*
 * Queries a user's items through Spring's Hibernate template and pages the results in memory. The
 * category and keyword page queries first load the full matching list. They then copy one page of
 * it into a new list and wrap that list in a PageNavigator, together with the page total, the
 * requested page and the full item count.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.ItemDAO;
import com.taobao.dc.sdk.core.model.PageNavigator;
import com.taobao.designcenter.opendata.model.ItemDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.jetbrains.annotations.Nullable;
import org.springframework.stereotype.Repository;

@Repository(value = "itemDAO")
public class ItemDAOImpl extends GenericHibernateDAO<ItemDO, Long> implements ItemDAO {

    public List<ItemDO> findByIds(Long[] ids, Long userId) {
        // An empty id array returns an empty list without running a query.
        if (ids.length < 1) {
            return Collections.emptyList();
        }

        DetachedCriteria criteria = DetachedCriteria.forClass(ItemDO.class);
        // Both restrictions must hold, so ids owned by another user are left out.
        criteria.add(Restrictions.eq("ownerId", userId));
        criteria.add(Restrictions.in("id", ids));
        return getHibernateTemplate().findByCriteria(criteria);
    }

    public List<ItemDO> findByUserId(Long userId) {
        return getHibernateTemplate().find("from ItemDO where ownerId = ? ", userId);
    }

    public List<ItemDO> findByCategoryAndUserId(Integer categoryId, Long userId) {
        // The array order binds userId to ownerId and categoryId to categoryId.
        return getHibernateTemplate().find("from ItemDO where ownerId = ? and categoryId = ?",
                new Object[] { userId, categoryId });
    }

    public List<ItemDO> findByKeywordAndUserId(Long userId, @Nullable String keyword) {
        // A null or empty keyword lists all of the owner's items instead of matching titles.
        if (StringUtils.isEmpty(keyword)) {
            return getHibernateTemplate().find("from ItemDO where ownerId = ?", userId);
        }
        // Wrapping the keyword in % matches it anywhere in the title, so bag becomes %bag%. A % or
        // _ inside the keyword also acts as a wildcard.
        return getHibernateTemplate().find("from ItemDO where ownerId = ? and title like ?",
                new Object[] { userId, "%" + keyword + "%" });
    }

    public PageNavigator queryItemByCategory(int categoryId, Long userId, int pageNo, int count) {
        // A category of 0 gives the items of every category.
        List<ItemDO> items = categoryId == 0 ? findByUserId(userId)
                : findByCategoryAndUserId(categoryId, userId);
        List<ItemDO> result = new ArrayList<ItemDO>();
        // A page holds count items, so page 3 at six a page starts at index 12. At most count
        // items are copied from there.
        int startIndex = (pageNo - 1) * count;
        // pageNo counts from 1. A start beyond the list copies nothing, so the page comes back
        // empty while the totals still cover the whole list.
        while (startIndex < items.size() && result.size() < count) {
            result.add(items.get(startIndex));
            startIndex++;
        }

        int pageTotal = pageTotal(items.size(), count);
        return new PageNavigator<ItemDO>(result, pageTotal, pageNo, items.size());
    }

    private int pageTotal(int allCounts, int pagesize) {
        // Rounds up: 13 items at 6 a page leaves remainder 1, so 2 + 1 = 3 pages, while 12 items
        // gives exactly 2. pagesize must be above zero for the division.
        return allCounts % pagesize > 0 ? allCounts / pagesize + 1 : allCounts / pagesize;
    }

    public PageNavigator queryItemByKeyword(int categoryId, Long userId, String keyword, int pageNo, int count) {
        List<ItemDO> items = findByKeywordAndUserId(userId, keyword);
        List<ItemDO> result = new ArrayList<ItemDO>();
        // Same in-memory slicing as the category query, applied to the keyword matches.
        int startIndex = (pageNo - 1) * count;
        while (startIndex < items.size() && result.size() < count) {
            result.add(items.get(startIndex));
            startIndex++;
        }
        return new PageNavigator<ItemDO>(result, pageTotal(items.size(), count), pageNo, items.size());
    }

}
