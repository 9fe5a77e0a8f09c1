package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.v3.model.bal.User;

/**
 * The user's membership of a course; user is null when the user has not joined it.
 */
public class CourseMember {
    public User user;
}
