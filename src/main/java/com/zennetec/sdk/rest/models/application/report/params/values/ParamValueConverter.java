package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads and writes lists of param values as JSON. The Gson passed in must know the ParamValue
 * adapters, so that each value keeps its own kind.
 */
public final class ParamValueConverter {

    private static final Type LIST_TYPE = new TypeToken<List<ParamValue<?>>>() {
    }.getType();

    private ParamValueConverter() {
    }

    public static List<ParamValue<?>> paramValueListFromString(Gson gson, String string) {
        return gson.fromJson(string, LIST_TYPE);
    }

    public static String stringFromParamValueList(Gson gson, List<? extends ParamValue<?>> paramValues) {
        return gson.toJson(paramValues, LIST_TYPE);
    }
}
