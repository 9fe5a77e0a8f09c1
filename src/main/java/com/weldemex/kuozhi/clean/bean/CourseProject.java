package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

/**
 * A course as its task screens need it. enableFinish 1 lets the user finish a task by hand; 0
 * leaves finishing to each task's rule.
 */
public class CourseProject implements Serializable {
    public int id;
    public String title;
    public int enableFinish;

    public boolean isOpenTaskFinishRule() {
        return enableFinish == 0;
    }
}
