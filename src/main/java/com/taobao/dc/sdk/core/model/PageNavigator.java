/*
 * An immutable holder for one page of results, with the page count, the current page number and
 * the total item count. Every field is set only through the constructors.
 */
package com.taobao.dc.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果：当前页的数据、总页数、当前页码和总条数
 */
public class PageNavigator<T> {

    private final List<T> result;

    private final int     pageTotal;

    private final int     currentPage;

    private final int     totalCount;

    /**
     * An empty page.
     */
    public PageNavigator() {
        // Zero pages, page 0 and zero items, with a new empty list so getResult is not null for
        // this constructor.
        this(new ArrayList<T>(), 0, 0, 0);
    }

    public PageNavigator(List<T> result, int pageTotal, int currentPage, int totalCount) {
        // The caller's list is stored as it is, so later changes to it show through getResult.
        this.result = result;
        this.pageTotal = pageTotal;
        this.currentPage = currentPage;
        this.totalCount = totalCount;
    }

    public List<T> getResult() {
        return result;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
