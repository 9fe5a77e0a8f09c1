package com.weldemex.kuozhi.v3.model.sys;

/**
 * The name a MessageEngine message is sent and listened to under.
 */
public class MessageType {
    public String type;

    public MessageType(String type) {
        this.type = type;
    }
}
