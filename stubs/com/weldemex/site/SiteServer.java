// Stands in for the school site the app talks to, which can't be had here.
package com.weldemex.site;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the school site the app talks to (no such site can be had here): a small HTTP
 * server that answers every path of the app's Retrofit interfaces (clean.api, IOfflineCourseAPI,
 * HomeworkApi) from a JSON data file, keeping what the calls change (logins, tokens, SMS codes,
 * joins, subscriptions, tickets, task progress, answer sheets) in memory.
 *
 * <p>Start: {@code bash stubs/run-site.sh [data.json] [port]} (defaults stubs/site-data.json and
 * 8090), then point the app's host setting at http://127.0.0.1:8090. Tests call
 * {@link #start(Path, int)} with port 0.
 *
 * <p>Requests as the app's HttpUtils sends them: paths at the root, or under /api/ for the calls
 * made after baseOnApi(); the user is named by the X-Auth-Token header (an unknown token gets 401
 * on every path, a missing one 401 where a user is needed); list calls made with setVersion(3)
 * must send {@code Accept: application/vnd.weldemex.v3+json} (406 otherwise). Errors are
 * {"error":{"code":status,"message":..}}. Times in the data file are ISO instants or "now" with
 * offsets such as "now-2d", "now+30m" (d, h, m, s), read when the file is loaded. The last SMS code
 * sent to a number is printed and can be read at GET /debug/sms_codes/{mobile}. HomeworkApi is
 * served under /api/ (create it with baseOnApi()). Learning reports go to POST
 * /courses/{courseId}/tasks/{taskId}/events/{start|doing|finish} (CourseApi.reportTaskEvent);
 * an audio or document task's media and text come from GET /api/lessons/{taskId}.
 *
 * <p>The data file (see stubs/site-data.json): settings {course, user, cloudVideo, docWatermark,
 * ticketDelayMs}; tokens {token: userId}; users; categories {target: tree}; tagGroups (by
 * target); courses (categoryId, tagIds, recommendedSeq, members, reviews, teacher, enableFinish,
 * testpapers, items of chapters and tasks; a live task has startTime, endTime, replayId, live
 * {devices, extra, roomUrl} and replay {extra}); taskResults; classrooms (courseIds); openLives;
 * offlineLists {projectPlan, offlineClass, offlineActivity}; offlineCourses (subscribers, classes
 * with members {userId, status}, needAudit, enrollment dates, items); homeworks and exercises
 * (items with answer); school {banners, discover blocks with items or a source}.
 */
public class SiteServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final Site mSite;
    private final List<Route> mRoutes = new ArrayList<>();

    private SiteServer(JsonObject data, int port) throws IOException {
        mSite = new Site(data);
        new Accounts(mSite).register(this);
        new Catalog(mSite).register(this);
        new Learning(mSite).register(this);
        new OfflineCourses(mSite).register(this);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    public static SiteServer start(Path dataFile, int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        return new SiteServer(data, port);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: SiteServer <data.json> <port>");
            System.exit(2);
        }
        SiteServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("site on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * Adds a route; {name} in the pattern matches one path segment. version 0 takes any Accept.
     */
    void route(String method, String pattern, int version, Handler handler) {
        mRoutes.add(new Route(method, Pattern.compile(pattern.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")), version, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            Call call = new Call(exchange, mSite);
            body = dispatch(call);
        } catch (SiteError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.status);
            error.addProperty("message", e.getMessage());
            JsonObject wrap = new JsonObject();
            wrap.add("error", error);
            body = wrap;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = JsonParser.parseString("{\"error\":{\"code\":500,\"message\":\"site error\"}}");
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(call.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            for (String name : groupNames(route.pattern.pattern())) {
                call.params.put(name, URLDecoder.decode(m.group(name), StandardCharsets.UTF_8));
            }
            synchronized (mSite) {
                call.resolveUser();
                if (route.version > 0 && !String.format("application/vnd.weldemex.v%d+json", route.version).equals(call.header("Accept"))) {
                    throw new SiteError(406, "需要接口版本 " + route.version);
                }
                return route.handler.handle(call);
            }
        }
        throw new SiteError(pathKnown ? 405 : 404, pathKnown ? "不支持的请求方法" : "没有这个地址");
    }

    private static List<String> groupNames(String regex) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\(\\?<(\\w+)>").matcher(regex);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final int version;
        final Handler handler;

        Route(String method, Pattern pattern, int version, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.version = version;
            this.handler = handler;
        }
    }

    /**
     * An error answer with its HTTP status.
     */
    static class SiteError extends RuntimeException {
        final int status;

        SiteError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One request: path parameters, query and form fields, and the user behind its token.
     */
    static class Call {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        private final HttpExchange mExchange;
        private final Site mSite;
        private JsonObject mUser;

        Call(HttpExchange exchange, Site site) throws IOException {
            mExchange = exchange;
            mSite = site;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            return mExchange.getRequestHeaders().getFirst(name);
        }

        void resolveUser() {
            String token = header("X-Auth-Token");
            if (token != null) {
                mUser = mSite.userByToken(token);
                if (mUser == null) {
                    throw new SiteError(401, "登录已失效，请重新登录");
                }
            }
        }

        /** The user behind the token, or null without one. */
        JsonObject user() {
            return mUser;
        }

        JsonObject requireUser() {
            if (mUser == null) {
                throw new SiteError(401, "请先登录");
            }
            return mUser;
        }

        /** A site path ("/...") as a full URL on the host the request was sent to; others as given. */
        String absolute(String url) {
            return url != null && url.startsWith("/") ? "http://" + header("Host") + url : url;
        }

        /** A parameter, or "" when absent. */
        String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int integer(String name, int fallback) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new SiteError(400, "参数 " + name + " 不是整数");
            }
        }
    }
}
