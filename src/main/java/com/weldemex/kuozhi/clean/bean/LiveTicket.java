package com.weldemex.kuozhi.clean.bean;

/**
 * Entry to a live that is not a course task: the room to open.
 */
public class LiveTicket {
    private String roomUrl;

    public String getRoomUrl() {
        return roomUrl;
    }
}
