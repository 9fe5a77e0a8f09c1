// Stands in for the live service's HTTP side: its clock (/time), the room's connect parameters
// (/room/connect), replay metadata (/room/replay_meta_info), the room's documents as athena
// coursewares (/room/coursewares) and log intake (/logs, each report printed to standard output),
// and serves the files of its data folder under /files/. It starts a LiveRoomPeer on the given
// MQTT broker.
//
// A token admits the user it encodes: base64url JSON {"id","name","role"}, as the site issues it.
// Data folder: live.json = {"room": Room, "documents": {no: Wall}}; replay/signals.txt (and
// chats.txt) hold one signal per line; replay/<streamNo>/*.m3u8 are the recorded streams, started
// by the signals' "stream.create".
package com.weldemex.stub.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class LiveServer {
    private final File data;
    private final String brokerHost;
    private final int brokerPort;
    private final JsonObject live;
    private HttpServer http;
    private LiveRoomPeer peer;

    public LiveServer(File data, String brokerHost, int brokerPort) throws IOException {
        this.data = data;
        this.brokerHost = brokerHost;
        this.brokerPort = brokerPort;
        try (Reader reader = Files.newBufferedReader(new File(data, "live.json").toPath())) {
            live = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts on the given port (0: any free one) and returns the base URL. */
    public String start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        peer = new LiveRoomPeer(live, "tcp://" + brokerHost + ":" + brokerPort);
        peer.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() throws Exception {
        peer.stop();
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject user = LiveRoomPeer.admitted(query(exchange, "token"));
        switch (path) {
            case "/time":
                send(exchange, 200, String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
                return;
            case "/room/connect":
                sendJson(exchange, user == null ? null : connectParams(user, query(exchange, "token"), host));
                return;
            case "/room/coursewares":
                sendJson(exchange, user == null ? null : coursewares(host));
                return;
            case "/room/replay_meta_info":
                sendJson(exchange, user == null ? null : replayMetadata(host));
                return;
            case "/logs":
                System.out.println("Log report: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                sendJson(exchange, new JsonObject());
                return;
            default:
                File file = new File(data, path.replaceFirst("^/files/", "")).getCanonicalFile();
                boolean inside = path.startsWith("/files/") && file.toPath().startsWith(data.getCanonicalFile().toPath());
                send(exchange, inside && file.isFile() ? 200 : 404, inside && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        }
    }

    private JsonObject connectParams(JsonObject user, String token, String host) {
        String no = live.getAsJsonObject("room").get("no").getAsString();
        String id = user.get("id").getAsString();
        JsonObject im = new JsonObject();
        im.addProperty("protocol", "mqtt");
        im.addProperty("server", brokerHost);
        im.addProperty("port", brokerPort);
        im.addProperty("sslPort", 0);
        im.addProperty("websocketPort", 0);
        im.addProperty("websocketSslPort", 0);
        im.add("groupId", JsonNull.INSTANCE);
        im.addProperty("vipSendTopic", LiveRoomPeer.topic(no, "up/vip"));
        im.add("vipRecvTopics", array(LiveRoomPeer.topic(no, "down/vip"), LiveRoomPeer.topic(no, "down/user/" + id)));
        im.addProperty("normalSendTopic", LiveRoomPeer.topic(no, "up/normal"));
        im.add("normalRecvTopics", array(LiveRoomPeer.topic(no, "down/normal")));
        im.addProperty("connectId", id);
        im.addProperty("authToken", token);
        JsonObject params = new JsonObject();
        params.add("room", live.get("room"));
        params.addProperty("clientId", id);
        params.add("im", im);
        params.addProperty("versionUrl", "");
        params.addProperty("logReportUrl", "http://" + host + "/");
        return params;
    }

    /** Each document of the room as a courseware: its no as mediaId and the URLs of its pages. */
    private JsonArray coursewares(String host) {
        JsonArray coursewares = new JsonArray();
        JsonObject documents = live.has("documents") ? live.getAsJsonObject("documents") : new JsonObject();
        for (Map.Entry<String, JsonElement> document : documents.entrySet()) {
            JsonObject playData = document.getValue().getAsJsonObject().getAsJsonObject("playData");
            String domain = playData.get("domain").getAsString().isEmpty() ? host : playData.get("domain").getAsString();
            JsonArray pages = new JsonArray();
            for (JsonElement image : playData.getAsJsonArray("images")) {
                pages.add("http://" + domain + "/" + playData.get("key_prefix").getAsString() + image.getAsString());
            }
            JsonObject courseware = new JsonObject();
            courseware.addProperty("mediaId", document.getKey());
            courseware.add("pages", pages);
            coursewares.add(courseware);
        }
        return coursewares;
    }

    private JsonObject replayMetadata(String host) throws IOException {
        JsonObject meta = live.getAsJsonObject("room").deepCopy();
        meta.addProperty("version", "1");
        File replay = new File(data, "replay");
        // A stream starts at the sync time of its "stream.create" signal.
        Map<String, JsonObject> created = new HashMap<>();
        long first = Long.MAX_VALUE;
        long last = 0;
        File signals = new File(replay, "signals.txt");
        for (String line : signals.isFile() ? Files.readAllLines(signals.toPath()) : List.<String>of()) {
            String[] fields = line.split("\\|", 7);
            if (fields.length < 7) continue;
            long syncTime = Long.parseLong(fields[4]);
            first = Math.min(first, syncTime);
            last = Math.max(last, syncTime);
            if (fields[5].equals("stream.create")) {
                JsonObject stream = new JsonParser().parse(fields[6]).getAsJsonObject();
                stream.addProperty("syncTime", syncTime);
                created.put(stream.get("streamNo").getAsString(), stream);
            }
        }
        meta.addProperty("realStartTime", first == Long.MAX_VALUE ? 0 : first);
        meta.addProperty("realEndTime", last);
        JsonObject documents = live.has("documents") ? live.getAsJsonObject("documents").deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> document : documents.entrySet()) {
            JsonObject playData = document.getValue().getAsJsonObject().getAsJsonObject("playData");
            if (playData.get("domain").getAsString().isEmpty()) playData.addProperty("domain", host);
        }
        meta.add("documents", documents);
        JsonObject videos = new JsonObject();
        File[] streams = replay.listFiles(File::isDirectory);
        for (File stream : streams == null ? new File[0] : streams) {
            String[] m3u8 = stream.list((dir, name) -> name.endsWith(".m3u8"));
            if (m3u8 == null || m3u8.length == 0) continue;
            Arrays.sort(m3u8);
            JsonArray playlist = new JsonArray();
            for (String name : m3u8) playlist.add("//" + host + "/files/replay/" + stream.getName() + "/" + name);
            JsonObject start = created.get(stream.getName());
            JsonObject video = new JsonObject();
            video.addProperty("useFor", start != null && start.has("useFor") ? start.get("useFor").getAsString() : "camera");
            video.add("hlsPlaylist", playlist);
            video.addProperty("startTime", String.valueOf(start != null ? start.get("syncTime").getAsLong() : 0));
            video.addProperty("isRepairPush", 0);
            videos.add(stream.getName(), video);
        }
        meta.add("videos", videos);
        meta.add("signals", signals.isFile() ? array("//" + host + "/files/replay/signals.txt") : new JsonArray());
        meta.add("chats", new File(replay, "chats.txt").isFile() ? array("//" + host + "/files/replay/chats.txt") : new JsonArray());
        return meta;
    }

    private static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return "";
    }

    private static void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, body == null ? 401 : 200, (body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server: data folder, HTTP port, broker host and port. */
    public static void main(String[] args) throws Exception {
        System.out.println(new LiveServer(new File(args[0]), args[2], Integer.parseInt(args[3])).start(Integer.parseInt(args[1])));
    }
}
