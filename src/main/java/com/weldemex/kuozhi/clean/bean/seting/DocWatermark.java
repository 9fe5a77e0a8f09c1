package com.weldemex.kuozhi.clean.bean.seting;

/**
 * The watermark drawn over documents.
 */
public class DocWatermark {
    public boolean enabled;
    public String content;
    public String color;
    public float alpha;
}
