/*
 * Finds the shops a user owns with a Hibernate Criteria query, run inside a HibernateTemplate
 * callback that receives a Hibernate session.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.ShopDAO;
import com.taobao.designcenter.opendata.model.ShopDO;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository(value = "shopDAO")
public class ShopDAOImpl extends GenericHibernateDAO<ShopDO, Integer> implements ShopDAO {

    @Nullable
    public ShopDO getActiveShop() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<ShopDO> queryShopsByUser(final long userId) {
        // userId is final so the anonymous callback can read it. The cast is unchecked because
        // execute returns Object.
        return (List<ShopDO>) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Criteria criteria = session.createCriteria(ShopDO.class);
                // The primitive long is boxed to Long for the equality on ownerId.
                criteria.add(Restrictions.eq("ownerId", userId));
                return criteria.list();
            }
        });
    }

}
