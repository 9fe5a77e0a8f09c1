package com.weldemex.kuozhi.v3.model.result;

import java.util.List;

/**
 * One page of a list: the items, the number of pages and the number of items in all pages.
 */
public class DataResult<T> {
    private List<T> data;
    private int page;
    private int total;

    public List<T> getData() {
        return data;
    }

    /**
     * The number of pages, not the page that was asked for.
     */
    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }
}
