package com.weldemex.kuozhi.clean.utils.biz;

import com.weldemex.kuozhi.clean.bean.TaskEvent;

/**
 * What a task screen does with the site's answers to TaskFinishHelper's reports.
 */
public interface TaskFinishActionHelper {

    /** The end of the media finished the task. */
    void onShowFinishDialog(TaskEvent taskEvent);

    /** The user's finish was answered. */
    void onFinish(TaskEvent event);

    /** A periodic report was answered. */
    void onDoing(TaskEvent event);

    /** The session started. */
    void onResume(TaskEvent event);

    /** The furthest second reached, sent with each report. */
    int getLastLearnTime();
}
