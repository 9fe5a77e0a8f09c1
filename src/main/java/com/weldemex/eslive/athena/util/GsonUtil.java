/*
 * Wraps one static Gson instance shared by both helpers: one parses JSON text into a class, the
 * other turns any object into a tree.
 */
package com.weldemex.eslive.athena.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * One shared Gson for the live module.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static JsonElement parseJson(Object src) {
        return GSON.toJsonTree(src);
    }
}
