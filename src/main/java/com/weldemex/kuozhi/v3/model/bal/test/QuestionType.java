package com.weldemex.kuozhi.v3.model.bal.test;

/**
 * Question types with the names shown to the user.
 */
public enum QuestionType {
    single_choice("单选题"), choice("多选题"), uncertain_choice("不定项选择题"), determine("判断题"),
    fill("填空题"), essay("问答题"), material("材料题");

    public final String name;

    QuestionType(String name) {
        this.name = name;
    }
}
