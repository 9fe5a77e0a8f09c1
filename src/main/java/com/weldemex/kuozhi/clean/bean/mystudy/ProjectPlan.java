package com.weldemex.kuozhi.clean.bean.mystudy;

import java.io.Serializable;
import java.util.List;

/**
 * Parts of a project plan as its detail lists show them.
 */
public class ProjectPlan implements Serializable {

    /**
     * One item of a plan or offline class: a lesson, sign-in or exam with its homework.
     */
    public static class ItemsDetailBean implements Serializable {
        public String title;
        public long startTime;
        public long endTime;
        public String place;
        public List<OfflineCourseHomework> homeworks;

        public static class OfflineCourseHomework implements Serializable {
            public String title;
            public String status;
        }
    }
}
