/*
 * Drives the athena live player end to end under Robolectric. A local site server and LiveRig
 * serve the course, the room and the MQTT broker, and the app is led from the task screen into the
 * room. setUp builds everything in a fixed order: files, rig, site, the bound EventService, the
 * transit activity, the player, and finally the teacher's login. Each test then has a teacher MQTT
 * client publish room operations and waits for the player's views to reflect them. The helpers
 * send teacher frames, poll with a time limit, and read bitmap pixels and the image matrix.
 */
package com.weldemex.eslive.athena.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.eslive.R;
import com.weldemex.kuozhi.clean.module.course.LiveTransitActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.site.SiteServer;
import com.weldemex.v3.eslive.LiveRig;
import com.weldemex.v3.eslive.live.mqtt.EventService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The athena player as the app opens it for an athena live task (site ticket, LiveTaskLauncher), in
 * the room of the stand-in live server on Debian's mosquitto, with a teacher on the broker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AthenaLivePlayerActivityTest {

    /**
     * Holds live.json, the page images and site.json; its root is the directory handed to LiveRig.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LiveRig rig;
    private SiteServer site;
    private ServiceController<EventService> service;
    private ActivityController<AthenaLivePlayerActivity> room;
    private AthenaLivePlayerActivity player;
    private MqttClient teacher;
    /**
     * Written from the MQTT callback thread and read by the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> teacherHeard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Defines room r1 and document d1, whose two image pages are p1.png and p2.png under
        // key_prefix files/docs/.
        Files.writeString(folder.newFile("live.json").toPath(), "{\"room\":{\"no\":\"r1\",\"type\":\"normal\",\"subject\":\"Welding\","
                + "\"description\":\"\",\"startTime\":0,\"endTime\":0},\"documents\":{\"d1\":{\"act\":\"doc\",\"no\":\"d1\",\"playType\":\"image\","
                + "\"playData\":{\"domain\":\"\",\"key_prefix\":\"files/docs/\",\"thumbs\":[],\"images\":[\"p1.png\",\"p2.png\"]},"
                + "\"page\":0,\"pageTopPos\":0,\"pageBottomPos\":1}}}");
        File docs = folder.newFolder("docs");
        // Page one is solid red and page two solid blue, so a single pixel tells which page the
        // courseware shows.
        page(new File(docs, "p1.png"), 0xFF0000);
        page(new File(docs, "p2.png"), 0x0000FF);
        // The rig is created only after its root already holds live.json and the docs folder.
        rig = new LiveRig(folder.getRoot());
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/site-data.json"))).getAsJsonObject();
        // Points the site data's liveServer entry at the rig's base URL, so the app reaches this
        // rig through the site.
        data.addProperty("liveServer", rig.getBaseUrl());
        Files.writeString(folder.newFile("site.json").toPath(), data.toString());
        // Port 0 lets the server take a free port; site.port() reads back the port in use for the
        // app host.
        site = SiteServer.start(folder.getRoot().toPath().resolve("site.json"), 0);
        WeldemexApp.app.host = "http://127.0.0.1:" + site.port();
        WeldemexApp.app.token = "token-alice";
        // The service's binder is registered with the shadow application, so a bindService call
        // for EventService receives this instance; it is in place before the player is built.
        service = Robolectric.buildService(EventService.class).create();
        shadowOf(WeldemexApp.app).setComponentNameAndServiceForBindService(new ComponentName(WeldemexApp.app, EventService.class),
                service.get().onBind(new Intent()));

        // alice opens the athena live task 1013 of course 102 and enters it
        Intent task = new Intent(WeldemexApp.app, LiveTransitActivity.class).putExtra("course_id", 102).putExtra("task_id", 1013);
        LiveTransitActivity transit = Robolectric.buildActivity(LiveTransitActivity.class, task).setup().get();
        // The play button's text shows that the task has loaded before the button is clicked.
        await("task shown", () -> transit.getBinding().tvPlay.getText().toString().equals("进入直播"));
        transit.getBinding().tvPlay.performClick();
        // peek leaves the started intent in place; getNextStartedActivity then takes it, so the
        // player opens with exactly the extras the task screen set.
        await("room opened", () -> shadowOf(transit).peekNextStartedActivity() != null);
        room = Robolectric.buildActivity(AthenaLivePlayerActivity.class, shadowOf(transit).getNextStartedActivity()).setup();
        player = room.get();
        assertEquals("焊接参数在线答疑", player.getTitle().toString());
        // Waits until the player reports that it has joined the room before the teacher connects.
        await("joined", () -> player.isJoinInLiveRoom);

        teacher = new MqttClient("tcp://127.0.0.1:" + rig.getBrokerPort(), "t1", new MemoryPersistence());
        teacher.connect();
        // Records every message sent down to the room's normal channel; the chat test searches
        // these for the student's message.
        teacher.subscribe("room/r1/down/normal", (topic, message) -> teacherHeard.add(message.toString()));
        // Logs in with a teacher-role token from LiveRig; the status label turning to the live
        // text confirms that the player saw the teacher come online.
        teacher("user.login", "{\"token\":\"" + LiveRig.Companion.token("t1", "Wu", "teacher") + "\"}");
        await("teacher online", () -> status().equals("直播中"));
    }

    @After
    public void tearDown() throws Exception {
        // Tears down in the reverse order of setUp: MQTT client, activity lifecycle, service, rig,
        // then site server.
        teacher.disconnect();
        room.pause().stop().destroy();
        service.destroy();
        rig.close();
        site.stop();
    }

    @Test
    public void eachSignalReachesThePlayer() throws Exception {
        ImageView courseware = player.findViewById(R.id.athena_courseware);
        ImageView board = player.findViewById(R.id.athena_blackboard);
        VideoView video = player.findViewById(R.id.athena_video);
        int boardColor = ContextCompat.getColor(player, R.color.blackboard_color);

        teacher("room.changeScreen", "{\"mainView\":\"blackboard\"}");
        // The blackboard becomes VISIBLE and the courseware INVISIBLE, not GONE.
        await("blackboard shown", () -> board.getVisibility() == View.VISIBLE && courseware.getVisibility() == View.INVISIBLE);
        teacher("bb.draw", "{\"body\":{\"shapeType\":1,\"color\":16777215,\"thick\":0.02,\"points\":[100,100,900,100]}}");
        // After the stroke whose points lie at y 100, the bitmap pixel at (400, 90) is expected to
        // be white.
        await("chalk drawn", () -> pixel(board, 400, 90) == Color.WHITE);
        teacher("bb.roll", "{\"pos\":1.0}");
        // Rolling the board shifts its image matrix, so the Y translation drops below zero.
        await("board rolled", () -> translateY(board) < 0);
        teacher("bb.clear", "{}");
        // Clearing returns the sampled pixel to the blackboard colour from resources.
        await("board cleared", () -> pixel(board, 400, 90) == boardColor);

        teacher("cw.open", "{\"mediaId\":\"d1\"}");
        // Page one's red PNG pixel equals Color.RED because the RGB image has no alpha channel and
        // decodes fully opaque.
        await("first page", () -> pixel(courseware, 100, 30) == Color.RED);
        teacher("cw.draw", "{\"body\":{\"page\":0,\"shapeType\":1,\"color\":65280,\"thick\":0.02,\"points\":[100,100,900,100]}}");
        await("stroke on the page", () -> pixel(courseware, 100, 30) == Color.GREEN);
        teacher("cw.clear", "{\"body\":{\"page\":0,\"shapeType\":8}}");
        // Clearing page 0 removes the green stroke, so the same pixel reads red again.
        await("page cleared", () -> pixel(courseware, 100, 30) == Color.RED);
        teacher("cw.roll", "{\"page\":1,\"delta\":0.5,\"pageBottomPos\":0.5}");
        // Moving to page 1 with pageBottomPos 0.5 shows the blue page with no vertical offset;
        // pageBottomPos 1.0 on the same page then shifts it up.
        await("second page", () -> pixel(courseware, 100, 30) == Color.BLUE && translateY(courseware) == 0);
        teacher("cw.roll", "{\"page\":1,\"delta\":0.5,\"pageBottomPos\":1.0}");
        await("page slid", () -> translateY(courseware) < 0);

        teacher("room.updateStream", "{\"useFor\":\"main-video\",\"videoStatus\":\"off\",\"audioStatus\":\"on\",\"complete\":false,"
                + "\"playUrl\":\"rtmp://127.0.0.1/live/\",\"playStream\":\"r1\"}");
        await("stream plays", () -> "rtmp://127.0.0.1/live/r1".equals(shadowOf(video).getVideoPath())
                && ((TextView) player.findViewById(R.id.athena_stream_state)).getText().toString().equals("老师已关闭摄像头"));
        teacher("user.su", "{\"clientId\":\"t1\",\"role\":\"teacher\"}");
        await("speaker switched", () -> status().equals("主讲已切换"));
        teacher("room.update", "{\"classStatus\":3}");
        // classStatus 3 must both change the status text and stop the video.
        await("class over", () -> status().equals("直播已结束") && !video.isPlaying());
        teacher("user.logout", "{}");
        await("teacher offline", () -> status().equals("老师暂时离开"));
    }

    @Test
    public void chatAndMuteGoThroughTheRoom() throws Exception {
        EditText input = player.findViewById(R.id.et_send_content);
        input.setText("hello room");
        // The student's send goes out through the room and reaches the teacher's subscription on
        // the down channel.
        player.findViewById(R.id.btn_send).performClick();
        await("teacher heard", () -> teacherHeard.stream().anyMatch(m -> m.contains("chat.send") && m.contains("hello room")));
        // Published on the normal up channel rather than the vip one that teacher() uses; the list
        // then holds the student's line and this one, at position 1.
        teacher.publish("room/r1/up/normal", "3|0|t1|0|0|chat.send|{\"content\":\"welcome\"}".getBytes(StandardCharsets.UTF_8), 0, false);
        RecyclerView list = player.findViewById(R.id.rv_message_list);
        await("both listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("welcome", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_chat_text)).getText().toString());

        // clientId 1 is expected to be this user; muting disables the input and changes its hint.
        teacher("user.mute", "{\"clientId\":\"1\"}");
        await("user muted", () -> !input.isEnabled() && input.getHint().toString().equals("你已被禁言"));
        teacher("room.mute", "{}");
        await("room muted", () -> input.getHint().toString().equals("全员禁言中"));
        // Both mutes are lifted before the input is expected to be enabled again.
        teacher("room.unmute", "{}");
        teacher("user.unmute", "{\"clientId\":\"1\"}");
        await("unmuted", input::isEnabled);
        assertFalse(player.findViewById(R.id.iv_unsend).isShown());
    }

    /**
     * Sends a teacher frame on the vip up channel as pipe-separated fields: 3, 0, t1, 0, 0, then
     * the operation name and its JSON body, at QoS 0 and not retained.
     */
    private void teacher(String op, String data) throws MqttException {
        teacher.publish("room/r1/up/vip", ("3|0|t1|0|0|" + op + "|" + data).getBytes(StandardCharsets.UTF_8), 0, false);
    }

    private String status() {
        return ((TextView) player.findViewById(R.id.athena_status)).getText().toString();
    }

    /**
     * Polls through LiveRig.waitFor with a 10_000 limit and fails with the step's name if the
     * condition never holds.
     */
    private static void await(String what, BooleanSupplier done) {
        assertTrue(what, LiveRig.Companion.waitFor(10_000, done::getAsBoolean));
    }

    /**
     * Reads the drawable's bitmap in bitmap coordinates; a missing or non-bitmap drawable gives 0
     * instead of throwing, so await can keep polling.
     */
    private static int pixel(ImageView view, int x, int y) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y) : 0;
    }

    /**
     * Y translation of the image matrix; a negative value means the image is shifted up.
     */
    private static float translateY(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Writes a 200 x 300 PNG filled with a single RGB colour.
     */
    private static void page(File file, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "png", file);
    }
}
