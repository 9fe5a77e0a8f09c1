package com.weldemex.kuozhi.clean.bean.seting;

/**
 * The school's user settings.
 */
public class UserSetting {
    public String registerMode;
    public boolean nicknameEnabled;

    /**
     * The defaults used when the site can't be read.
     */
    public void init() {
        registerMode = "mobile";
        nicknameEnabled = true;
    }
}
