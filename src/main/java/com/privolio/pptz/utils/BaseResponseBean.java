/*
 * Parses a reply envelope with one shared Gson. data stays an untyped JsonElement until a caller
 * names the type to bind it to with parseObject.
 */
package com.privolio.pptz.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The server's reply: {"code": ..., "msg": ..., "data": {...}}.
 */
public class BaseResponseBean {
    private static final Gson GSON = new Gson();
    private String code;
    private String msg;
    private JsonElement data;

    public static <T> T parseObj(String json, Class<T> clazz) {
        // Gson.fromJson returns null for a null or empty string.
        return GSON.fromJson(json, clazz);
    }

    public <T> T parseObject(Class<T> clazz) {
        // A missing data key leaves data null, and fromJson of a null JsonElement returns null.
        return GSON.fromJson(data, clazz);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
