package com.calribex.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

public class New {
    public static <T> List<T> list() {
        return new ArrayList<T>();
    }

    /** The JSON as a bean of the given class, or null when it is not valid JSON of that shape. */
    public static <T> T parse(String json, Class<T> cls) {
        try {
            // A new Gson on each call. Null input or JSON of the wrong shape gives null, so
            // callers must check.
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
