package com.weldemex.kuozhi.clean.bean;

/**
 * An EventBus event: a type code and an optional body.
 */
public class MessageEvent<T> {
    private final int type;
    private T messageBody;

    public MessageEvent(T messageBody, int type) {
        this.messageBody = messageBody;
        this.type = type;
    }

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public T getMessageBody() {
        return messageBody;
    }
}
