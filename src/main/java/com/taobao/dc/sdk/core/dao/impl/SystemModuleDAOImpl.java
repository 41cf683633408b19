/*
 * Finds a system module by short name and version with one HQL query through Spring's Hibernate
 * template.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.SystemModuleDAO;
import com.taobao.dc.sdk.core.model.SystemModuleDO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository(value = "systemModuleDAO")
public class SystemModuleDAOImpl extends GenericHibernateDAO<SystemModuleDO, Integer> implements SystemModuleDAO {

    public SystemModuleDO findModuleByShortName(String shortName, String version) {
        List<SystemModuleDO> modules = getHibernateTemplate().find(
                "from SystemModuleDO where shortName = ? and version =?", new Object[] { shortName, version });
        // Returns only the first of several matches, or null when none match. A null argument
        // matches no row, since SQL equality never holds for null.
        return modules.isEmpty() ? null : modules.get(0);

    }

}
