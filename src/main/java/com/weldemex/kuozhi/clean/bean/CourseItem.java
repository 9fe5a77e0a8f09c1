package com.weldemex.kuozhi.clean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a course's catalogue: a chapter or unit (task null) or a task.
 */
public class CourseItem {
    public String title;
    public CourseTask task;

    /**
     * A list of its own that the caller may change; null gives an empty list.
     */
    public static List<CourseItem> newCourseItems(List<CourseItem> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
