/*
 * A mutable bean that links a site template, by its string id, to a shop, by its integer id, with
 * an integer row id of its own.
 */
package com.taobao.dc.sdk.core.model;

/**
 * 版型与店铺的绑定关系
 */
public class SiteTemplateShopDO {

    /**
     * The manager keys bindings by siteTemplateId, not by this id.
     */
    private Integer id;

    private String  siteTemplateId;

    private Integer shopId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSiteTemplateId() {
        return siteTemplateId;
    }

    public void setSiteTemplateId(String siteTemplateId) {
        this.siteTemplateId = siteTemplateId;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

}
