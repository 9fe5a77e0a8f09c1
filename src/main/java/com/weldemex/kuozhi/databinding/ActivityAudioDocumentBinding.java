/*
 * Gives typed access to the views of the activity_audio_document layout, which holds a toolbar, a
 * scrollable text area, a panel of playback image buttons, a seek bar, time and speed labels, and
 * a no-document placeholder. The inflate overloads create the tree and hand its root to bind. bind
 * resolves all seventeen children by ID before calling the private constructor. If any lookup
 * comes back null, bind abandons the block and throws, naming the first ID it could not find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ActivityAudioDocumentBinding implements ViewBinding {
    /**
     * Layout root. bind casts its argument to LinearLayout, so it only accepts a tree whose top
     * element is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAudioSwitch;

    @NonNull
    public final ImageView ivInvisiblePlay;

    @NonNull
    public final ImageView ivNoAudioDoc;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPlayBack;

    @NonNull
    public final ImageView ivPlayForward;

    @NonNull
    public final ImageView ivPlayMode;

    @NonNull
    public final RelativeLayout rlAudioControllerPanel;

    @NonNull
    public final RelativeLayout rlAudioPanel;

    @NonNull
    public final RelativeLayout rlNoAudioDoc;

    @NonNull
    public final SeekBar sbControllerProgress;

    @NonNull
    public final ScrollView svAudioDocument;

    /**
     * Typed as the AndroidX AppCompat Toolbar. A framework android.widget.Toolbar carrying the
     * same ID would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAudioDocument;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Private and unchecking: only bind calls it, after confirming every argument is non-null.
     */
    private ActivityAudioDocumentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAudioSwitch, @NonNull ImageView ivInvisiblePlay,
            @NonNull ImageView ivNoAudioDoc, @NonNull ImageView ivPlay,
            @NonNull ImageView ivPlayBack, @NonNull ImageView ivPlayForward,
            @NonNull ImageView ivPlayMode, @NonNull RelativeLayout rlAudioControllerPanel,
            @NonNull RelativeLayout rlAudioPanel, @NonNull RelativeLayout rlNoAudioDoc,
            @NonNull SeekBar sbControllerProgress, @NonNull ScrollView svAudioDocument,
            @NonNull Toolbar toolbar, @NonNull TextView tvAudioDocument,
            @NonNull TextView tvEndTime, @NonNull TextView tvSpeed, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.ivAudioSwitch = ivAudioSwitch;
        this.ivInvisiblePlay = ivInvisiblePlay;
        this.ivNoAudioDoc = ivNoAudioDoc;
        this.ivPlay = ivPlay;
        this.ivPlayBack = ivPlayBack;
        this.ivPlayForward = ivPlayForward;
        this.ivPlayMode = ivPlayMode;
        this.rlAudioControllerPanel = rlAudioControllerPanel;
        this.rlAudioPanel = rlAudioPanel;
        this.rlNoAudioDoc = rlNoAudioDoc;
        this.sbControllerProgress = sbControllerProgress;
        this.svAudioDocument = svAudioDocument;
        this.toolbar = toolbar;
        this.tvAudioDocument = tvAudioDocument;
        this.tvEndTime = tvEndTime;
        this.tvSpeed = tvSpeed;
        this.tvStartTime = tvStartTime;
    }

    /**
     * Same object that was passed to bind, narrowed to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a detached tree: null parent, no attachment.
     */
    @NonNull
    public static ActivityAudioDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the parent only supplies layout parameters and the
        // returned view is the layout's root, not the parent. Attaching is then done explicitly
        // below.
        View root = inflater.inflate(R.layout.activity_audio_document, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioDocumentBinding bind(@NonNull View rootView) {
        // Records the ID under lookup, so the error path after the block knows which view was
        // absent.
        int id;
        // Labeled block used as a single exit for all seventeen null checks; falling out of it
        // means some lookup failed.
        missingId: {
            // Order of lookups decides which ID is reported. If both iv_audio_switch and tv_speed
            // were missing, only iv_audio_switch would be named.
            id = R.id.iv_audio_switch;
            ImageView ivAudioSwitch = rootView.findViewById(id);
            if (ivAudioSwitch == null) {
                break missingId;
            }

            id = R.id.iv_invisible_play;
            ImageView ivInvisiblePlay = rootView.findViewById(id);
            if (ivInvisiblePlay == null) {
                break missingId;
            }

            id = R.id.iv_no_audio_doc;
            ImageView ivNoAudioDoc = rootView.findViewById(id);
            if (ivNoAudioDoc == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_play_back;
            ImageView ivPlayBack = rootView.findViewById(id);
            if (ivPlayBack == null) {
                break missingId;
            }

            id = R.id.iv_play_forward;
            ImageView ivPlayForward = rootView.findViewById(id);
            if (ivPlayForward == null) {
                break missingId;
            }

            id = R.id.iv_play_mode;
            ImageView ivPlayMode = rootView.findViewById(id);
            if (ivPlayMode == null) {
                break missingId;
            }

            id = R.id.rl_audio_controller_panel;
            RelativeLayout rlAudioControllerPanel = rootView.findViewById(id);
            if (rlAudioControllerPanel == null) {
                break missingId;
            }

            id = R.id.rl_audio_panel;
            RelativeLayout rlAudioPanel = rootView.findViewById(id);
            if (rlAudioPanel == null) {
                break missingId;
            }

            id = R.id.rl_no_audio_doc;
            RelativeLayout rlNoAudioDoc = rootView.findViewById(id);
            if (rlNoAudioDoc == null) {
                break missingId;
            }

            id = R.id.sb_controller_progress;
            SeekBar sbControllerProgress = rootView.findViewById(id);
            if (sbControllerProgress == null) {
                break missingId;
            }

            id = R.id.sv_audio_document;
            ScrollView svAudioDocument = rootView.findViewById(id);
            if (svAudioDocument == null) {
                break missingId;
            }

            // Matching the ID is not enough. The found view must also be castable to the AppCompat
            // Toolbar, or the assignment throws ClassCastException instead of the missing-view
            // error.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_audio_document;
            TextView tvAudioDocument = rootView.findViewById(id);
            if (tvAudioDocument == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The root cast is the last point
            // where a wrong layout can fail.
            return new ActivityAudioDocumentBinding((LinearLayout) rootView, ivAudioSwitch,
                    ivInvisiblePlay, ivNoAudioDoc, ivPlay, ivPlayBack, ivPlayForward, ivPlayMode,
                    rlAudioControllerPanel, rlAudioPanel, rlNoAudioDoc, sbControllerProgress,
                    svAudioDocument, toolbar, tvAudioDocument, tvEndTime, tvSpeed, tvStartTime);
        }
        // getResourceName turns the numeric id left from the failed lookup into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked exception, so callers of inflate or bind get no partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
