package com.weldemex.kuozhi.clean.bean.question.marker;

import java.io.Serializable;
import java.util.List;

/**
 * The user's answers to a task's pop-up questions; status "finished" once all are answered.
 */
public class QuestionMarkerResult implements Serializable {
    private String status;

    /** One row per marker, in the order of their seconds. */
    private List<Record> records;

    public boolean isFinished() {
        return "finished".equals(status);
    }

    public List<Record> getRecords() {
        return records;
    }

    /**
     * The user's answers at one marker: rightCount of questionCount right; answered once any is.
     */
    public static class Record implements Serializable {
        public int second;
        public int questionCount;
        public int rightCount;
        public boolean answered;
    }
}
