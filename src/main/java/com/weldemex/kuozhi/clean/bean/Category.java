package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A node of the offline course category tree.
 */
public class Category {
    private int id;
    private String name;
    private List<Category> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Category> getChildren() {
        return children;
    }
}
