/*
 * Stand-in for the shop platform's DOM id creator, which no registry serves: the renderer hands it
 * to templates, which take unique element ids from it.
 */
package com.taobao.designcenter.Util;

public class DomIdCreator {

    private int next;

    public String nextId() {
        return "dc-" + (++next);
    }
}
