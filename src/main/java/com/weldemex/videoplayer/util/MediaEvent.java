package com.weldemex.videoplayer.util;

/**
 * A player event handed to the callbacks; type is one of the codes below.
 */
public class MediaEvent {

    public static final int PLAYING = 260;
    public static final int PAUSED = 262;
    public static final int END_REACHED = 265;
    public static final int TIME_CHANGED = 267;

    public final int type;

    public MediaEvent(int type) {
        this.type = type;
    }
}
