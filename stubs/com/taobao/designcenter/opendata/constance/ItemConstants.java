/*
 * Stand-in for the shop platform's item constants, which no registry serves.
 */
package com.taobao.designcenter.opendata.constance;

public class ItemConstants {

    /** The most items one item query returns. */
    public static final int QUERY_MAX_COUNT = 20;
}
