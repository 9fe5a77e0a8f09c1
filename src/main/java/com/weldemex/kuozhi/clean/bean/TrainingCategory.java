/*
 * A category tree node, built from JSON or by hand through its constructors. Selected is its only
 * mutable field, flipped by setSelected to mark the user's pick, and isNoChildren tells a leaf
 * from a branch.
 */
package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A node of a category tree (depth 1 is the top), as the lists and the category dialog show it.
 */
public class TrainingCategory {
    private int id;
    private String name;
    private String code;
    private int parentId;
    private int depth;
    private List<TrainingCategory> children;
    private boolean selected;

    /**
     * Delegates the six tree fields to the other constructor, then sets the selection flag.
     */
    public TrainingCategory(int id, String name, String code, int parentId, int depth, List<TrainingCategory> children, boolean selected) {
        this(id, name, code, parentId, depth, children);
        this.selected = selected;
    }

    /**
     * Leaves selected false. The children list is stored as given, not copied, so later changes to
     * that list show here.
     */
    public TrainingCategory(int id, String name, String code, int parentId, int depth, List<TrainingCategory> children) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentId = parentId;
        this.depth = depth;
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getParentId() {
        return parentId;
    }

    public int getDepth() {
        return depth;
    }

    public List<TrainingCategory> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A null and an empty children list both count as a leaf.
     */
    public boolean isNoChildren() {
        return children == null || children.isEmpty();
    }
}
