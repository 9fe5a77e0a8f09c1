package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A classroom: a set of courses learned together.
 */
public class Classroom {
    public String title;
    public List<CourseProject> courses;
}
