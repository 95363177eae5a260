/*
 * Gson request body whose Context field holds the given string parsed into a JSON tree. @Keep
 * keeps the class from being removed or renamed by code shrinking.
 */
package com.zennetec.sdk.rest.bodies;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.google.gson.annotations.SerializedName;

@Keep
public class PostItemBody {
    @SerializedName("Context")
    private JsonElement context;

    public PostItemBody(String context) {
        this.context = new JsonParser().parse(context);
    }

    public JsonElement getContext() {
        return this.context;
    }
}
