/*
 * Maps task types to the lower-case strings that CourseTask.type holds; callers compare task.type
 * against toString(), not name().
 */
package com.weldemex.kuozhi.clean.module.course.task.catalog;

/**
 * Task types, as CourseTask.type names them.
 */
public enum TaskTypeEnum {
    LIVE("live"), AUDIO("audio"), VIDEO("video");

    private final String mName;

    TaskTypeEnum(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
