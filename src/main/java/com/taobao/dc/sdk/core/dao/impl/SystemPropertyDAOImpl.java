/*
 * Looks up a system property row by its key through a Hibernate query, building on the generic DAO
 * for an entity with an Integer id.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.SystemPropertyDAO;
import com.taobao.dc.sdk.core.model.SystemPropertyDO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository(value = "systemPropertyDAO")
public class SystemPropertyDAOImpl extends GenericHibernateDAO<SystemPropertyDO, Integer> implements SystemPropertyDAO {

    public SystemPropertyDO findPropertyByKey(String key) {
        // The key must match exactly; among duplicates, the first row returned wins.
        List<SystemPropertyDO> properties = getHibernateTemplate().find("from SystemPropertyDO where key = ?", key);
        // An unknown key gives null rather than an exception, so callers must check for null.
        return properties.isEmpty() ? null : properties.get(0);
    }

}
