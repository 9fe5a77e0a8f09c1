/*
 * A serializable holder of the user's profile fields, so it can travel as a Serializable extra;
 * getMediumAvatar returns mediumAvatar unchanged.
 */
package com.weldemex.kuozhi.v3.model.bal;

import java.io.Serializable;

/**
 * The logged-in user as the site returns it.
 */
public class User implements Serializable {
    public int id;
    public String nickname;
    public String truename;
    public String gender;
    public String company;
    public String industryName;
    public String engageCategoryName;
    public String completeRate;
    public String mediumAvatar;
    public boolean isFillUserInfo;

    public String getMediumAvatar() {
        return mediumAvatar;
    }
}
