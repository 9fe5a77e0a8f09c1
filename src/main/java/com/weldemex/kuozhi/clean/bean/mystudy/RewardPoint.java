package com.weldemex.kuozhi.clean.bean.mystudy;

import java.io.Serializable;

/**
 * Reward points for finishing one task and for finishing the course (numbers as text).
 */
public class RewardPoint implements Serializable {
    private String taskNum;
    private String courseNum;

    public String getTaskNum() {
        return taskNum;
    }

    public String getCourseNum() {
        return courseNum;
    }
}
