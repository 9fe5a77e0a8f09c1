package com.weldemex.kuozhi.clean.bean.mystudy;

import java.io.Serializable;
import java.util.List;

/**
 * The graded answers of an exam.
 */
public class ExamResultModel implements Serializable {

    public static class QuestionResultsBean implements Serializable {

        /**
         * One answer: what was given, its status ("right", "wrong", "noAnswer") and score.
         */
        public static class TestResultBean implements Serializable {
            public List<String> answer;
            public String status;
            public String score;
        }
    }
}
