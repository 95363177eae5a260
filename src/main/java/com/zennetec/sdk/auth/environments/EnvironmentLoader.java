/*
 * Turns environment JSON into a list of EnvironmentModel. loadEnvironments reads a named asset and
 * hands its text to parseEnvironments, which accepts either an array of environments or a single
 * object. An empty filename, an unreadable asset, malformed JSON, or a top-level value that is
 * neither array nor object yields an empty list instead of null.
 */
package com.zennetec.sdk.auth.environments;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.util.JsonUtils;
import app.util.LogDispatcher;

import logging.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EnvironmentLoader {

    private static Gson gson = null;

    public static List<EnvironmentModel> loadEnvironments(Context context, String filename) {
        String json = "";
        try {
            if (!TextUtils.isEmpty(filename)) {
                json = JsonUtils.readAsset(context, filename);
                return parseEnvironments(json);
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return new ArrayList<>();
    }

    public static List<EnvironmentModel> parseEnvironments(String json) {
        // Gson is built once and reused. UPPER_CAMEL_CASE maps fields without @SerializedName, so
        // minVersion is read from "MinVersion" and forceLocalLogin from "ForceLocalLogin"; lenient
        // mode accepts loosely formed input.
        if (gson == null) {
            gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setLenient().create();
        }

        try {
            JsonParser parse = new JsonParser();
            // The text is parsed first only to inspect its top-level shape. For example,
            // "[{...},{...}]" gives two models and "{...}" gives a one-element list.
            final JsonElement jsonElement = parse.parse(json);
            if (jsonElement.isJsonArray()) {
                Type envList = new TypeToken<ArrayList<EnvironmentModel>>(

                ) {}.getType();
                return gson.fromJson(json, envList);
            } else if (jsonElement.isJsonObject()) {
                List<EnvironmentModel> list = new ArrayList<>();
                list.add(gson.fromJson(json, EnvironmentModel.class));
                return list;
            }
        } catch (JsonSyntaxException ex) {
            LogDispatcher.logError(ex, "Error parsing environment json");
        }
        return new ArrayList<>();
    }
}
