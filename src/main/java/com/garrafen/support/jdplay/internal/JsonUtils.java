/*
 * Wraps one shared Gson instance. Gson is thread-safe, so the static field can serve all callers
 * at once.
 */
package com.garrafen.support.jdplay.internal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to and from objects. Text that does not parse gives null.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToObject(String json, Class<T> cls) {
        try {
            // Null text gives null without an exception. Malformed text and type mismatches are
            // caught and also give null, so callers cannot tell these cases apart.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        try {
            // TypeToken.getParameterized builds ArrayList of cls at run time, so the elements are
            // cls objects rather than Gson's default maps.
            return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }
}
