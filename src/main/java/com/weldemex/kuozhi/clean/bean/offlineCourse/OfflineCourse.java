/*
 * Serializable offline course bean. Its nested Cover, Credit and RewardPoint are Serializable too,
 * as Java serialization needs for the whole object graph. Subscribe is the only field with a
 * setter.
 */
package com.weldemex.kuozhi.clean.bean.offlineCourse;

import com.weldemex.kuozhi.clean.bean.innerbean.Cover;
import com.weldemex.kuozhi.clean.bean.mystudy.Credit;
import com.weldemex.kuozhi.clean.bean.mystudy.RewardPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An offline course with its classes; subscribe tells whether the user follows it.
 */
public class OfflineCourse implements Serializable {
    private int id;
    private String title;
    private String time;
    private Cover cover;
    /**
     * The only field that can change after loading, through setSubscribe; every other field stays
     * as read.
     */
    private boolean subscribe;
    /**
     * Null when absent. The getter returns this stored list itself, so changes made through it
     * alter the course.
     */
    private List<OfflineCourseClass> offlineCourseClasses;
    private String summary;
    private List<String> goals;
    private List<String> audiences;
    /**
     * Declared and returned as ArrayList rather than List, so callers get the concrete type.
     */
    private ArrayList<String> certificate;
    private RewardPoint reward;
    private Credit credit;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Length in hours. */
    public String getTime() {
        return time;
    }

    public Cover getCover() {
        return cover;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public List<OfflineCourseClass> getOfflineCourseClasses() {
        return offlineCourseClasses;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getGoals() {
        return goals;
    }

    public List<String> getAudiences() {
        return audiences;
    }

    public ArrayList<String> getCertificate() {
        return certificate;
    }

    public RewardPoint getReward() {
        return reward;
    }

    public Credit getCredit() {
        return credit;
    }
}
