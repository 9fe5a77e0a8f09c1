/*
 * Holds one training entry as plain mutable fields, each read and written through a getter and
 * setter pair with no checks. The one derived accessor, getPicture, picks the image to show: the
 * middle image of the nested cover when a cover is set, otherwise the separately stored middle
 * picture string.
 */
package com.weldemex.kuozhi.clean.bean.seting;

import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

public class TrainingData {

    private int taskNum;
    private int id;
    /**
     * Nested image holder; when present it takes priority over middlePicture in getPicture.
     */
    private Cover cover;
    /**
     * Fallback image, read by getPicture only while cover is null.
     */
    private String middlePicture;
    private String title;
    private float evaluationScore;
    private int defaultCourseId;
    private int audioVideoDuration;
    private boolean isStudent;
    private int studentNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(float evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public int getDefaultCourseId() {
        return defaultCourseId;
    }

    public void setDefaultCourseId(int defaultCourseId) {
        this.defaultCourseId = defaultCourseId;
    }

    public int getAudioVideoDuration() {
        return audioVideoDuration;
    }

    public void setAudioVideoDuration(int audioVideoDuration) {
        this.audioVideoDuration = audioVideoDuration;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public String getMiddlePicture() {
        return middlePicture;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }

    /**
     * Returns cover.middle whenever the cover object exists, even if that field is null or empty;
     * middlePicture is used only when the cover itself is absent, so a set cover with no middle
     * image yields that empty value rather than falling back.
     */
    public String getPicture() {

        if (cover != null) {
            return cover.middle;
        } else {
            return middlePicture;
        }
    }
}
