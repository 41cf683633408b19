/*
 * A mutable bean for a system module: its id, short name and version. PublicSystemModulesMapParser
 * fills it from JSON and keys the modules by short name, so two modules with the same short name
 * keep only the later one.
 */
package com.taobao.dc.sdk.core.model;

import com.taobao.designcenter.opendata.model.ShopDO;

/**
 * 系统模块
 * Shop is the shop a module is dumped for, and is not stored.
 */
public class SystemModuleDO {

    private Integer id;

    private String  shortName;

    private String  version;

    private ShopDO  shop;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ShopDO getShop() {
        return shop;
    }

    public void setShop(ShopDO shop) {
        this.shop = shop;
    }

}
