/*
 * Joins a live room and mirrors it on screen. onCreate sets up the views and the broadcast
 * receiver; join then fetches the connect parameters and courseware list and binds the event
 * service, and connect logs in once the binder arrives. Signals come back through RoomReceiver
 * into onServerEvent, which handles login, room state, chat and mute itself and posts every other
 * op to LiveActionHandler. The public methods here switch the stage, page and draw on the
 * courseware and blackboard, and play or stop the stream. Both sheets are Sheet instances that
 * keep a page bitmap, a drawn copy and a sliding view window.
 */
package com.weldemex.eslive.athena.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldemex.eslive.R;
import com.weldemex.eslive.athena.contract.IMMessageListContract;
import com.weldemex.eslive.athena.entity.AthenaLive;
import com.weldemex.eslive.athena.entity.AthenaStream;
import com.weldemex.eslive.athena.entity.BrushPath;
import com.weldemex.eslive.athena.entity.Courseware;
import com.weldemex.eslive.athena.entity.CoursewarePath;
import com.weldemex.eslive.athena.entity.IMChatMessage;
import com.weldemex.eslive.athena.http.HttpUtils;
import com.weldemex.eslive.athena.util.GsonUtil;
import com.weldemex.eslive.athena.util.LiveActionHandler;
import com.weldemex.v3.eslive.Api;
import com.weldemex.v3.eslive.canvas.Shape;
import com.weldemex.v3.eslive.canvas.ShapeCreator;
import com.weldemex.v3.eslive.entity.ConnectParams;
import com.weldemex.v3.eslive.entity.LiveRoomEnv;
import com.weldemex.v3.eslive.entity.PaintData;
import com.weldemex.v3.eslive.event.Event;
import com.weldemex.v3.eslive.event.ServerEvent;
import com.weldemex.v3.eslive.live.mqtt.EventReceiver;
import com.weldemex.v3.eslive.live.mqtt.EventService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The athena live room. It joins the room's broker as the live room does, hands the room's
 * signals to {@link LiveActionHandler} and its chat to {@link AthenaMessageListFragment}, and
 * shows the courseware, the blackboard, the room's stream and the room status.
 */
public class AthenaLivePlayerActivity extends AppCompatActivity implements IMMessageListContract.IMSendListener {

    private static final String EXTRA_BASE_URL = "base_url";
    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_TITLE = "title";
    private static final String MAIN_VIDEO = "main-video";
    private static final String DESKTOP_VIDEO = "desktop-video";
    /** The blackboard is two 16:9 screens high; bb.roll moves the shown screen. */
    private static final int BOARD_WIDTH = 800;
    /**
     * Each 16:9 screen is 800 by 450, so two screens make 900. The blackboard Sheet's portion of
     * 0.5 shows one screen at a time.
     */
    private static final int BOARD_HEIGHT = 900;
    /**
     * Milliseconds to wait before replaying a stream after a player error.
     */
    private static final long CHECK_STREAM_DELAY = 5000;

    /**
     * URL of the courseware page most recently asked for. A Glide result for any other URL is
     * dropped, so a slow earlier load cannot overwrite a newer page.
     */
    public String mCurrentImageUrl = "";
    public List<String> mCloudResources = new ArrayList<>();
    /**
     * Shown fraction of the page height. openCourseware resets it to 1, which is the whole page.
     */
    public float mPortion;
    public ImageView mCoursewareView;
    public List<BrushPath.Body> mCoursewarePathBodies;
    public int mCurrentCoursewarePage;
    public float mPageBottomPos;
    public int mServerStatus;
    /**
     * Set true on login success; nothing in this class sets it back.
     */
    public boolean isJoinInLiveRoom;
    /**
     * Replayed by mCheckStream. This class never assigns it, so the retry replays whatever its
     * callers last stored.
     */
    public String mCurrentLiveUrl;

