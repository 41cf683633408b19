/*
 * Lists a user's friend links by HQL through Spring's Hibernate template; the remaining operations
 * come from the generic Hibernate DAO it extends.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.FriendLinkDAO;
import com.taobao.designcenter.opendata.model.FriendLinkDO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository(value = "friendLinkDAO")
public class FriendLinkDAOImpl extends GenericHibernateDAO<FriendLinkDO, Integer> implements FriendLinkDAO {

    public List<FriendLinkDO> findAllLinksByUserId(Long userId) {
        return getHibernateTemplate().find("from FriendLinkDO where userId = ? ", userId);
    }

}
