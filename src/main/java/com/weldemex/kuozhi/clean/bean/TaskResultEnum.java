package com.weldemex.kuozhi.clean.bean;

/**
 * Values of a task result's status.
 */
public enum TaskResultEnum {
    START("start"), FINISH("finish");

    private final String mName;

    TaskResultEnum(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
