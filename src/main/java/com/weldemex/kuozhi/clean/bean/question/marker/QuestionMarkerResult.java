package com.weldemex.kuozhi.clean.bean.question.marker;

import java.io.Serializable;

/**
 * The user's answers to a task's pop-up questions; status "finished" once all are answered.
 */
public class QuestionMarkerResult implements Serializable {
    private String status;

    public boolean isFinished() {
        return "finished".equals(status);
    }
}
