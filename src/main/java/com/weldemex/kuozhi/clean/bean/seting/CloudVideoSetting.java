package com.weldemex.kuozhi.clean.bean.seting;

/**
 * The school's video player settings.
 */
public class CloudVideoSetting {
    public boolean watermarkEnabled;
    public String watermark;
    public boolean fingerprintEnabled;
}
