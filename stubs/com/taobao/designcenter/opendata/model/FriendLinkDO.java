/*
 * Stand-in for the shop platform's open data model FriendLinkDO, which no registry serves: a friend link of a user.
 */
package com.taobao.designcenter.opendata.model;

public class FriendLinkDO {

    private Integer id;
    private Long userId;
    private String name;
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
