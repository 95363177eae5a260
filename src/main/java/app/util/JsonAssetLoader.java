/*
 * Reads JSON files from the app's assets and deserializes them with Gson, returning null instead
 * of throwing when a file cannot be read.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import org.apache.commons.io.FilenameUtils;
import timber.log.Timber;

public class JsonAssetLoader {

    private Gson gson;
    private Context appContext;

    public JsonAssetLoader(Context applicationContext, Gson gson) {
        // Keeps only the application context, so holding this loader does not keep an activity
        // alive.
        this.appContext = applicationContext.getApplicationContext();
        this.gson = gson;
    }

    public String readJsonFile(String dir, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // if file name does not have the json extension we add it
        if (!TextUtils.equals(FilenameUtils.getExtension(fileName), "json")) {
            // The extension check is case-sensitive, so "data" becomes "data.json" but "data.JSON"
            // becomes "data.JSON.json".
            fileName += ".json";
        }
        try {
            // dir is joined without a separator, so a non-empty dir must end in "/": "config/"
            // with "theme" reads "config/theme.json".
            return JsonUtils.readAsset(appContext, dir + fileName);
        } catch (IOException e) {
            Timber.e(e);
        }
        return null;
    }

    public <T> T parseAs(String dir, String fileName, Class<T> clazz) {
        return parseWithType(dir, fileName, clazz);
    }

    public <T> T parseWithType(String dir, String fileName, Type type) {
        String data = readJsonFile(dir, fileName);
        // Gson returns null for a null string, so an empty name or an unreadable file yields null
        // here as well.
        return gson.fromJson(data, type);
    }
}
