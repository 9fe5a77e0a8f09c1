// Part of the stand-in for the school site (see SiteServer).
package com.weldemex.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in site's data (the loaded file, changed in memory) and the helpers its parts share.
 */
class Site {

    private static final Pattern NOW = Pattern.compile("now((?:[+-]\\d+[dhms])*)");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([dhms])");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);

    final JsonObject data;
    final Map<String, Integer> tokens = new HashMap<>();
    final Random random = new Random();

    Site(JsonObject data) {
        Instant now = Instant.now();
        this.data = resolveTimes(data, now).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj(this.data, "tokens").entrySet()) {
            tokens.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    private static JsonElement resolveTimes(JsonElement element, Instant now) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), resolveTimes(e.getValue(), now));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(resolveTimes(e, now));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(element.getAsString());
            if (m.matches()) {
                Instant t = now;
                Matcher o = OFFSET.matcher(m.group(1));
                while (o.find()) {
                    long n = Long.parseLong(o.group(1));
                    t = t.plus(o.group(2).equals("d") ? Duration.ofDays(n) : o.group(2).equals("h") ? Duration.ofHours(n)
                            : o.group(2).equals("m") ? Duration.ofMinutes(n) : Duration.ofSeconds(n));
                }
                return new JsonPrimitive(ISO.format(t));
            }
        }
        return element;
    }

    JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId(arr(data, "users"), id);
    }

    // ---- JSON helpers

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray empty = new JsonArray();
            if (o != null) {
                o.add(key, empty);
            }
            return empty;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (integer(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject found(JsonArray list, int id, String what) {
        JsonObject o = byId(list, id);
        if (o == null) {
            throw new SiteServer.SiteError(404, what + "不存在");
        }
        return o;
    }

    static List<JsonObject> objects(JsonArray list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static boolean contains(JsonArray list, int value) {
        for (JsonElement e : list) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray list, int value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsInt() == value) {
                list.remove(i);
            }
        }
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                out.add(key, o.get(key).deepCopy());
            }
        }
        return out;
    }

    // ---- times

    static Instant time(JsonObject o, String key) {
        String value = str(o, key);
        return value == null ? Instant.EPOCH : Instant.from(ISO.parse(value));
    }

    static long seconds(JsonObject o, String key) {
        return o.has(key) ? time(o, key).getEpochSecond() : 0;
    }

    /**
     * "notStarted", "inProgress" or "end" by the item's startDate and endDate.
     */
    static String progress(JsonObject o) {
        Instant now = Instant.now();
        if (now.isBefore(time(o, "startDate"))) {
            return "notStarted";
        }
        return now.isBefore(time(o, "endDate")) ? "inProgress" : "end";
    }

    // ---- lists

    /**
     * A DataResult page: data, page (the number of pages) and total.
     */
    static JsonObject page(List<JsonObject> items, int page, int limit) {
        if (page < 1 || limit < 1) {
            throw new SiteServer.SiteError(400, "分页参数不正确");
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            data.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("page", (items.size() + limit - 1) / limit);
        result.addProperty("total", items.size());
        return result;
    }

    /**
     * A DataPageResult slice: the data from start on, at most limit items.
     */
    static JsonObject slice(List<JsonObject> items, int start, int limit) {
        if (start < 0 || limit < 1) {
            throw new SiteServer.SiteError(400, "分页参数不正确");
        }
        JsonArray data = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + limit); i++) {
            data.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("result", ok);
        return o;
    }
}
