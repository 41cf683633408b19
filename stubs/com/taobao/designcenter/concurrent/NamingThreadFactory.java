/*
 * Stand-in for the shop platform's thread factory, which no registry serves: makes threads with the
 * given name.
 */
package com.taobao.designcenter.concurrent;

import java.util.concurrent.ThreadFactory;

public class NamingThreadFactory implements ThreadFactory {

    private final String name;

    public NamingThreadFactory(String name) {
        this.name = name;
    }

    public Thread newThread(Runnable r) {
        return new Thread(r, name);
    }
}
