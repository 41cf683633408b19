/*
 * Stand-in for the shop platform's friend link service type, which no registry serves; templates
 * call it as $friendLinkManager.
 */
package com.taobao.designcenter.opendata.manager;

import com.taobao.designcenter.opendata.model.FriendLinkDO;

import java.util.List;

public interface FriendLinkManager {

    List<FriendLinkDO> queryAllLinks();
}
