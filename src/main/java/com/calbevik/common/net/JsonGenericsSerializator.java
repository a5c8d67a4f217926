package com.calbevik.common.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses a JSON answer into the callback's type with Gson.
 */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Type type) {
        // Throws JsonSyntaxException on bad JSON; an empty body gives null.
        return gson.fromJson(response, type);
    }
}
