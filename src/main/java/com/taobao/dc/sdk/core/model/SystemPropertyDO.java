/*
 * A mutable key and value pair with an integer id; SystemPropertyDAOImpl looks these rows up by
 * exact key.
 */
package com.taobao.dc.sdk.core.model;

/**
 * 系统配置项
 */
public class SystemPropertyDO {

    private Integer id;

    private String  key;

    private String  value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
