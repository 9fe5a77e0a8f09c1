package com.weldemex.kuozhi.homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * A homework with its questions. resultId is the user's answer sheet for it; answer comes only
 * with the result.
 */
public class HomeWorkModel implements Serializable {
    public int resultId;
    /** The sheet's state: "doing", "reviewing" or "finished". */
    public String status;
    public List<Item> items;

    public static class Item implements Serializable {
        public List<String> answer;
        /** "right", "wrong", "noAnswer" or, for an essay, "none" until it is reviewed. */
        public String status;
    }
}
