package com.weldemex.kuozhi.v3.entity.lesson;

/**
 * A task's playable content: the media to play and, for documents and audio, the HTML text.
 */
public class LessonItem {
    public String mediaUri;
    public String content;
}
