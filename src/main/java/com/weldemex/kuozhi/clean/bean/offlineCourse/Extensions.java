package com.weldemex.kuozhi.clean.bean.offlineCourse;

/**
 * The sections of the offline course detail page, the keys of its tab titles.
 */
public enum Extensions {
    SUMMARY, CLASS_INFO
}
