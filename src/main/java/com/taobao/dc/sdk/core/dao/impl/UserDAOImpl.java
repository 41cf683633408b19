/*
 * Looks up users by nick and lists all users with HQL through Spring's Hibernate template.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.UserDAO;
import com.taobao.designcenter.opendata.model.UserDO;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.springframework.stereotype.Repository;

@Repository(value = "userDAO")
public class UserDAOImpl extends GenericHibernateDAO<UserDO, Long> implements UserDAO {

    @Nullable
    public UserDO findByNick(String nick) {
        @SuppressWarnings("unchecked")
        List<UserDO> users = getHibernateTemplate().find("from UserDO where nick =?", nick);
        // If several users share the nick, the first row returned is used; no match gives null.
        return users.isEmpty() ? null : users.get(0);
    }

    public List<UserDO> queryAllUsers() {
        return getHibernateTemplate().find("from UserDO");
    }

}
