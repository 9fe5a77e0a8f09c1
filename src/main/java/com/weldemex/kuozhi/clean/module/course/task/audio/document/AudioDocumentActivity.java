/*
 * Plays a course's audio task through a bound AudioPlayerService while showing the task's HTML
 * document, and reports learning progress to a finish helper and a watch helper. init reads the
 * task and course from the intent and binds the service. On connection it fills the controls,
 * restores the saved position and asks the presenter for the document and media URL, which comes
 * back through play. Player events are forwarded as messages to ProgressHandler, which updates the
 * buttons, the times and the seconds-based seek bar, and at the end of a track either repeats it
 * or moves to the next audio task. mNaturalSeekProgress, the furthest second reached, is both the
 * limit for forward seeks on an unfinished task and the last learn time the helpers read.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TaskEvent;
import com.weldemex.kuozhi.clean.bean.TaskResultEnum;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingService;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.course.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.clean.module.course.task.catalog.TaskTypeEnum;
import com.weldemex.kuozhi.clean.utils.biz.MediaAudioTaskWatchHelper;
import com.weldemex.kuozhi.clean.utils.biz.TaskFinishActionHelper;
import com.weldemex.kuozhi.clean.utils.biz.TaskFinishHelper;
import com.weldemex.kuozhi.clean.utils.biz.TimeUtils;
import com.weldemex.kuozhi.clean.widget.BottomMenuDialog;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.databinding.ActivityAudioDocumentBinding;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;
import com.weldemex.kuozhi.v3.util.html.EduTagHandler;
import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.service.AudioPlayerService;
import com.weldemex.videoplayer.service.listener.PlayCallback;
import com.weldemex.videoplayer.util.MediaEvent;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.ConvertUtils;
import utils.ToastUtils;

/**
 * Acts as the presenter's view and as a PlayCallback registered with the service, so presenter
 * results and player events both end up updating this screen.
 */
public class AudioDocumentActivity extends BaseActivity<ActivityAudioDocumentBinding, AudioDocumentContract.Presenter> implements AudioDocumentContract.View, PlayCallback {

    /**
     * Intent extra keys written by the launch methods and read back in init.
     */
    private static final String COURSE_TASK = "course_task";
    private static final String COURSE = "course";
    private static final String REMAIN_TIME = "remain_time";

    /**
     * True while the audio panel is expanded; flipped on each tap of ivAudioSwitch, after that
     * tap's animations are started.
     */
    boolean isPanelShow = true;
    private Context mContext;
    /**
     * Playback rate, loaded from settings in init, changed by the speed dialog and applied to the
     * service when it connects.
     */
    float mSpeed = 1.0f;
    BottomMenuDialog mDialog;

    MediaAudioTaskWatchHelper mMediaAudioTaskWatchHelper;
    CourseProject mCourse;
    CourseTask mCourseTask;
    AudioPlayerService mAudioService;
    ServiceConnection mConn;
    SettingService mSettingService = new SettingServiceImpl();
    /**
     * Course items that carry a task, in the presenter's order; stays null until onSaveLessonItems
     * runs, and while it is null playNext does nothing.
     */
    List<CourseItem> mCourseItems;
    ProgressHandler mHandler;
    TaskFinishHelper mTaskFinishHelper;
    private TextView tvFinishTask, ivBack, tvTitle;
    /**
     * When true, seeks past mNaturalSeekProgress are refused. initSeekLock sets it only for a task
     * whose result exists and is not FINISH, and later status changes set it from isFinished.
     */
    private boolean mSeekToDropForwardEnable;
    /**
     * Furthest playback position in whole seconds. It only grows through setLastLearnTime and is
     * reset to 0 by initSeekLock.
     */
    private int mNaturalSeekProgress;
    /**
     * Defaults to 0 when the activity is started through the launch method without remainTime.
     */
    int mRemainTime;

    /**
     * Created in init on the main thread, so handleMessage runs there and may touch views.
     * msg.what is the MediaEvent type, and each case reads the current time and length from the
     * service rather than from the message.
     */
    public static class ProgressHandler extends Handler {
        private final AudioDocumentActivity mActivity;

