/*
 * Base class for managers that need the current shop owner or shop. It reads the ids stored under
 * the system properties "user.default.id" and "shop.default.id" and loads the matching records
 * through the injected DAOs. The three DAO setters must be called before either lookup is used.
 */
package com.taobao.dc.sdk.core.manager;

import com.taobao.dc.sdk.core.dao.ShopDAO;
import com.taobao.dc.sdk.core.dao.SystemPropertyDAO;
import com.taobao.dc.sdk.core.dao.UserDAO;
import com.taobao.dc.sdk.core.model.SystemPropertyDO;
import com.taobao.designcenter.opendata.model.ShopDO;
import com.taobao.designcenter.opendata.model.UserDO;

import org.apache.log4j.Logger;

/**
 * 基础管理抽象对象
 */
public abstract class BaseManager {
    /**
     * Created with getClass(), so log output is named after the concrete subclass, not
     * BaseManager.
     */
    protected final Logger     logger = Logger.getLogger(getClass());
    protected SystemPropertyDAO systemPropertyDAO;

    public void setSystemPropertyDAO(SystemPropertyDAO systemPropertyDAO) {
        this.systemPropertyDAO = systemPropertyDAO;
    }

    private UserDAO userDAO;
    private ShopDAO shopDAO;

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }

    public void setShopDAO(ShopDAO shopDAO) {
        this.shopDAO = shopDAO;
    }

    /**
     * 当前登录店铺的拥有者
     * 
     * @return
     */
    public UserDO getCurrentShopOwner() {
        // A missing property gives null. A value that is not numeric makes Long.parseLong throw
        // NumberFormatException.
        SystemPropertyDO systemPropertyDO = systemPropertyDAO.findPropertyByKey("user.default.id");
        if (systemPropertyDO == null) {
            return null;
        }
        Long userId = Long.parseLong(systemPropertyDO.getValue());
        return userDAO.findById(userId);
    }

    /**
     * 获取当前登录的店铺
     * @return
     */
    public ShopDO getCurrentShop(){
        SystemPropertyDO systemPropertyDO=systemPropertyDAO.findPropertyByKey("shop.default.id");
        if (systemPropertyDO==null)
            return null;
        // Works like the owner lookup, but the id is parsed as an int, so a non-numeric value
        // throws NumberFormatException.
        Integer shopId=Integer.parseInt(systemPropertyDO.getValue());
        return shopDAO.findById(shopId);
    }

}
