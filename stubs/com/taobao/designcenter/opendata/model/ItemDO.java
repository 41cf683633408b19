/*
 * Stand-in for the shop platform's open data model ItemDO, which no registry serves: an item of a shop owner.
 */
package com.taobao.designcenter.opendata.model;

public class ItemDO {

    private Long id;
    private Long ownerId;
    private String title;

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
}
