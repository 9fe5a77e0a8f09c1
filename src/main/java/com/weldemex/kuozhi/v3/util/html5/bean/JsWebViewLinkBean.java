package com.weldemex.kuozhi.v3.util.html5.bean;

/**
 * The data of a page message that links to a native screen.
 */
public class JsWebViewLinkBean {
    private int id;
    private int courseId;
    private int taskId;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getTaskId() {
        return taskId;
    }
}
