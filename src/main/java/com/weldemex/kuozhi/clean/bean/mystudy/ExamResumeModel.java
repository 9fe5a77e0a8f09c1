/*
 * Holds the data for resuming an exam and flattens it into lists of questions that can be
 * answered. testPaperItems groups questions by type. getQuestionList walks that map and replaces
 * each material question with its sub-questions. getQuestionsByItems does the same over the plain
 * questions list, using each material question's items instead. The nested Question type keeps a
 * raw test result and converts it to a typed result only when it is read.
 */
package com.weldemex.kuozhi.clean.bean.mystudy;

import com.weldemex.kuozhi.clean.utils.GsonUtils;
import com.weldemex.kuozhi.v3.model.bal.test.QuestionType;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc func:继续考试
 */

public class ExamResumeModel implements Serializable {


    /**
     * LinkedHashMap keeps the order in which types were inserted, and that order sets the order of
     * getQuestionList.
     */
    private LinkedHashMap<QuestionType, List<QuestionBean>> testPaperItems;
    private List<QuestionBean> questions;
    private List<QuestionBean> questionList;

    public LinkedHashMap<QuestionType, List<QuestionBean>> getTestPaperItems() {
        return testPaperItems;
    }

    public void setTestPaperItems(LinkedHashMap<QuestionType, List<QuestionBean>> testPaperItems) {
        this.testPaperItems = testPaperItems;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionBean> questions) {
        this.questions = questions;
    }

    /**
     * 按题型顺序存储的问题列表，材料题展开为子题
     */
    public List<QuestionBean> getQuestionList() {
        // The same list object is reused and refilled on every call, so a list passed to
        // setQuestionList or returned earlier gets the rebuilt contents. testPaperItems must be
        // set before this is called.
        if (questionList == null) {
            questionList = new ArrayList<>();
        } else {
            questionList.clear();
        }

        for (Map.Entry<QuestionType, List<QuestionBean>> entry : testPaperItems.entrySet()) {
            // A material parent is never added itself; only its non-empty subs are, so a material
            // question without subs adds nothing.
            if (entry.getKey().equals(QuestionType.material)) {
                for (QuestionBean questionBean : entry.getValue()) {
                    if (questionBean.getSubs() != null && questionBean.getSubs().size() > 0) {
                        questionList.addAll(questionBean.getSubs());
                    }
                }
            } else {
                questionList.addAll(entry.getValue());
            }
        }

        return questionList;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * 按原始顺序存储的问题列表
     */
    public List<QuestionBean>  getQuestionsByItems() {
        List<QuestionBean> list = new ArrayList<>();
        for (QuestionBean question : questions) {
            // The type is matched against the enum constant's name as a string. questions must be
            // set before this is called.
            if (question.getType().equals(QuestionType.material.name())) {
                list.addAll(question.getItems());
            } else {
                list.add(question);
            }
        }
        return list;
    }

    public static class Question implements Serializable {

        private String id;
        private Object testResult;
        private List<Question> subs;

        public ExamResultModel.QuestionResultsBean.TestResultBean getTestResult() {
            // Gson reads a JSON object into an Object field as a LinkedTreeMap, so the value is
            // serialized back to JSON and parsed as TestResultBean. Null or any other shape
            // returns null.
            if (testResult instanceof LinkedTreeMap) {
                return GsonUtils.parseJson(GsonUtils.parseString(testResult), ExamResultModel.QuestionResultsBean.TestResultBean.class);
            } else {
                return null;
            }
        }

        public void setTestResult(Object testResult) {
            this.testResult = testResult;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Question> getSubs() {
            return subs;
        }

        public void setSubs(List<Question> subs) {
            this.subs = subs;
        }
    }
}
