package com.weldemex.kuozhi.v3.model.sys;

import android.os.Bundle;

/**
 * A MessageEngine message as its listeners receive it.
 */
public class WidgetMessage {
    public MessageType type;
    public Bundle data;

    public WidgetMessage(MessageType type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
