package com.weldemex.kuozhi.clean.bean;

/**
 * A row of the live list. Dates are UTC strings; duration is in minutes. For a course live,
 * targetType is "course", courseId its course and id its task.
 */
public class TrainingLive {
    private int id;
    private String title;
    private Teacher teacher;
    private String startDate;
    private String endDate;
    private int replayId;
    private int duration;
    private String targetType;
    private int targetId;
    private int courseId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getReplayId() {
        return replayId;
    }

    public int getDuration() {
        return duration;
    }

    public String getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getCourseId() {
        return courseId;
    }

    public static class Teacher {
        private String nickname;
        private String mediumAvatar;

        public String getNickname() {
            return nickname;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }
    }
}
