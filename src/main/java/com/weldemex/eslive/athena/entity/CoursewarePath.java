package com.weldemex.eslive.athena.entity;

import java.io.Serializable;

/**
 * Where the courseware is: its page, and the part of the page shown (delta, the shown height as a
 * fraction of the page, ending at pageBottomPos).
 */
public class CoursewarePath implements Serializable {

    private int page;
    private float delta;
    private float pageBottomPos;

    public int getPage() {
        return page;
    }

    public float getDelta() {
        return delta;
    }

    public float getPageBottomPos() {
        return pageBottomPos;
    }
}
