/*
 * Exposes private fields through getters only, with no setters or constructor, so values arrive
 * only when a reflective reader such as Gson fills them.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

/**
 * A row of the project plan, offline class and offline activity lists. Dates are UTC strings;
 * projectStatus is "notStarted", "inProgress" or "end".
 */
public class OfflineClassInfo {
    private int id;
    private int templateId;
    private String displayTitle;
    private Cover cover;
    /**
     * Kept as raw strings; no date parsing happens here.
     */
    private String startDate;
    private String endDate;
    private String enrollmentStartDate;
    private String enrollmentEndDate;
    /**
     * Stays zero when the source omits the count.
     */
    private int memberNum;
    /**
     * Null when absent; compare with the status strings using equals, as they are text, not an
     * enum.
     */
    private String projectStatus;

    public int getId() {
        return id;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public Cover getCover() {
        return cover;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnrollmentStartDate() {
        return enrollmentStartDate;
    }

    public String getEnrollmentEndDate() {
        return enrollmentEndDate;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getProjectStatus() {
        return projectStatus;
    }
}
