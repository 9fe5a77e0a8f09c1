package com.weldemex.kuozhi.clean.bean.mystudy;

import java.io.Serializable;
import java.util.List;

/**
 * A test question. A material question holds its sub-questions in subs (test paper items) or
 * items (question list).
 */
public class QuestionBean implements Serializable {
    private String type;
    private List<QuestionBean> subs;
    private List<QuestionBean> items;

    public String getType() {
        return type;
    }

    public List<QuestionBean> getSubs() {
        return subs;
    }

    public List<QuestionBean> getItems() {
        return items;
    }
}
