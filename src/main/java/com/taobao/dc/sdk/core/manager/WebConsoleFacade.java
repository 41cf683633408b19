package com.taobao.dc.sdk.core.manager;

import com.taobao.designcenter.opendata.model.ShopDO;
import com.taobao.designcenter.opendata.model.UserDO;

import java.util.List;

/**
 * 后台数据访问的Facade接口
 */
public interface WebConsoleFacade {

    /**
     * find all users
     *
     * @return
     */
    List<UserDO> queryAllUsers();

    /**
     * find all shops by user
     *
     * @param userId
     * @return
     */
    List<ShopDO> queryShopsByUser(long userId);

    /**
     * get user by user id
     *
     * @param userId
     * @return
     */
    UserDO getUserById(long userId);

    /**
     * get shop by shopId
     *
     * @param shopId
     * @return
     */
    ShopDO getShopById(int shopId);

    /**
     * import data file
     *
     * @param filePath
     */
    void importDataToSdkDB(String filePath);

}
