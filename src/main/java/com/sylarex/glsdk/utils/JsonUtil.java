/*
 * Turns a GLEntity into a JSON string, using a new Gson on each call.
 */
package com.sylarex.glsdk.utils;

import com.google.gson.Gson;
import com.sylarex.glsdk.GLEntity;

public class JsonUtil {
    public static String toJson(GLEntity entity) {
        return new Gson().toJson(entity);
    }
}
