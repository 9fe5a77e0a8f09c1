package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

/**
 * A task of a course. startTime and endTime are epoch seconds (lives); result is the user's
 * progress, null before the first visit. finishType names the rule that finishes the task
 * ("end", "time" with finishData minutes, or a manual finish otherwise).
 */
public class CourseTask implements Serializable {
    public int id;
    public String title;
    public String type;
    public long startTime;
    public long endTime;
    public String finishType;
    public String finishData;
    public Activity activity;
    public TaskResult result;

    public boolean isFinished() {
        return result != null && TaskResultEnum.FINISH.toString().equals(result.status);
    }

    public String getTaskFinishCommentByFinishType() {
        if ("end".equals(finishType)) {
            return "学到最后即可完成";
        }
        if ("time".equals(finishType)) {
            return String.format("学习满%s分钟即可完成", finishData);
        }
        return "点击完成即可完成";
    }

    public static class Activity implements Serializable {
        /** HTML introduction. */
        public String remark;
        /** "ungenerated", "generated" or "videoGenerated". */
        public String replayStatus;
    }

    public static class TaskResult implements Serializable {
        public String status;
        /** Seconds into the task where the user stopped. */
        public int lastLearnTime;

        public int getLastLearnTime() {
            return lastLearnTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
