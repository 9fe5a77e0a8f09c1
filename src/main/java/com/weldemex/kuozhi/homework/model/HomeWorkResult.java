package com.weldemex.kuozhi.homework.model;

import java.io.Serializable;

/**
 * A user's answer sheet for a homework and how it was graded.
 */
public class HomeWorkResult implements Serializable {
    public int homeworkId;
    public int itemCount;
}
