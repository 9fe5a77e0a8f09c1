package com.weldemex.kuozhi.clean.bean.offlineCourse;

import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlan;

import java.io.Serializable;
import java.util.List;

/**
 * A class of an offline course. Times are epoch seconds; maxStudentNum "0" means no limit;
 * applyStatus is the user's standing ("enrollAble", "submitted", "success", "enrollUnable", ...);
 * data holds the class's items.
 */
public class OfflineCourseClass implements Serializable {
    private int id;
    private String title;
    private String teacherName;
    private long startTime;
    private long endTime;
    private String place;
    private int studentNum;
    private String maxStudentNum;
    private String applyStatus;
    private List<ProjectPlan.ItemsDetailBean> data;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPlace() {
        return place;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getMaxStudentNum() {
        return maxStudentNum;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public List<ProjectPlan.ItemsDetailBean> getData() {
        return data;
    }
}
