/*
 * Stand-in for the shop platform's open data model UserDO, which no registry serves: a user of the shop platform.
 */
package com.taobao.designcenter.opendata.model;

public class UserDO {

    private Long id;
    private String nick;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