    private final Map<String, Courseware> mCoursewares = new HashMap<>();
    /**
     * Strokes per page number of the open courseware only; openCourseware clears the map.
     */
    private final Map<Integer, List<BrushPath.Body>> mCoursewarePaths = new HashMap<>();
    /**
     * Last role seen for each client id, fed by updateMembers.
     */
    private final Map<String, String> mMemberRoles = new HashMap<>();
    /**
     * Completion flag per stream use (main-video or desktop-video). A use that was never reported
     * reads as not complete.
     */
    private final Map<String, Boolean> mStreamComplete = new HashMap<>();
    /**
     * Holds the join and connect subscriptions so onDestroy can cancel them together. Sends are
     * not added here.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final RoomReceiver mReceiver = new RoomReceiver();
    private Sheet mCourseware;
    /**
     * A portion of 0.5 shows one of the blackboard's two screens at a time.
     */
    private Sheet mBlackboard;
    private VideoView mVideoView;
    private TextView mStatusView;
    private TextView mStreamState;
    private LiveActionHandler mHandler;
    private AthenaMessageListFragment mMessageList;
    private EventService.EventServiceBinder mBinder;
    private String mToken;
    /**
     * Stream use now playing, or null when stopped. setStreamComplete stops playback only when the
     * completed use matches this value.
     */
    private String mPlayingUseFor;
    private int mLiveStatus;
    /**
     * The room and personal mute flags are kept apart so that lifting the room mute still leaves a
     * personal mute showing; see showMute.
     */
    private boolean mRoomMuted;
    private boolean mSelfMuted;
    /**
     * Whether bindService succeeded, so onDestroy unbinds only a connection that was actually
     * bound.
     */
    private boolean mBound;

