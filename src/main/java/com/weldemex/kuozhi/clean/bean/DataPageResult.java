package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A slice of a list read by offset: the items and where they sit in the whole list.
 */
public class DataPageResult<T> {
    public List<T> data;
    public Paging paging;

    public static class Paging {
        public int total;
        public int offset;
        public int limit;
    }
}
