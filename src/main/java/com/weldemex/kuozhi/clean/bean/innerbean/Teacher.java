/*
 * Serializable teacher record whose getters choose which name and avatar value to show.
 */
package com.weldemex.kuozhi.clean.bean.innerbean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 教师信息
 */
public class Teacher implements Serializable {

    public int id;
    public String title;
    public Avatar avatar;
    private String nickname;
    private String truename;

    /**
     * Prefers truename, and falls back to nickname (which may itself be null) when truename is
     * null or empty.
     */
    public String getName() {
        if (!TextUtils.isEmpty(truename)) {
            return truename;
        }
        return nickname;
    }

    public String getAvatar() {
        // Without an avatar this returns an empty string rather than null.
        if (avatar == null) {
            return "";
        }
        return avatar.middle;
    }
}
