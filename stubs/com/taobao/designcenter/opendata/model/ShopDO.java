/*
 * Stand-in for the shop platform's open data model ShopDO, which no registry serves: a shop, its site and its owner.
 */
package com.taobao.designcenter.opendata.model;

public class ShopDO {

    private Integer id;
    private Integer siteId;
    private Long ownerId;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
