/*
 * Declares the calls a player screen makes on a controller overlay: anchoring it, binding a
 * MediaPlayerControl, showing it with or without a timeout, hiding it, and shown and hidden hooks.
 */
package com.weldemex.eslive.athena.player;

import android.view.View;
import android.widget.MediaController;

/**
 * A media controller shown over a player view.
 */
public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();

    void showOnce(View view);

    interface OnShowListener {
        void onShown();
    }

    interface OnHiddenListener {
        void onHidden();
    }
}
