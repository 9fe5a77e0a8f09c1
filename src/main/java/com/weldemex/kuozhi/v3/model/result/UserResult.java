package com.weldemex.kuozhi.v3.model.result;

import com.weldemex.kuozhi.v3.model.bal.User;

/**
 * A login answer: the user and the token that later requests carry.
 */
public class UserResult {
    public User user;
    public String token;
}