    /**
     * Retry scheduled by the player's error listener: it plays mCurrentLiveUrl again for the same
     * use. stopCheckStream and stopPlay cancel it.
     */
    private final Runnable mCheckStream = () -> play(mCurrentLiveUrl, mPlayingUseFor);

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (EventService.EventServiceBinder) service;
            // The binder arrives only after join's bindService, so this first login uses a fresh
            // connect rather than a reconnect.
            connect(false);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that send drops events while the service is gone.
            mBinder = null;
        }
    };

    /**
     * The courseware list of the room, besides the live room's calls.
     */
    interface RoomApi {
        /**
         * Returns the room's coursewares for the token. join stores them by media id for
         * openCourseware.
         */
        @GET("room/coursewares")
        Observable<List<Courseware>> getCoursewares(@Query("token") String token);
    }

    /**
     * Opens the room that token admits to, on the live server at baseUrl.
     */
    public static void launch(Context context, String baseUrl, String token, String title) {
        context.startActivity(new Intent(context, AthenaLivePlayerActivity.class)
                .putExtra(EXTRA_BASE_URL, baseUrl).putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.athena_live_player_activity);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mToken = getIntent().getStringExtra(EXTRA_TOKEN);
        mCoursewareView = findViewById(R.id.athena_courseware);
        // The courseware starts as the whole page (portion 1). The blackboard starts with a
        // portion of 0.5.
        mCourseware = new Sheet(mCoursewareView, 1f);
        mBlackboard = new Sheet(findViewById(R.id.athena_blackboard), 0.5f);
        // Fills the blackboard with its colour before any stroke arrives, so draw has a bitmap to
        // paint on.
        clearBlackboard();
        mVideoView = findViewById(R.id.athena_video);
        // Places the video's surface above the window's other surface views, so the small corner
        // stream stays visible over the stage.
        mVideoView.setZOrderMediaOverlay(true);
        // On any player error, schedules a replay after five seconds. Returning true marks the
        // error as handled, so VideoView shows no error dialog.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mVideoView.postDelayed(mCheckStream, CHECK_STREAM_DELAY);
            return true;
        });
        mStatusView = findViewById(R.id.athena_status);
        mStreamState = findViewById(R.id.athena_stream_state);
        // Status 0 selects the first entry of the status string array.
        setStatus(0);
        mHandler = new LiveActionHandler(this);
        IntentFilter filter = new IntentFilter(EventReceiver.ACTION_NAME);
        // From Android 13 the exported flag can be given. RECEIVER_NOT_EXPORTED accepts only
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        join();
    }

    private void join() {
        HttpUtils http = new HttpUtils().setBaseUrl(getIntent().getStringExtra(EXTRA_BASE_URL));
        mSubscriptions.add(http.createApi(Api.class).getConnectParams(mToken)
                .flatMap(params -> {
                    // The params are stored before the courseware request and the binding, because
                    // connect and event read them from LiveRoomEnv.
                    LiveRoomEnv.INSTANCE.setConnectParams(params);
                    return http.createApi(RoomApi.class).getCoursewares(mToken);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coursewares -> {
                    // A later entry with the same media id replaces an earlier one.
                    for (Courseware courseware : coursewares) {
                        mCoursewares.put(courseware.getMediaId(), courseware);
                    }
                    // Binding comes last, so onServiceConnected, and with it connect, can only run
                    // once params and coursewares are in place. Network work runs on the io
                    // scheduler, while this callback runs on the main thread where the map is
                    // touched.
                    mBound = bindService(new Intent(this, EventService.class), mConnection, Context.BIND_AUTO_CREATE);
                }, e -> showJoinFailed()));
    }

    /**
     * Connects (again, after the broker dropped the session) off the main thread, then logs in.
     */
    private void connect(boolean reconnect) {
        // Copies the binder and params before switching threads, so the background work uses the
        // values current at the time of the call.
        EventService.EventServiceBinder binder = mBinder;
        ConnectParams params = LiveRoomEnv.INSTANCE.getConnectParams();
        JsonObject login = new JsonObject();
        login.addProperty("token", mToken);
        // Connect or reconnect, then login, run in that order on an io thread. An error in any
        // step shows the join-failed toast.
        mSubscriptions.add(Observable.fromCallable(() -> {
            if (reconnect) {
                binder.reconnect();
            } else {
                binder.connect(params.getIm().getServer(), params.getIm().getPort(), params.getClientId());
            }
            binder.login(event(ServerEvent.LOGIN, login));
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ok -> { }, e -> showJoinFailed()));
    }

    private void showJoinFailed() {
        Toast.makeText(this, R.string.athena_join_failed, Toast.LENGTH_LONG).show();
    }

    private Event event(String op, JsonObject data) {
        // Stamps each outgoing event with server-based time and this client's id.
        return new Event(LiveRoomEnv.INSTANCE.getCurrentTimeBasedOnServerTime(), 0, op,
                LiveRoomEnv.INSTANCE.getConnectParams().getClientId(), data);
    }

    private void send(Event event, boolean chat) {
        EventService.EventServiceBinder binder = mBinder;
        // With no service bound the event is simply dropped.
        if (binder == null) {
            return;
        }
        // The chat flag selects sendChat over send. The call runs on an io thread outside
        // mSubscriptions, and any error is ignored.
        Observable.fromCallable(() -> chat ? binder.sendChat(event) : binder.send(event))
                .subscribeOn(Schedulers.io()).subscribe(ok -> { }, e -> { });
    }

    @Override
    public void onSendMessage(IMChatMessage message) {
        JsonObject data = new JsonObject();
        // Only the message text goes out, as content.
        data.addProperty("content", message.getText());
        send(event(ServerEvent.CHAT_SEND, data), true);
    }

    private void onServerEvent(Event event) {
        // A data payload that is not a JSON object is read as an empty object, so later field
        // lookups find nothing instead of failing on the type.
        JsonObject data = event.getData().isJsonObject() ? event.getData().getAsJsonObject() : new JsonObject();
        switch (event.getOp()) {
            case ServerEvent.Result.LOGIN_SUCCESS:
                onJoined(data);
                break;
            case ServerEvent.Result.LOGIN_FAILED:
                showJoinFailed();
                break;
            case ServerEvent.Result.DATA_RESULT:
                JsonObject state = data.getAsJsonObject("state");
                // The room mute and this client's mute each count as on only when equal to 1; any
                // other number counts as off.
                mRoomMuted = state.get("mute").getAsInt() == 1;
                mSelfMuted = data.getAsJsonObject("client").get("mute").getAsInt() == 1;
                showMute();
                // Replays the room's stored signals through this same method, in array order. Each
                // is a JSON string parsed back into an Event, so signals from before this client
                // joined are handled the same way as live ones.
                if (state.has("signals")) {
                    for (JsonElement signal : state.getAsJsonArray("signals")) {
                        onServerEvent(Event.fromString(signal.getAsString()));
                    }
                }
                break;
            case ServerEvent.CHAT_SEND:
                // Skips chat whose sender is this client, since the presenter already listed it
                // when sending. Chat that arrives before the panel exists is dropped.
                if (mMessageList != null && !event.getSenderId().equals(LiveRoomEnv.INSTANCE.getConnectParams().getClientId())) {
                    mMessageList.receive(new IMChatMessage(false, string(data, "name"), string(data, "role"), string(data, "content")));
                }
                break;
            case ServerEvent.ROOM_MUTE:
            case ServerEvent.ROOM_CANCEL_MUTE:
                // One case serves both ops; which op arrived decides the new flag.
                mRoomMuted = ServerEvent.ROOM_MUTE.equals(event.getOp());
                showMute();
                break;
            case ServerEvent.USER_MUTE:
            case ServerEvent.USER_CANCEL_MUTE:
                // Only a mute aimed at this client's id changes mSelfMuted; mutes of other members
                // are ignored.
                if (string(data, "clientId").equals(LiveRoomEnv.INSTANCE.getConnectParams().getClientId())) {
                    mSelfMuted = ServerEvent.USER_MUTE.equals(event.getOp());
                    showMute();
                }
                break;
            default:
                Bundle bundle = new Bundle();
                // Every other op is packaged with its raw JSON as a SyncSignalData under
                // ACTION_HANDLER_DATA and posted to LiveActionHandler as a message.
                bundle.putSerializable(LiveActionHandler.ACTION_HANDLER_DATA, new SyncSignalData(event.getOp(), data.toString()));
                Message message = mHandler.obtainMessage();
                message.setData(bundle);
                mHandler.sendMessage(message);
        }
    }

    /**
     * Admitted: the chat panel opens for this client (once), sending is on, and the room state is
     * asked for.
     */
    private void onJoined(JsonObject client) {
        isJoinInLiveRoom = true;
        // The panel is created only on the first login, so a reconnect's login keeps the same
        // panel and its messages.
        if (mMessageList == null) {
            JsonObject live = new JsonObject();
            // The login result is wrapped as the client field so it parses as an AthenaLive whose
            // Client reads the serialized "name" and currentRole.
            live.add("client", client);
            mMessageList = AthenaMessageListFragment.newInstance(GsonUtil.parseJson(live.toString(), AthenaLive.class));
            mMessageList.setIMSendListener(this);
            // commitNow attaches the fragment at once, so the calls that follow reach an attached
            // panel.
            getSupportFragmentManager().beginTransaction().replace(R.id.athena_chat, mMessageList).commitNow();
        }
        mMessageList.setConnectState(1);
        // The DATA_RESULT that answers this sets the mute flags and replays the stored signals.
        send(event(ServerEvent.DATA_QUERY, new JsonObject()), false);
    }

    private void showMute() {
        if (mMessageList == null) {
            return;
        }
        // Room mute wins over a personal mute. If both are on, the room mute shows; lifting the
        // room mute while self is still muted then shows muteUser.
        if (mRoomMuted) {
            mMessageList.muteRoom();
        } else if (mSelfMuted) {
            mMessageList.muteUser();
        } else {
            mMessageList.cancelMute();
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // A missing or JSON-null field becomes an empty string, so callers can call equals and
        // setText without a null check.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * "courseware" or "blackboard" fills the stage with that, the stream then shows small in a
     * corner; any other mode gives the stage to the stream.
     */
    public void setMainViewMode(String mode) {
        // Any other mode leaves both flags false, which hides both sheets and stretches the video
        // to fill the stage.
        boolean courseware = "courseware".equals(mode);
        boolean blackboard = "blackboard".equals(mode);
        mCoursewareView.setVisibility(courseware ? View.VISIBLE : View.INVISIBLE);
        mBlackboard.view.setVisibility(blackboard ? View.VISIBLE : View.INVISIBLE);
        mVideoView.setLayoutParams(courseware || blackboard
                ? new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.sub_view_width),
                getResources().getDimensionPixelSize(R.dimen.sub_view_height), Gravity.TOP | Gravity.END)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Raises the video above the sheets in the frame so the corner view is not covered.
        mVideoView.bringToFront();
    }

    /**
     * Shows the first page of the room's courseware mediaId, whole; fails for one the room lacks.
     */
    public void openCourseware(String mediaId) {
        // Copies the page list, so later changes to mCloudResources leave the stored courseware
        // untouched.
        mCloudResources = new ArrayList<>(mCoursewares.get(mediaId).getPages());
        // Strokes of the previous courseware belong to its pages and are dropped.
        mCoursewarePaths.clear();
        mCurrentCoursewarePage = 0;
        mPageBottomPos = 1f;
        mPortion = 1f;
        // Clears the old page's strokes from the view at once, before the new page image arrives.
        clearCourseware();
        mCoursewarePathBodies = getCoursewarePath(0);
        loadCourseware(mCoursewareView, mCloudResources.get(0), mPortion, mPageBottomPos, mCoursewarePathBodies);
    }

    public void slideCourseware(ImageView view, float pageBottomPos) {
        // Moves the shown band of the courseware to end at pageBottomPos, keeping the current
        // portion.
        mCourseware.slide(pageBottomPos);
    }

    public void clearCourseware() {
        mCourseware.clear();
    }

    /**
     * The strokes of a courseware page; the list is kept, so strokes added later land in it.
     */
    public List<BrushPath.Body> getCoursewarePath(int page) {
        List<BrushPath.Body> bodies = mCoursewarePaths.get(page);
        // Creates and stores an empty list on first request, so no page ever returns null and
        // later adds land in the stored list.
        if (bodies == null) {
            bodies = new ArrayList<>();
            mCoursewarePaths.put(page, bodies);
        }
        return bodies;
    }

    /**
     * Loads a page image and shows delta of its height ending at pageBottomPos, with its strokes.
     */
    public void loadCourseware(ImageView view, String url, float delta, float pageBottomPos, List<BrushPath.Body> bodies) {
        // The URL and window are set before the load starts, so the Glide callback can tell
        // whether this page is still wanted and show it in the right band.
        mCurrentImageUrl = url;
        mCourseware.portion = delta;
        mCourseware.bottom = pageBottomPos;
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap page, @Nullable Transition<? super Bitmap> transition) {
                // Skips an image whose URL was replaced by a later loadCourseware.
                if (url.equals(mCurrentImageUrl)) {
                    // bodies is the list passed in, so strokes added to it before the image
                    // arrives are drawn too.
                    mCourseware.show(page, bodies);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(AthenaLivePlayerActivity.this, R.string.open_courseware_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void addCoursewarePath(BrushPath path) {
        // Stores the stroke under its own page whether or not that page is on screen;
        // drawOnCourseware paints it separately.
        getCoursewarePath(path.getBody().getPage()).add(path.getBody());
    }

    public void drawOnCourseware(BrushPath.Body body) {
        // Strokes for other pages are only stored. They appear when that page is loaded with its
        // list.
        if (body.getPage() == mCurrentCoursewarePage) {
            mCourseware.draw(body);
        }
    }

    public void clearCoursewarePath(int page) {
        // Empties the stored list in place, so a pending load holding the same list draws no old
        // strokes.
        getCoursewarePath(page).clear();
    }

    public void drawOnBlackboard(BrushPath.Body body) {
        mBlackboard.draw(body);
    }

    public void clearBlackboard() {
        // A fresh 800x900 bitmap in the board colour wipes every earlier stroke. show then draws
        // no strokes and re-applies the current window.
        Bitmap board = Bitmap.createBitmap(BOARD_WIDTH, BOARD_HEIGHT, Bitmap.Config.ARGB_8888);
        board.eraseColor(ContextCompat.getColor(this, R.color.blackboard_color));
        mBlackboard.show(board, Collections.emptyList());
    }

    public void slideBlackboard(float pos) {
        mBlackboard.slide(pos);
    }

    public void setStatus(int status) {
        mLiveStatus = status;
        // The status indexes the status string array, so it must lie within that array's length.
        mStatusView.setText(getResources().getStringArray(R.array.athena_live_status)[status]);
        // Statuses 3 and 4 also stop playback.
        if (status == 3 || status == 4) {
            stopPlay();
        }
    }

    public int getLiveStatus() {
        return mLiveStatus;
    }

    public void updateMembers(String clientId, String role) {
        // A later role for the same id replaces the earlier one.
        mMemberRoles.put(clientId, role);
    }

    /**
     * Whether the member is a teacher, by the role the room gave it last (user.su).
     */
    public boolean isTeacher(String clientId) {
        // An unknown id has no role and so is not a teacher.
        return "teacher".equals(mMemberRoles.get(clientId));
    }

    /**
     * Drops a pending retry of the stream that failed to play.
     */
    public void stopCheckStream() {
        mVideoView.removeCallbacks(mCheckStream);
    }

    public void setLiveStreamStatus(boolean videoOn, boolean audioOn, boolean complete) {
        // The text is empty when the stream is complete or both tracks are on. Otherwise video on
        // shows audio off, and video off shows video off even if audio is also off.
        mStreamState.setText(complete || videoOn && audioOn ? "" : getString(videoOn ? R.string.athena_audio_off : R.string.athena_video_off));
        setStreamComplete(MAIN_VIDEO, complete);
    }

    public void setDesktopStreamStatus(boolean complete) {
        setStreamComplete(DESKTOP_VIDEO, complete);
    }

    private void setStreamComplete(String useFor, boolean complete) {
        mStreamComplete.put(useFor, complete);
        // Completing a stream that is not playing only records the flag.
        if (complete && useFor.equals(mPlayingUseFor)) {
            stopPlay();
        }
    }

    public boolean isStreamComplete(String useFor) {
        // Boolean.TRUE.equals reads a never-set use as false without unboxing a null.
        return Boolean.TRUE.equals(mStreamComplete.get(useFor));
    }

    public boolean isAvailableLiveUrl(String url) {
        return url.matches("(rtmp|https?)://.+");
    }

    public void play(String url, String useFor) {
        // Records the use first so a completion signal for it can stop this playback.
        mPlayingUseFor = useFor;
        mVideoView.setVideoPath(url);
        mVideoView.start();
    }

    private void stopPlay() {
        // Cancels any pending retry before stopping; otherwise the retry would restart the stream.
        stopCheckStream();
        mPlayingUseFor = null;
        mVideoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // Cancels join and connect first so their callbacks cannot touch the activity after it is
        // gone.
        mSubscriptions.unsubscribe();
        // Drops queued signals that have not yet been handled.
        mHandler.removeCallbacksAndMessages(null);
        stopPlay();
        unregisterReceiver(mReceiver);
        if (mBinder != null) {
            // Logs out while the service is still bound, before unbindService.
            mBinder.logout(event(ServerEvent.LOGOUT, new JsonObject()));
        }
        if (mBound) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    /**
     * A room signal for LiveActionHandler: its op and its data, read as the op's entity.
     */
    public static class SyncSignalData implements Serializable {
        /**
         * The data stays a JSON string so the object is Serializable for the bundle. Each getter
         * parses it afresh as the type the op needs; Gson skips fields that type lacks and leaves
         * missing ones unset.
         */
        private final String op;
        private final String data;

        public SyncSignalData(String op, String data) {
            this.op = op;
            this.data = data;
        }

        public String getOp() {
            return op;
        }

        public AthenaLive getAthenaLive() {
            return GsonUtil.parseJson(data, AthenaLive.class);
        }

        public Courseware getCourseware() {
            return GsonUtil.parseJson(data, Courseware.class);
        }

        public CoursewarePath getCoursewarePath() {
            return GsonUtil.parseJson(data, CoursewarePath.class);
        }

        public BrushPath getBrushPath() {
            return GsonUtil.parseJson(data, BrushPath.class);
        }

        public AthenaStream getAthenaStream() {
            return GsonUtil.parseJson(data, AthenaStream.class);
        }
    }

    /**
     * A page in an ImageView, scaled to its width and shown as the band of portion of its height
     * that ends at bottom, with strokes drawn over it.
     */
    private static class Sheet implements View.OnLayoutChangeListener {
        final ImageView view;
        /**
         * Fraction of the bitmap height shown at once.
         */
        float portion;
        /**
         * Bottom of the shown band as a fraction of the bitmap height. It starts equal to portion,
         * so the top band shows first.
         */
        float bottom;
        /**
         * The page as loaded, kept unpainted so clear can copy it again.
         */
        private Bitmap base;
        /**
         * Mutable copy of base that strokes paint on and the view shows.
         */
        private Bitmap drawn;

        Sheet(ImageView view, float portion) {
            this.view = view;
            this.portion = portion;
            bottom = portion;
            // The MATRIX scale type lets slide place the image with its own matrix.
            view.setScaleType(ImageView.ScaleType.MATRIX);
            // Re-slides when the view's size changes, because the scale depends on the view width.
            view.addOnLayoutChangeListener(this);
        }

        void show(Bitmap page, List<BrushPath.Body> bodies) {
            base = page;
            // Clears first so earlier strokes vanish, then repaints every stroke in the list and
            // re-applies the band.
            clear();
            for (BrushPath.Body body : bodies) {
                draw(body);
            }
            slide(bottom);
        }

        void clear() {
            if (base != null) {
                // A mutable copy can back a Canvas. Before any show there is nothing to copy and
                // the view is left as it is.
                drawn = base.copy(Bitmap.Config.ARGB_8888, true);
                view.setImageBitmap(drawn);
            }
        }

        void draw(BrushPath.Body body) {
            // Strokes that arrive before the first show are not drawn; the stored lists bring them
            // back at the next show.
            if (drawn == null) {
                return;
            }
            // Round-trips the stroke through JSON to get the drawing library's PaintData.Body with
            // the same fields.
            PaintData.Body paint = GsonUtil.parseJson(GsonUtil.parseJson(body).toString(), PaintData.Body.class);
            Shape shape = ShapeCreator.Companion.create(paint.getShapeType(), drawn.getWidth(), drawn.getHeight());
            // A null shape draws nothing and leaves the view as it is.
            if (shape != null) {
                // thick is a fraction of the shorter side: 0.01 on the 800x900 board gives 8
                // pixels.
                shape.draw(paint, new Canvas(drawn), paint.getThick() * Math.min(drawn.getWidth(), drawn.getHeight()));
                view.invalidate();
            }
        }

        void slide(float bottom) {
            this.bottom = bottom;
            // Needs a bitmap and a laid-out view. Before layout the width is 0, and onLayoutChange
            // applies the band later.
            if (drawn != null && view.getWidth() > 0) {
                // Fits the bitmap width to the view width.
                float scale = view.getWidth() / (float) drawn.getWidth();
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                // Shifts the image up by the band's top (bottom minus portion) in view pixels.
                // Example: the 800x900 board in a 400-wide view gives scale 0.5, and bottom 1 with
                // portion 0.5 shifts it 0.5*900*0.5 = 225 pixels, showing the second screen.
                matrix.postTranslate(0, -(bottom - portion) * drawn.getHeight() * scale);
                view.setImageMatrix(matrix);
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Uses this.bottom, since the parameter named bottom is the view's edge.
            slide(this.bottom);
        }
    }

    private class RoomReceiver extends EventReceiver {
        @Override
        public void onEventReceived(@NonNull String topic, @NonNull Event event) {
            onServerEvent(event);
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onReconnected() {
            // After the broker reconnects, calls reconnect instead of a fresh connect and logs in
            // again.
            connect(true);
        }

        @Override
        public void onDisconnected() {
            if (mMessageList != null) {
                // Marks the chat panel disconnected; the next onJoined sets it back to 1.
                mMessageList.setConnectState(0);
            }
        }
    }
}
