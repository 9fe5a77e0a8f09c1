package com.weldemex.kuozhi.clean.bean.seting;

/**
 * The school's course display settings, stored as text.
 */
public class CourseSetting {
    public String showStudentNumEnabled;
    public String chapterName;
    public String partName;
}
