package com.weldemex.videoplayer.media;

import android.net.Uri;

/**
 * A media item the player loads: its location.
 */
public class MediaWrapper {

    private final Uri mUri;

    public MediaWrapper(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }
}
