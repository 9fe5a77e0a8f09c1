package com.weldemex.kuozhi.homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * A homework with its questions. resultId is the user's answer sheet for it; answer and the
 * user's answers come only with the result.
 */
public class HomeWorkModel implements Serializable {
    public int id;
    public int courseId;
    public int lessonId;
    public String title;
    public int resultId;
    /** The sheet's state: "doing", "reviewing" or "finished". */
    public String status;
    public List<Item> items;

    public static class Item implements Serializable {
        public int id;
        public String type;
        public String stem;
        public List<String> choices;
        public List<String> answer;
        public List<String> userAnswer;
        /** "right", "wrong", "noAnswer" or, for an essay, "none" until it is reviewed. */
        public String status;
    }
}
