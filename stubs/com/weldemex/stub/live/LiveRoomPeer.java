// Stands in for the live service's room on the MQTT broker. From the messages clients send it
// answers "user.login" and "state.query", relays chat, turns asked questions into room questions,
// and passes on what teachers do (walls, questions' replies, notices, mute), keeping the room's
// state (open courseware and blackboard, mute, questions) for later state queries. For the athena
// player it announces members (user.su with their role, user.online, user.offline), relays the
// teachers' athena signals (room.changeScreen, cw.*, bb.*, room.updateStream, room.update,
// user.su) and lists the members and the last signal of each kind in the state's "signals".
package com.weldemex.stub.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveRoomPeer implements MqttCallback {
    private final String no;
    private final MqttAsyncClient client;
    private final Map<String, JsonObject> online = new HashMap<>();
    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    private final Map<String, String> athena = new LinkedHashMap<>();
    private final long startedAt = System.currentTimeMillis();
    private int questionCount;
    private JsonObject document;
    private JsonObject blackboard;
    private String primaryScreen = "document";
    private boolean muted;

    public LiveRoomPeer(JsonObject live, String brokerUri) throws MqttException {
        this.no = live.getAsJsonObject("room").get("no").getAsString();
        this.client = new MqttAsyncClient(brokerUri, "room-peer-" + no, new MemoryPersistence());
    }

    // Answers are published without waiting: a client must not wait inside its own callback.

    /** The user a token admits, or null. */
    static JsonObject admitted(String token) {
        try {
            JsonObject user = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8)).getAsJsonObject();
            return user.has("id") && user.has("name") && user.has("role") ? user : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The broker topic of a room: clients send under "up/", the room answers under "down/". */
    public static String topic(String no, String name) {
        return "room/" + no + "/" + name;
    }

    public void start() throws MqttException {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.setCallback(this);
        client.connect(options).waitForCompletion();
        client.subscribe(topic(no, "up/#"), 0).waitForCompletion();
    }

    public void stop() throws MqttException {
        client.disconnect().waitForCompletion();
        client.close();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String[] fields = new String(message.getPayload(), StandardCharsets.UTF_8).split("\\|", 7);
        if (fields.length < 7) return;
        try {
            handle(fields[2], Long.parseLong(fields[4]), fields[5], new JsonParser().parse(fields[6]));
        } catch (RuntimeException | MqttException e) {
            System.err.println("room peer: " + e);
        }
    }

    private synchronized void handle(String sender, long syncTime, String op, JsonElement data) throws MqttException {
        JsonObject body = data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        if (op.equals("user.login")) {
            JsonObject user = admitted(string(body, "token"));
            if (user != null && string(user, "id").equals(sender)) {
                online.put(sender, user);
                publish("down/user/" + sender, sender, 0, "user.loginSuccess", client(user));
                publish("down/vip", sender, 0, "user.su", member(sender, user));
                publish("down/vip", sender, 0, "user.online", member(sender, user));
            } else {
                JsonObject failure = new JsonObject();
                failure.addProperty("code", "401");
                failure.addProperty("message", "unknown token");
                publish("down/user/" + sender, sender, 0, "user.loginFailed", failure);
            }
            return;
        }
        JsonObject user = op.equals("user.logout") ? online.remove(sender) : online.get(sender);
        if (user == null) return;
        String role = user.get("role").getAsString();
        boolean teacher = !role.equals("student");
        switch (op) {
            case "user.logout":
                publish("down/vip", sender, 0, "user.offline", member(sender, user));
                return;
            case "state.query":
                JsonObject result = new JsonObject();
                result.add("state", state());
                result.add("client", client(user));
                publish("down/user/" + sender, sender, 0, "state.result", result);
                return;
            case "chat.send":
                if (muted && !teacher) return;
                JsonObject chat = new JsonObject();
                chat.addProperty("name", user.get("name").getAsString());
                chat.addProperty("role", role);
                chat.addProperty("content", string(body, "content"));
                publish("down/normal", sender, 0, "chat.send", chat);
                return;
            case "question.ask":
                JsonObject question = new JsonObject();
                question.addProperty("no", String.valueOf(++questionCount));
                question.addProperty("content", string(body, "content"));
                question.addProperty("askerId", sender);
                question.addProperty("askerName", user.get("name").getAsString());
                question.addProperty("isHot", 0);
                questions.put(question.get("no").getAsString(), question);
                publish("down/vip", sender, System.currentTimeMillis(), "question.added", question);
                return;
            default:
                if (teacher) teach(sender, syncTime > 0 ? syncTime : System.currentTimeMillis(), op, body, user);
        }
    }

    private void teach(String sender, long syncTime, String op, JsonObject body, JsonObject user) throws MqttException {
        JsonObject question = questions.get(string(body, "no"));
        switch (op) {
            case "question.reply":
                if (question == null) return;
                question.addProperty("replyContent", string(body, "content"));
                question.addProperty("replierId", sender);
                question.addProperty("replierName", user.get("name").getAsString());
                publish("down/vip", sender, 0, op, question);
                return;
            case "question.edited":
                if (question == null) return;
                for (String key : new String[]{"content", "isHot"}) {
                    if (body.has(key)) question.add(key, body.get(key));
                }
                publish("down/vip", sender, syncTime, op, question);
                return;
            case "question.deleted":
                if (questions.remove(string(body, "no")) != null) publish("down/vip", sender, syncTime, op, body);
                return;
            case "wall.opened":
            case "wall.goto":
                boolean board = string(body, "act").equals("bb");
                JsonObject wall = board ? blackboard : document;
                if (wall == null || !string(wall, "no").equals(string(body, "no"))) wall = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) wall.add(entry.getKey(), entry.getValue());
                if (board) blackboard = wall; else document = wall;
                primaryScreen = board ? "blackboard" : "document";
                publish("down/vip", sender, syncTime, op, wall);
                return;
            case "room.mute":
            case "room.unmute":
                muted = op.equals("room.mute");
                publish("down/vip", sender, 0, op, body);
                return;
            case "wall.draw":
            case "wall.clear":
                publish("down/vip", sender, syncTime, op, body);
                return;
            case "user.su":
                JsonObject member = online.get(string(body, "clientId"));
                if (member == null) return;
                member.addProperty("role", string(body, "role"));
                publish("down/vip", sender, 0, op, body);
                return;
            case "cw.open":
                athena.remove("cw.roll");
            case "room.changeScreen":
            case "room.update":
            case "cw.roll":
            case "bb.roll":
            case "room.updateStream":
                athena.put(op.equals("room.updateStream") ? op + string(body, "useFor") : op, publish("down/vip", sender, 0, op, body));
                return;
            case "cw.draw":
            case "cw.clear":
            case "bb.draw":
            case "bb.clear":
            case "room.addNotice":
            case "user.mute":
            case "user.unmute":
                publish("down/vip", sender, 0, op, body);
        }
    }

    private JsonObject state() {
        JsonObject state = new JsonObject();
        state.addProperty("status", "live");
        state.addProperty("realStartTime", startedAt);
        state.addProperty("realEndTime", 0);
        state.addProperty("mute", muted ? 1 : 0);
        state.addProperty("primaryScreen", primaryScreen);
        state.addProperty("secondaryScreen", "camera");
        state.add("document", document);
        state.add("blackboard", blackboard);
        JsonArray signals = new JsonArray();
        for (Map.Entry<String, JsonObject> user : online.entrySet()) {
            signals.add(event(user.getKey(), 0, "user.su", member(user.getKey(), user.getValue())));
            signals.add(event(user.getKey(), 0, "user.online", member(user.getKey(), user.getValue())));
        }
        for (String signal : athena.values()) signals.add(signal);
        state.add("signals", signals);
        return state;
    }

    private static JsonObject member(String id, JsonObject user) {
        JsonObject member = new JsonObject();
        member.addProperty("clientId", id);
        member.addProperty("role", user.get("role").getAsString());
        return member;
    }

    private static JsonObject client(JsonObject user) {
        JsonObject client = new JsonObject();
        client.addProperty("id", user.get("id").getAsString());
        client.addProperty("name", user.get("name").getAsString());
        client.addProperty("avatar", "");
        client.addProperty("originalRole", user.get("role").getAsString());
        client.addProperty("currentRole", user.get("role").getAsString());
        client.addProperty("mute", 0);
        client.addProperty("forbidden", 0);
        return client;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String event(String sender, long syncTime, String op, JsonObject data) {
        return "3|0|" + sender + "|" + System.currentTimeMillis() + "|" + syncTime + "|" + op + "|" + data;
    }

    private String publish(String name, String sender, long syncTime, String op, JsonObject data) throws MqttException {
        String text = event(sender, syncTime, op, data);
        client.publish(topic(no, name), text.getBytes(StandardCharsets.UTF_8), 0, false);
        return text;
    }

    @Override
    public void connectionLost(Throwable cause) {
        System.err.println("room peer lost the broker: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
