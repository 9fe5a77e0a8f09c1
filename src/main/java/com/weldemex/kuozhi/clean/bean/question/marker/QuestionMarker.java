/*
 * Holds one pop-up point of a video task as plain Serializable data: the second it fires at and
 * the questions shown there, each with its type, stem, right answers and the user's answers.
 */
package com.weldemex.kuozhi.clean.bean.question.marker;

import com.weldemex.kuozhi.v3.model.bal.test.QuestionType;

import java.io.Serializable;
import java.util.List;

/**
 * The questions that pop up at one second of a video task.
 */
public class QuestionMarker implements Serializable {
    private int second;
    private List<Item> questionMarkers;

    public int getSecond() {
        return second;
    }

    public List<Item> getQuestionMarkers() {
        return questionMarkers;
    }

    /**
     * One question shown at the marker; answer and userAnswer are both lists of strings, so
     * several chosen options fit in one question.
     */
    public static class Item implements Serializable {
        private QuestionType type;
        private String stem;
        private List<String> answer;
        /** The user's answer; null when not answered. */
        private List<String> userAnswer;

        public QuestionType getType() {
            return type;
        }

        public String getStem() {
            return stem;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public List<String> getUserAnswer() {
            return userAnswer;
        }
    }
}
