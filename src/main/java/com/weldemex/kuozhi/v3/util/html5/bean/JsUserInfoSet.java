package com.weldemex.kuozhi.v3.util.html5.bean;

/**
 * The data of the page's "user-info-filled" message.
 */
public class JsUserInfoSet {
    private String truename;

    public String getTruename() {
        return truename;
    }
}
