package com.weldemex.kuozhi.clean.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for reading and writing the JSON the app stores.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Null or empty input gives null.
     */
    public static <T> T parseJson(String json, Type type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static String parseString(Object object) {
        return GSON.toJson(object);
    }
}