        public ProgressHandler(AudioDocumentActivity activity) {
            WeakReference<AudioDocumentActivity> weakReference = new WeakReference<>(activity);
            this.mActivity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MediaEvent.PAUSED:
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play_circle));
                    break;
                case MediaEvent.PLAYING:
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pause_circle));
                    // The cast applies to the length before the division, so 185,400 ms becomes
                    // 185 s and any partial second is dropped.
                    int totalSec = (int) mActivity.mAudioService.getLength() / 1000;
                    mActivity.getBinding().tvEndTime.setText(TimeUtils.convertSec2Min(totalSec) + "");
                    // The seek bar works in whole seconds, matching the values written by the
                    // TIME_CHANGED case and by initAudioData.
                    mActivity.getBinding().sbControllerProgress.setMax(totalSec);
                    break;
                case MediaEvent.END_REACHED:
                    // The icon always returns to play; after that, single mode replays, recycle
                    // mode tries the next task, and any other mode leaves playback stopped.
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play_circle));
                    // 单曲播放，重头开始播放
                    if (SettingService.PlayerConfig.MODE_SINGLE == mActivity.mSettingService.getPlayerConfig().getMode()) {
                        mActivity.mAudioService.play();
                    } else if (SettingService.PlayerConfig.MODE_RECYCLE == mActivity.mSettingService.getPlayerConfig().getMode()) {
                        mActivity.playNext();
                    }
                    break;
                case MediaEvent.TIME_CHANGED:
                    int currentSec = (int) mActivity.mAudioService.getTime() / 1000;
                    mActivity.getBinding().tvStartTime.setText(TimeUtils.convertSec2Min(currentSec) + "");
                    // This programmatic setProgress reaches onProgressChanged with fromUser false,
                    // which passes the second to setLastLearnTime; this is how normal playback
                    // advances the seek lock.
                    mActivity.getBinding().sbControllerProgress.setProgress(currentSec);
                    mActivity.getBinding().sbControllerProgress.setSecondaryProgress(currentSec);
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pause_circle));
                    break;
            }
        }
    }

    /**
     * Both objects are read back with getSerializableExtra, so they travel as Serializable extras.
     */
    public static void launch(Context context, CourseTask courseTask, CourseProject course, int remainTime) {
        context.startActivity(new Intent(context, AudioDocumentActivity.class)
                .putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course)
                .putExtra(REMAIN_TIME, remainTime));
    }

    /**
     * Without REMAIN_TIME, init reads mRemainTime as 0.
     */
    public static void launch(Context context, CourseTask courseTask, CourseProject course) {
        context.startActivity(new Intent(context, AudioDocumentActivity.class)
                .putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the current task as a sticky event with code 6; after playNext this is the last
        // task played, not the one launched.
        if (mCourseTask != null) {
            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 6));
        }
        if (null != mAudioService) {
            // The callback is removed before unbinding so the service holds no reference to this
            // destroyed activity.
            mAudioService.removeCallback(this);
        }
        // mConn stays null when init returned early, so no unbind is attempted in that case.
        if (mConn != null) {
            unbindService(mConn);
        }
    }

    /**
     * If either extra is missing, init only shows a toast and returns, leaving no presenter,
     * handler, service binding or listeners on the open screen.
     */
    private void init() {
        mCourse = (CourseProject) getIntent().getSerializableExtra(COURSE);
        mCourseTask = (CourseTask) getIntent().getSerializableExtra(COURSE_TASK);
        mRemainTime = getIntent().getIntExtra(REMAIN_TIME, 0);
        if (null == mCourseTask) {
            ToastUtils.showShort("Task is null");
            return;
        }
        if (null == mCourse) {
            ToastUtils.showShort("Course is null");
            return;
        }

        // The handler must exist before the service is bound, because onMediaPlayerEvent sends
        // every forwarded event through it.
        mHandler = new ProgressHandler(AudioDocumentActivity.this);

        // The presenter works on the course id; the task list it loads comes back through
        // onSaveLessonItems and is what playNext walks.
        mPresenter = new AudioDocumentPresenter(this, mCourse.id);
        mPresenter.onLoadTasks();

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvFinishTask = findViewById(R.id.tv_finish_task);
        tvTitle.setText(mCourseTask.title);

        mSpeed = mSettingService.getPlayerConfig().getMultiple();
        mConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mAudioService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The order matters: the callback and rate are set first, initAudioData reads the
                // current time and length, the optional seek follows, and only then is the
                // document and media requested.
                AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
                mAudioService = binder.getService();
                if (null != mAudioService) {
                    mAudioService.addCallback(AudioDocumentActivity.this);
                    mAudioService.setRate(mSpeed);
                    initAudioData();
                    if (mSeekToDropForwardEnable) {
                        // The server's last learn time is in seconds and seek takes milliseconds,
                        // so 95 becomes 95,000. The flag is true only when initSeekLock found a
                        // non-null result, so result is safe to read here.
                        mAudioService.seek((mCourseTask.result.getLastLearnTime()) * 1000);
                    }
                    mPresenter.onLoadAudioDocument(mCourseTask.id, false);
                }
            }
        };
        // Binding is asynchronous: the service is used from onServiceConnected on, which seeks an
        // unfinished task to the server's last learn time and then loads the document and media.
        bindService(new Intent(this, AudioPlayerService.class), mConn, Context.BIND_AUTO_CREATE);
        // The task counts as finished only when it has a result whose status equals FINISH's
        // string form; a missing result shows the unfinished style.
        setTaskFinishButtonBackground(mCourseTask.result != null && TaskResultEnum.FINISH.toString().equals(mCourseTask.result.status));
        // The seek lock is set before the helpers are built, so their getLastLearnTime callbacks
        // already see the restored mark.
        initSeekLock();
        bindTaskFinishHelper();
        bindMediaAudioTaskWatcher();
        mDialog = new BottomMenuDialog(this);
        // The chosen speed is saved to settings even when no service is bound; it is applied to
        // the player only when one is.
        mDialog.setOnClickListener(speed -> {
            mSpeed = speed;
            getBinding().tvSpeed.setText(speed + "x");
            mSettingService.setPlayerMultiple(speed);
            if (mAudioService != null) {
                mAudioService.setRate(speed);
            }
        });

        getBinding().tvSpeed.setText(mSettingService.getPlayerConfig().getMultiple() + "X");
        mDialog.setSpeed(mSettingService.getPlayerConfig().getMultiple());
        // The icon reflects the saved mode, so the first tap on ivPlayMode switches away from what
        // is shown.
        if (mSettingService.getPlayerConfig().getMode() == SettingService.PlayerConfig.MODE_SINGLE) {
            getBinding().ivPlayMode.setImageDrawable(getResources().getDrawable(R.drawable.play_single_mode));
        } else {
            getBinding().ivPlayMode.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_mode));
        }
        ivBack.setOnClickListener(v -> close());

        getBinding().ivPlayMode.setOnClickListener(v -> {
            // Toggles between the two modes; any value other than MODE_RECYCLE switches to it.
            if (mSettingService.getPlayerConfig().getMode() == SettingService.PlayerConfig.MODE_RECYCLE) {
                mSettingService.setPlayerSingle();
                ToastUtils.showShort(R.string.play_mode_single);
                getBinding().ivPlayMode.setImageDrawable(getResources().getDrawable(R.drawable.play_single_mode));
            } else {
                mSettingService.setPlayerRecycle();
                ToastUtils.showShort(R.string.play_mode_circle_info);
                getBinding().ivPlayMode.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_mode));
            }
        });

        getBinding().ivPlayForward.setOnClickListener(v -> {
            // The target is in milliseconds, 10 s ahead. If the lock refuses it, playback jumps
            // back to the furthest second reached instead of staying put. Without a bound service
            // the player buttons do nothing.
            if (mAudioService == null) {
                return;
            }
            // Example: with the mark at 120 s and playback at 115,000 ms, the target 125,000 ms is
            // second 125, which is past 120, so playback jumps to 120,000 ms and a toast explains
            // why.
            if (getSeekToDropForwardEnable((int) mAudioService.getTime() + 10000)) {
                mAudioService.seek((mNaturalSeekProgress) * 1000);
                Toast.makeText(mContext, getResources().getString(R.string.task_unfinished_and_not_seekbar), Toast.LENGTH_LONG).show();
            } else {
                // An allowed forward jump is applied only while playing; when paused, the tap does
                // nothing.
                if (!mAudioService.isPlaying()) {
                    return;
                }
                // Clamps to one second before the end, so the jump never reaches END_REACHED
                // directly. Example: length 200,000 ms, time 195,000 ms, target 205,000 ms, so it
                // seeks to 199,000 ms.
                if (mAudioService.getLength() <= (int) mAudioService.getTime() + 10000) {
                    mAudioService.seek((int) (mAudioService.getLength() - 1000));
                } else {
                    mAudioService.seek((int) mAudioService.getTime() + 10000);
                }
            }
        });
        // Going back never passes the mark, so there is no lock check. Example: at 7,000 ms it
        // seeks to 0; at 25,000 ms it seeks to 15,000 ms.
        getBinding().ivPlayBack.setOnClickListener(v -> {
            if (mAudioService == null || !mAudioService.isPlaying()) {
                return;
            }
            if (mAudioService.getTime() <= 10000) {
                mAudioService.seek(0);
            } else {
                mAudioService.seek((int) mAudioService.getTime() - 10000);
            }
        });
        getBinding().ivPlay.setOnClickListener(v -> {
            if (mAudioService == null) {
                return;
            }
            if (mAudioService.isPlaying()) {
                // The watcher is paused before the player and resumed after it, so it does not
                // count time while audio is stopped by this button.
                pauseWatcher();
                mAudioService.pause();
                getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle));
            } else {
                if (!mAudioService.isPlaying()) {
                    mAudioService.play();
                    resumeWatcher();
                    getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle));
                }
            }
        });
        getBinding().ivAudioSwitch.setOnClickListener(v -> {
            if (isPanelShow) {
                getBinding().ivAudioSwitch.setImageDrawable(getResources().getDrawable(R.drawable.audio_document_up));
                // The panel slides down by its height minus the switch's bottom edge, which keeps
                // the switch row on screen. The play button moves to half the screen width minus
                // 32 dp and half its own width, and 64 dp up.
                getBinding().rlAudioPanel.animate().translationY(getBinding().rlAudioPanel.getHeight() - getBinding().ivAudioSwitch.getBottom()).setDuration(500);
                getBinding().ivPlay.animate().translationX(getResources().getDisplayMetrics().widthPixels / 2 - ConvertUtils.dp2px(32) - getBinding().ivPlay.getWidth() / 2).translationY(-ConvertUtils.dp2px(64)).setDuration(500);
            } else {
                getBinding().ivAudioSwitch.setImageDrawable(getResources().getDrawable(R.drawable.audio_document_down));
                getBinding().rlAudioPanel.animate().translationY(ConvertUtils.dp2px(0)).setDuration(500);
                getBinding().ivPlay.animate().translationX(0).translationY(0).setDuration(500);
            }
            isPanelShow = !isPanelShow;
        });
        getBinding().tvSpeed.setOnClickListener(v -> {
            mDialog.setSpeed(mSpeed);
            mDialog.show();
        });

        // This runs after bindTaskFinishHelper, so when the course has a finish rule, its click
        // listener replaces the one that calls mTaskFinishHelper.finish().
        initFinishTaskStatus();
    }

    /**
     * The mark is reset to 0 and then raised to the task's saved last learn time. A task with no
     * result is left unlocked, as is a finished one.
     */
    private void initSeekLock() {
        mNaturalSeekProgress = 0;
        if (mCourseTask != null && mCourseTask.result != null && !TaskResultEnum.FINISH.toString().equals(mCourseTask.result.status)) {
            setLastLearnTime(mCourseTask.result.getLastLearnTime());
            setSeekToDropForwardEnable(true);
        } else {
            setSeekToDropForwardEnable(false);
        }
    }

    private void initFinishTaskStatus() {
        // Only courses with a finish rule get this style, and there a tap shows the task's finish
        // condition text instead of finishing it.
        if (mCourse.isOpenTaskFinishRule()) {
            tvFinishTask.setText(getString(R.string.task_finish_conditions));
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.disabled2_hint_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_bg));
            tvFinishTask.setOnClickListener((View v) -> {
                if (mCourseTask == null) {
                    return;
                }
                ToastUtils.show(this, mCourseTask.getTaskFinishCommentByFinishType());
            });
        }
    }

    /**
     * Needs a bound service because every value comes from it; the listener is attached again each
     * time the service connects.
     */
    private void initAudioData() {
        int currentSec = (int) mAudioService.getTime() / 1000;
        int totalSec = (int) mAudioService.getLength() / 1000;
        getBinding().tvStartTime.setText(TimeUtils.convertSec2Min(currentSec) + "");
        getBinding().tvEndTime.setText(TimeUtils.convertSec2Min(totalSec) + "");
        getBinding().sbControllerProgress.setMax(totalSec);
        getBinding().sbControllerProgress.setProgress(currentSec);
        getBinding().sbControllerProgress.setSecondaryProgress(currentSec);
        getBinding().sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("flag--", "onProgressChanged: " + progress);
                // Only programmatic changes advance the mark, so dragging the thumb ahead can
                // never unlock later positions.
                if (!fromUser) {
                    setLastLearnTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("flag--", "onStartTrackingTouch: " + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("flag--", "onStopTrackingTouch: " + seekBar.getProgress());
                // The progress is in seconds and is turned into milliseconds only to be divided
                // back. Example: with the mark at 120 and the thumb released at 300, the bar
                // returns to 120 and the player seeks to 120,000 ms.
                if (getSeekToDropForwardEnable(seekBar.getProgress() * 1000)) {
                    seekBar.setProgress(mNaturalSeekProgress);
                    mAudioService.seek((mNaturalSeekProgress) * 1000);
                    Toast.makeText(mContext, getResources().getString(R.string.task_unfinished_and_not_seekbar), Toast.LENGTH_LONG).show();
                } else {
                    seekBar.setProgress(seekBar.getProgress());
                    seekBar.setSecondaryProgress(seekBar.getProgress());
                    mAudioService.seek(seekBar.getProgress() * 1000);
                }
            }
        });
        if (mAudioService.isPlaying()) {
            getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle));
        } else {
            getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle));
        }
    }

    /**
     * Returns true when the seek must be refused. The millisecond target is truncated to seconds,
     * so 120,999 ms is second 120 and is allowed when the mark is 120.
     */
    private boolean getSeekToDropForwardEnable(int seekProgress) {
        int seekSecondProgress = seekProgress / 1000;
        return mSeekToDropForwardEnable && seekSecondProgress > mNaturalSeekProgress;
    }

    @Override
    public void onShowAudioDocument(boolean isShow, String audioDocument) {
        if (isShow) {
            getBinding().rlNoAudioDoc.setVisibility(View.GONE);
            getBinding().tvAudioDocument.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The HTML is rendered with the image getter and custom tag handler, and
            // LinkMovementMethod makes the links in it respond to taps.
            getBinding().tvAudioDocument.setText(Html.fromHtml(audioDocument,
                    new ESImageGetter(this, getBinding().tvAudioDocument), new EduTagHandler()));
            getBinding().tvAudioDocument.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Only the placeholder is shown; any text already in tvAudioDocument is left as it
            // was.
            getBinding().rlNoAudioDoc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveLessonItems(List<CourseItem> lessonItems) {
        // Items without a task are removed, so in playNext the item at i + 1 is always the next
        // task rather than some other entry.
        mCourseItems = CourseItem.newCourseItems(lessonItems);
        Iterator<CourseItem> courseItemIterator = mCourseItems.iterator();
        while (courseItemIterator.hasNext()) {
            CourseItem courseItem = courseItemIterator.next();
            if (courseItem.task == null) {
                courseItemIterator.remove();
            }
        }
    }

    @Override
    public void play(String url) {
        if (null != mAudioService) {
            // Ignored when the service is not bound; the URL is wrapped as a Uri for the player.
            mAudioService.loadMedia(new MediaWrapper(Uri.parse(url)));
        }
    }

    /**
     * Sets the finished or unfinished look of the finish button; the completed label text is set
     * only on courses with a finish rule.
     */
    private void setTaskFinishButtonBackground(boolean finished) {
        if (finished) {
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.disabled2_hint_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg, getTheme()));
            if (mCourse.isOpenTaskFinishRule()) {
                tvFinishTask.setText("已完成");
            }
        } else {
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_grey_bg));
        }
    }

    /**
     * 任务完成相关
     */

    private void bindTaskFinishHelper() {
        // A new helper is built for each task, including after playNext, and receives the course
        // id, the task, the course's enableFinish and the AUDIO type.
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourse.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourse.enableFinish)
                .setType(TaskTypeEnum.AUDIO)
                .setActionListener(new TaskFinishActionHelper() {

                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // The result is kept before its status is set, because a task may have had
                        // no result until now. The seek lock follows the new status.
                        TaskFinishHelper.keepResult(mCourseTask, taskEvent);
                        mCourseTask.result.setStatus(taskEvent.result.status);
                        setTaskFinishButtonBackground(TaskResultEnum.FINISH.toString().equals(taskEvent.result.status));
                        setSeekToDropForwardEnable(!mCourseTask.isFinished());
                        // The finish dialog is shown only when the course's enableFinish is 0;
                        // otherwise only the button and the lock change.
                        if (mCourse.enableFinish == 0) {
                            TaskFinishDialog dialog = TaskFinishDialog.newInstance(taskEvent, mCourseTask, mCourse);
                            dialog.show(getSupportFragmentManager(), "mTaskFinishDialog");
                        }
                    }

                    @Override
                    public void onFinish(TaskEvent event) {
                        onFinishTaskByTaskStatus(event);
                    }

                    @Override
                    public void onDoing(TaskEvent event) {
                        onFinishTaskByTaskStatus(event);
                    }

                    @Override
                    public void onResume(TaskEvent event) {
                        if (mAudioService != null && mAudioService.isPlaying()) {
                            mAudioService.play();
                        }
                        // The watcher is resumed in every case, whether or not the player is
                        // currently playing.
                        resumeWatcher();
                    }

                    @Override
                    public int getLastLearnTime() {
                        // A mark of 0 means nothing has been recorded yet, for example on a
                        // finished task where initSeekLock did not restore one, so the server's
                        // saved value is reported instead.
                        if (AudioDocumentActivity.this.getLastLearnTime() == 0 && mCourseTask.result != null) {
                            return mCourseTask.result.getLastLearnTime();
                        } else {
                            return AudioDocumentActivity.this.getLastLearnTime();
                        }
                    }
                })
                .build(AudioDocumentActivity.this);

        // The helper is started before the button is wired, so a tap always reaches a helper that
        // is already running.
        mTaskFinishHelper.onInvoke(this);
        tvFinishTask.setOnClickListener(v -> mTaskFinishHelper.finish());
    }

    private void bindMediaAudioTaskWatcher() {
        // Built for each task, like the finish helper. It reports the current mark as the last
        // learn time, and its finish event takes the same path as the finish helper's.
        mMediaAudioTaskWatchHelper = new MediaAudioTaskWatchHelper.Builder()
                .setCourseId(mCourse.id)
                .setCourseTask(mCourseTask)
                .setActionListener(new MediaAudioTaskWatchHelper.ActionListener() {
                    @Override
                    public int getLastLearnTime() {
                        return AudioDocumentActivity.this.getLastLearnTime();
                    }

                    @Override
                    public void onFinish(TaskEvent taskEvent) {
                        onFinishTaskByTaskStatus(taskEvent);
                    }
                })
                .build(AudioDocumentActivity.this);
        mMediaAudioTaskWatchHelper.onInvoke(this);
    }

    /**
     * Shared by the finish helper's onFinish and onDoing and by the watcher's onFinish.
     */
    public void onFinishTaskByTaskStatus(TaskEvent taskEvent) {
        // With a valid last-learn UUID, playback and the watcher stop and the finish timer is
        // removed. Otherwise the new status is applied to the task (a task that has no result yet
        // takes the event's), the button and a sticky event.
        if (taskEvent.isLastLearnUuidValid()) {
            mAudioService.pause();
            pauseWatcher();
            // 移除定时器，但此时还未释放媒体资源
            mTaskFinishHelper.onDestroyTimer();
        } else {
            TaskFinishHelper.keepResult(mCourseTask, taskEvent);
            mCourseTask.result.setStatus(taskEvent.result.status);
            setTaskFinishButtonBackground(TaskResultEnum.FINISH.toString().equals(taskEvent.result.status));
            setSeekToDropForwardEnable(!mCourseTask.isFinished());
            // The sticky event with code 4 carries the updated task, so subscribers that register
            // later still receive the new status.
            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
        }
    }

    private void pauseWatcher() {
        if (mMediaAudioTaskWatchHelper != null) {
            mMediaAudioTaskWatchHelper.pause();
        }
    }

    private void resumeWatcher() {
        if (mMediaAudioTaskWatchHelper != null) {
            mMediaAudioTaskWatchHelper.resume();
        }
    }

    /**
     * Returns true only when the current task is found in mCourseItems and the item right after it
     * is an AUDIO task; otherwise nothing changes.
     */
    private boolean playNext() {
        if (null == mCourseItems) {
            return false;
        }
        for (int i = 0; i < mCourseItems.size(); i++) {
            if (mCourseItems.get(i).task != null && mCourseItems.get(i).task.id == mCourseTask.id) {
                // 判断任务后面是否存在任务，同时后面的任务是否是音频文档任务
                if (i < mCourseItems.size() - 1 && mCourseItems.get(i + 1).task != null && TaskTypeEnum.AUDIO.toString().equals(mCourseItems.get(i + 1).task.type)) {
                    tvTitle.setText(mCourseItems.get(i + 1).task.title);
                    // The document is requested before mCourseTask is replaced, and the watcher is
                    // rebuilt afterwards so it reports on the new task, as are the finish helper,
                    // the mark and the lock.
                    mPresenter.onLoadAudioDocument(mCourseItems.get(i + 1).task.id, true);
                    mCourseTask = mCourseItems.get(i + 1).task;
                    // Setting the bar to 0 cannot lower the mark, and initSeekLock then resets it
                    // to 0 and raises it to the new task's saved time.
                    getBinding().sbControllerProgress.setProgress(0);
                    initSeekLock();
                    // The old helper's timer is stopped before a new helper replaces it, so only
                    // one timer stays active.
                    mTaskFinishHelper.onDestroyTimer();
                    bindTaskFinishHelper();
                    bindMediaAudioTaskWatcher();
                    initFinishTaskStatus();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onMediaPlayerEvent(MediaEvent event) {
        // Forwarded event types become msg.what, which ProgressHandler matches against its cases;
        // any type not listed here is ignored.
        switch (event.type) {
            case MediaEvent.PLAYING:
            case 261:
            case MediaEvent.PAUSED:
            case MediaEvent.TIME_CHANGED:
                mHandler.sendEmptyMessage(event.type);
                break;
            case MediaEvent.END_REACHED:
                // 音频播放完成，完成当前任务
                if (!mCourseTask.isFinished() && mTaskFinishHelper != null) {
                    mTaskFinishHelper.stickyFinish();
                }
                if (mMediaAudioTaskWatchHelper != null) {
                    mMediaAudioTaskWatchHelper.finish();
                }
                mHandler.sendEmptyMessage(event.type);
                break;
        }
    }

    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {

    }

    /**
     * In whole seconds; both helpers report this value as the last learn time.
     */
    public int getLastLearnTime() {
        return mNaturalSeekProgress;
    }

    public void setLastLearnTime(long lastLearnTime) {
        // The value only ever grows: with a mark of 120, 90 leaves it at 120 and 130 raises it to
        // 130. parseInt throws NumberFormatException for values outside the int range.
        if (Integer.parseInt(String.valueOf(lastLearnTime)) > mNaturalSeekProgress) {
            mNaturalSeekProgress = Integer.parseInt(String.valueOf(lastLearnTime));
        }
    }

    public void setSeekToDropForwardEnable(boolean seekToDropForwardEnable) {
        // Read by getSeekToDropForwardEnable and by onServiceConnected, which seeks to the saved
        // time only while this flag is true.
        mSeekToDropForwardEnable = seekToDropForwardEnable;
    }
}
