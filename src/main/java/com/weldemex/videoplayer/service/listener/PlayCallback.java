package com.weldemex.videoplayer.service.listener;

import com.weldemex.videoplayer.util.MediaEvent;

/**
 * Receives the events of a bound player, on the main thread.
 */
public interface PlayCallback {

    /** Playing, paused, time changed and end reached. */
    void onMediaPlayerEvent(MediaEvent event);

    /** Events about the loaded media itself; this player sends none. */
    void onMediaEvent(MediaEvent mediaEvent);
}
