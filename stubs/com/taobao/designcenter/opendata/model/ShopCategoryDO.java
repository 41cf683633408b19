/*
 * Stand-in for the shop platform's open data model ShopCategoryDO, which no registry serves: a category of a shop; a top-level one has no parent.
 */
package com.taobao.designcenter.opendata.model;

public class ShopCategoryDO {

    private Integer id;
    private Integer shopId;
    private Integer parentId;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
