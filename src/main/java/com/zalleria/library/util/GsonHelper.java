package com.zalleria.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson for turning beans into JSON and back.
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for empty text or text that doesn't parse into cls.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
