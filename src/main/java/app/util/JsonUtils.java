/*
 * Provides Gson helpers that unwrap the first element of a JSON array, read an optional string
 * member, and read a whole asset file as UTF-8 text.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class JsonUtils {
    /**
     * Returns the first inner list, so [[1,2],[3]] becomes [1.0,2.0] under Gson's default number
     * handling; any failure, such as a non-array or an empty array, returns the element unchanged.
     */
    public static JsonElement unwrapNestedList(Gson gson, JsonElement element) {
        try {
            List<List<?>> list = gson.fromJson(element, new TypeToken<List<List<?>>>() {}.getType());
            return gson.toJsonTree(list.get(0));
        } catch (Exception ignored) {
        }

        return element;
    }

    /**
     * Same rule one level down: [{"a":"b"}] becomes {"a":"b"}, while an object or [] is returned
     * as given.
     */
    public static JsonElement unwrapList(Gson gson, JsonElement element) {
        try {
            List<?> list = gson.fromJson(element, new TypeToken<List<?>>() {}.getType());
            return gson.toJsonTree(list.get(0));
        } catch (Exception ignored) {
        }

        return element;
    }

    public static String getStringOrNull(JsonObject jsonObject, String key) {
        // A null object, an absent key and a JSON null all yield null; other values go through
        // getAsString, so 5 yields "5".
        if (jsonObject != null && jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
            return jsonObject.get(key).getAsString();
        }

        return null;
    }

    public static String readAsset(Context context, String assetName) throws IOException {
        InputStream inputStream = context.getAssets().open(assetName);
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();

        return new String(buffer, StandardCharsets.UTF_8);
    }
}
