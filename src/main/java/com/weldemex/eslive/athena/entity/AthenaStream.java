/*
 * Holds one stream's state as read from a room signal. The video and audio checks treat only the
 * exact string "on" as on, so a null or any other value reads as off.
 */
package com.weldemex.eslive.athena.entity;

import java.io.Serializable;

/**
 * A stream of the room ("main-video" or "desktop-video"): its state and where it plays.
 */
public class AthenaStream implements Serializable {

    private String useFor;
    private String videoStatus;
    private String audioStatus;
    private boolean complete;
    private String playUrl;
    private String playStream;

    public String getUseFor() {
        return useFor;
    }

    public boolean isVideoStatusOn() {
        return "on".equals(videoStatus);
    }

    public boolean isAudioStatusOn() {
        return "on".equals(audioStatus);
    }

    public boolean isComplete() {
        return complete;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayStream() {
        return playStream;
    }
}
