/*
 * Declares the data-access operations that the DAOs share, generic over entity type T and
 * identifier type ID: fetch by identifier, save, delete, and list every entity, by a sample
 * instance or by criteria.
 */
package com.taobao.dc.sdk.core.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param <T>
 *            Entity type
 * @param <ID>
 *            ID type
 */
public interface GenericDAO<T, ID extends Serializable> {

    @Nullable
    T findById(ID id);

    void save(@NotNull T domain);

    void delete(@NotNull T domain);

    List<T> findAll();

    List<T> findByExample(@NotNull T exampleInstance, String... excludeProperty);

    List<T> findByCriteria(Criterion... criterion);

}
