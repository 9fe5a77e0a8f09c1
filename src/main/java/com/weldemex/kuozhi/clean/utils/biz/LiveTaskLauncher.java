/*
 * Takes an activity, a course task and the live ticket JSON through the Builder, then launch()
 * chooses which live screen to open. Every optional ticket field is read through string(), so a
 * missing object or field reads as "" instead of failing. The task's title becomes the screen
 * title for every branch except the replay.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldemex.eslive.athena.ui.AthenaLivePlayerActivity;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.v3.eslive.live.LiveActivity;
import com.weldemex.v3.eslive.replay.ReplayActivity;

/**
 * Opens a live task from its ticket: a ticket with a roomUrl opens that web live room; otherwise
 * the live service at extra.url admits user.token to the live room (the athena player when
 * extra.provider is "athena"), or to the replay when replayState is true.
 */
public class LiveTaskLauncher {

    private final Activity mActivity;
    private final CourseTask mCourseTask;
    private final JsonObject mLiveTick;

    /**
     * The builder's fields are copied here, so later setter calls on the builder do not affect
     * this launcher.
     */
    private LiveTaskLauncher(Builder builder) {
        mActivity = builder.mActivity;
        mCourseTask = builder.mCourseTask;
        mLiveTick = builder.mLiveTick;
    }

    public static Builder build() {
        return new Builder();
    }

    public void launch() {
        String roomUrl = string(mLiveTick, "roomUrl");
        // A non-empty roomUrl wins over every other field, even when replayState is true.
        if (!roomUrl.isEmpty()) {
            H5WebViewActivity.toWebLiveActivity(mActivity, roomUrl, mCourseTask.title);
            return;
        }
        // A ticket without extra or url gives "" as the url passed on.
        String url = string(mLiveTick.getAsJsonObject("extra"), "url");
        String token = string(mLiveTick.getAsJsonObject("user"), "token");
        JsonElement replayState = mLiveTick.get("replayState");
        // A missing replayState means live; replay is checked before the provider, so an "athena"
        // replay still opens ReplayActivity.
        if (replayState != null && replayState.getAsBoolean()) {
            ReplayActivity.launch(mActivity, url, token);
        } else if ("athena".equals(string(mLiveTick.getAsJsonObject("extra"), "provider"))) {
            AthenaLivePlayerActivity.launch(mActivity, url, token, mCourseTask.title);
        } else {
            LiveActivity.launch(mActivity, url, token, mCourseTask.title);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        // A null object, a missing field or JSON null all give ""; a number or boolean primitive
        // gives its text form.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static class Builder {
        private Activity mActivity;
        private CourseTask mCourseTask;
        private JsonObject mLiveTick;

        public Builder init(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setCourseTask(CourseTask courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        public Builder setLiveTick(JsonObject liveTick) {
            mLiveTick = liveTick;
            return this;
        }

        public LiveTaskLauncher build() {
            return new LiveTaskLauncher(this);
        }
    }
}
