package com.weldemex.kuozhi.v3.model.sys;

/**
 * A MessageEngine message as its listeners receive it.
 */
public class WidgetMessage {
    public MessageType type;

    public WidgetMessage(MessageType type) {
        this.type = type;
    }
}
