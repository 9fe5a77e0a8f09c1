/*
 * A Gson deserializer that turns the discover array into blocks. It copies each block's type and
 * title by hand, and normalises its data, whether an items object or a bare items array, into
 * DiscoverData, so callers read items through data.items either way.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the discover array. A block's data is either an object with items or, for the banner
 * block, the bare array of items.
 */
public class DiscoverJsonDeserializer implements JsonDeserializer<List<DiscoverItemRes>> {

    /**
     * Captures the generic list type, which a plain class literal cannot express, for the
     * bare-array case.
     */
    private static final Type ITEMS = new TypeToken<List<DiscoverItemRes.DiscoverItem>>() {
    }.getType();

    @Override
    public List<DiscoverItemRes> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<DiscoverItemRes> list = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject block = element.getAsJsonObject();
            DiscoverItemRes res = new DiscoverItemRes();
            res.type = block.has("type") ? block.get("type").getAsString() : null;
            // A JSON null title becomes Java null instead of making getAsString throw.
            res.title = block.has("title") && !block.get("title").isJsonNull() ? block.get("title").getAsString() : null;
            // Absent or primitive data leaves res.data null, but the block is still added.
            JsonElement data = block.get("data");
            if (data != null && data.isJsonArray()) {
                res.data = new DiscoverItemRes.DiscoverData();
                res.data.items = context.deserialize(data, ITEMS);
            } else if (data != null && data.isJsonObject()) {
                res.data = context.deserialize(data, DiscoverItemRes.DiscoverData.class);
            }
            list.add(res);
        }
        return list;
    }
}
