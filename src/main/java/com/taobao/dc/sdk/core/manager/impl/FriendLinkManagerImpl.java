/*
 * Lists the friend links that belong to the current shop owner. The owner comes from BaseManager's
 * system-property lookup.
 */
package com.taobao.dc.sdk.core.manager.impl;

import com.taobao.dc.sdk.core.dao.FriendLinkDAO;
import com.taobao.dc.sdk.core.manager.BaseManager;
import com.taobao.dc.sdk.core.service.render.InjectToTemplate;
import com.taobao.designcenter.opendata.manager.FriendLinkManager;
import com.taobao.designcenter.opendata.model.FriendLinkDO;
import com.taobao.designcenter.opendata.model.UserDO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@InjectToTemplate
@Service("friendLinkManager")
public class FriendLinkManagerImpl extends BaseManager implements FriendLinkManager {

    @Autowired
    private FriendLinkDAO friendLinkDAO;

    /**
     * Returns a new empty list when no default user id is configured, so callers do not need to
     * check for null.
     */
    @Override
    public List<FriendLinkDO> queryAllLinks() {
        UserDO user = getCurrentShopOwner();
        if (user == null) {
            return new ArrayList<FriendLinkDO>();
        }
        return friendLinkDAO.findAllLinksByUserId(user.getId());

    }

}
