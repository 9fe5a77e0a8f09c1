package com.weldemex.kuozhi.clean.bean.mystudy;

import java.io.Serializable;

/**
 * The graded answers of an exam.
 */
public class ExamResultModel implements Serializable {

    public static class QuestionResultsBean implements Serializable {

        /**
         * One graded answer.
         */
        public static class TestResultBean implements Serializable {
        }
    }
}
