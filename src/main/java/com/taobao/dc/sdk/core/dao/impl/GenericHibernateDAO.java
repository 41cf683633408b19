/*
 * Implements the generic DAO operations once for every Hibernate-mapped entity, using the
 * HibernateTemplate that HibernateDaoSupport supplies. The constructor captures the entity class
 * from the subclass's type arguments, and each lookup by id, sample or criteria is built against
 * that class. Listing every entity is a criteria query with no restrictions.
 */
package com.taobao.dc.sdk.core.dao.impl;

import com.taobao.dc.sdk.core.dao.GenericDAO;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 *
 * @param <T>
 *            Entity type
 * @param <ID>
 *            ID type
 */
public abstract class GenericHibernateDAO<T, ID extends Serializable> extends HibernateDaoSupport implements
        GenericDAO<T, ID> {

    private Class<T> persistentClass;

    @SuppressWarnings("unchecked")
    public GenericHibernateDAO() {
        // Reads the first type argument of the runtime class's direct superclass, so ItemDAOImpl
        // extends GenericHibernateDAO<ItemDO, Long> yields ItemDO.class. The cast fails for a
        // subclass that does not itself extend this class with concrete type arguments.
        this.persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    @Nullable
    public T findById(ID id) {
        return getHibernateTemplate().get(persistentClass, id);
    }

    public void save(@NotNull T domain) {
        // Inserts a transient entity and updates a detached one.
        getHibernateTemplate().saveOrUpdate(domain);
    }

    public void delete(@NotNull T domain) {
        getHibernateTemplate().delete(domain);
    }

    public List<T> findAll() {
        // Passing no criteria adds no restrictions, so every row of the entity comes back.
        return findByCriteria();
    }

    @SuppressWarnings("unchecked")
    public List<T> findByExample(@NotNull T exampleInstance, String... excludeProperty) {
        DetachedCriteria criteria = DetachedCriteria.forClass(persistentClass);
        // Hibernate's Example matches on the sample's non-null properties by default, and each
        // named property is also dropped from the match.
        Example example = Example.create(exampleInstance);
        for (String exclude : excludeProperty) {
            example.excludeProperty(exclude);
        }
        criteria.add(example);
        return getHibernateTemplate().findByCriteria(criteria);
    }

    @SuppressWarnings("unchecked")
    public List<T> findByCriteria(Criterion... criterion) {
        DetachedCriteria criteria = DetachedCriteria.forClass(persistentClass);
        for (Criterion c : criterion) {
            criteria.add(c);
        }
        return getHibernateTemplate().findByCriteria(criteria);
    }

}
