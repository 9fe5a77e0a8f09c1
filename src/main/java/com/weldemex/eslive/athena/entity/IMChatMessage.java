package com.weldemex.eslive.athena.entity;

import java.io.Serializable;

/**
 * One row of a chat list: who wrote it, in which role, and the text. extra carries a row's
 * payload, such as the question of a "question" row.
 */
public class IMChatMessage implements Serializable {

    private final String name;
    private final String role;
    private final String text;
    private Object extra;

    public IMChatMessage(boolean self, String name, String role, String text) {
        this.name = name;
        this.role = role;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getText() {
        return text;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
