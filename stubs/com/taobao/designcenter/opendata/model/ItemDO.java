/*
 * Stand-in for the shop platform's open data model ItemDO, which no registry serves: an item of a shop owner, in one of the shop's categories.
 */
package com.taobao.designcenter.opendata.model;

public class ItemDO {

    private Long id;
    private Long ownerId;
    private String title;
    private Integer categoryId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
