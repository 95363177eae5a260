/*
 * Parceler converter for String-to-JsonElement maps. Keys are written as strings and values as
 * their JSON text. Each reader consumes exactly the one string its writer produced, so key and
 * value reads stay aligned.
 */
package app.util;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.converter.HashMapParcelConverter;

public class StringJsonElementParcelable extends HashMapParcelConverter<String, JsonElement> {
    @Override
    public String mapKeyFromParcel(Parcel parcel) {
        return parcel.readString();
    }

    @Override
    public void mapKeyToParcel(String s, Parcel parcel) {
        parcel.writeString(s);
    }

    @Override
    public JsonElement mapValueFromParcel(Parcel parcel) {
        // A null value comes back as Java null, while a JsonNull value round-trips as JsonNull.
        String json = parcel.readString();
        if (json == null) {
            return null;
        }

        JsonParser jsonParser = new JsonParser();

        return jsonParser.parse(json);
    }

    @Override
    public void mapValueToParcel(JsonElement jsonElement, Parcel parcel) {
        parcel.writeString(jsonElement == null ? null : jsonElement.toString());
    }
}
