/*
 * Gives bound clients a MediaPlayer for audio and reports its state to the registered
 * PlayCallbacks. loadMedia releases any earlier player and prepares the new one asynchronously,
 * and the prepared listener makes a pending seek and calls play. play, pause and the completion
 * listener send PLAYING, PAUSED and END_REACHED, and a main-thread tick sends TIME_CHANGED while
 * playback runs. Before any item is prepared, play does nothing and the time queries report the
 * pending seek or 0.
 */
package com.weldemex.videoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.service.listener.PlayCallback;
import com.weldemex.videoplayer.util.MediaEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one audio item at a time through Android's MediaPlayer for the screens bound to it.
 * Times are in milliseconds. A seek asked for before the item is prepared is kept and made once it
 * is; a loaded item starts playing as soon as it is prepared. While playing, the callbacks get a
 * time-changed event every half second.
 */
public class AudioPlayerService extends Service {

    private static final String TAG = "AudioPlayerService";
    private static final long TICK_MS = 500;

    private final IBinder mBinder = new LocalBinder();
    /**
     * Kept in registration order; addCallback ignores a callback that is already present.
     */
    private final List<PlayCallback> mCallbacks = new ArrayList<>();
    /**
     * Bound to the main looper, so ticks and the events they send run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The tick stops itself once playback stops; play posts it again.
            if (isPlaying()) {
                send(MediaEvent.TIME_CHANGED);
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    /**
     * -1 means no pending seek.
     */
    private long mPendingSeek = -1;
    private float mRate = 1.0f;

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    public void addCallback(PlayCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(PlayCallback callback) {
        mCallbacks.remove(callback);
    }

    public void loadMedia(MediaWrapper media) {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            // A seek asked for before preparation finished is made before playback starts, and
            // then cleared.
            if (mPendingSeek >= 0) {
                mp.seekTo((int) mPendingSeek);
                mPendingSeek = -1;
            }
            play();
        });
        mPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mTick);
            send(MediaEvent.END_REACHED);
        });
        try {
            mPlayer.setDataSource(this, media.getUri());
            mPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Log.w(TAG, "cannot load " + media.getUri(), e);
        }
    }

    public void play() {
        // Returns before preparation or while already playing, so repeated calls send no second
        // PLAYING event.
        if (!mPrepared || mPlayer.isPlaying()) {
            return;
        }
        mPlayer.start();
        applyRate();
        send(MediaEvent.PLAYING);
        // Removing before posting keeps a single tick chain running.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            mHandler.removeCallbacks(mTick);
            send(MediaEvent.PAUSED);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public long getTime() {
        // Before preparation the pending seek is reported, or 0 if none; seek(5000) on an item
        // still preparing reads 5000.
        return mPrepared ? mPlayer.getCurrentPosition() : Math.max(mPendingSeek, 0);
    }

    public long getLength() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public void seek(long time) {
        if (mPrepared) {
            mPlayer.seekTo((int) time);
        } else {
            mPendingSeek = time;
        }
    }

    /**
     * The playback speed, 1.0 being normal; kept for the items loaded later.
     */
    public void setRate(float rate) {
        mRate = rate;
        if (isPlaying()) {
            applyRate();
        }
    }

    private void applyRate() {
        mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mRate));
    }

    private void send(int type) {
        MediaEvent event = new MediaEvent(type);
        // Iterates over a copy, so a callback can add or remove callbacks while an event is being
        // sent.
        for (PlayCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onMediaPlayerEvent(event);
        }
    }

    /**
     * mPendingSeek is left as it is, so a seek asked for before loadMedia applies to the new item.
     */
    private void release() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
