package com.weldemex.kuozhi.clean.bean;

import android.text.TextUtils;

/**
 * The answer to a task report (start, doing, finish): the user's result after it. The site names
 * lastLearnUuid only when a later session of the same user has taken the task over.
 */
public class TaskEvent {
    public CourseTask.TaskResult result;
    public String lastLearnUuid;

    public boolean isLastLearnUuidValid() {
        return !TextUtils.isEmpty(lastLearnUuid);
    }
}
