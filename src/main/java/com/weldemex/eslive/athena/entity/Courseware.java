package com.weldemex.eslive.athena.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A courseware of the room and the image URLs of its pages.
 */
public class Courseware implements Serializable {

    private String mediaId;
    private List<String> pages;

    public String getMediaId() {
        return mediaId;
    }

    public List<String> getPages() {
        return pages;
    }
}
