/*
 * Adds a per-user friend link lookup to the generic DAO operations, with Integer identifiers.
 */
package com.taobao.dc.sdk.core.dao;

import com.taobao.designcenter.opendata.model.FriendLinkDO;

import java.util.List;

public interface FriendLinkDAO extends GenericDAO<FriendLinkDO, Integer> {

    List<FriendLinkDO> findAllLinksByUserId(Long userId);

}
