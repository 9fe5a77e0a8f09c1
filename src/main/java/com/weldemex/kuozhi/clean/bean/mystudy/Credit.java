/*
 * Credit bean whose private fields are read only through getters. Num is text rather than a
 * number, so it must be parsed before any arithmetic.
 */
package com.weldemex.kuozhi.clean.bean.mystudy;

import java.io.Serializable;

/**
 * The credit an item gives and the standards to meet for it (rates in percent).
 */
public class Credit implements Serializable {
    private String num;
    /**
     * These flags read false when the source omits them, the same as an unmet standard.
     */
    private boolean fullAttend;
    private int homeworkPassRate;
    private int attendanceRate;
    private boolean onlineCourseAllPass;
    private boolean onlineExamAllPass;
    private boolean offlineExamAllPass;

    public String getNum() {
        return num;
    }

    public boolean isFullAttend() {
        return fullAttend;
    }

    public int getHomeworkPassRate() {
        return homeworkPassRate;
    }

    public int getAttendanceRate() {
        return attendanceRate;
    }

    public boolean isOnlineCourseAllPass() {
        return onlineCourseAllPass;
    }

    public boolean isOnlineExamAllPass() {
        return onlineExamAllPass;
    }

    public boolean isOfflineExamAllPass() {
        return offlineExamAllPass;
    }
}
