/*
 * Adds a lookup by nick, which may be null, and a full user listing to the generic DAO operations.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.designcenter.opendata.model.UserDO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface UserDAO extends GenericDAO<UserDO, Long> {

    @Nullable
    UserDO findByNick(String nick);

    List<UserDO> queryAllUsers();

}
