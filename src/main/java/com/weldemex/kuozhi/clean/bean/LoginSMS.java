/*
 * Serializable holder for an SMS login response, carrying a limitError text and an smsToken, each
 * read and written through a plain getter and setter pair.
 */
package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

public class LoginSMS implements Serializable {

    private String limitError;
    private String smsToken;

    public String getLimitError() {
        return limitError;
    }

    public void setLimitError(String limitError) {
        this.limitError = limitError;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
