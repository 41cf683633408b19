/*
 * Loads one Spring context from applicationContext.xml when the class is first initialised and
 * shares it with every subclass. It offers a cast-free bean lookup and a helper that turns item
 * lists into id strings for assertions.
 */
package com.taobao.dc.sdk.core.manager.impl;

import com.taobao.designcenter.opendata.model.ItemDO;

import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * One application context over the seeded in-memory database, shared by the tests.
 */
public abstract class ContextTestBase {

    protected static final ApplicationContext CONTEXT = new ClassPathXmlApplicationContext("applicationContext.xml");

    @SuppressWarnings("unchecked")
    protected static <T> T bean(String name) {
        return (T) CONTEXT.getBean(name);
    }

    /**
     * Joins the ids with single spaces and trims the last one, so ids 7 and 8 give "7 8" and an
     * empty list gives "".
     */
    protected static String ids(List<ItemDO> items) {
        StringBuilder ids = new StringBuilder();
        for (ItemDO item : items) {
            ids.append(item.getId()).append(' ');
        }
        return ids.toString().trim();
    }
}
