package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A slice of a list read by offset.
 */
public class DataPageResult<T> {
    public List<T> data;
}
