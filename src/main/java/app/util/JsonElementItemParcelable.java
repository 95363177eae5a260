/*
 * Parceler converter for lists of Gson JsonElements. Each item is stored as its JSON text and
 * parsed back on read.
 */
package app.util;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.converter.ArrayListParcelConverter;

public class JsonElementItemParcelable extends ArrayListParcelConverter<JsonElement> {
  @Override
  public JsonElement itemFromParcel(@NonNull Parcel source) {
    String json = source.readString();
    // A null item is written as a null string and comes back as Java null. A JsonNull element is
    // written as "null" and parses back to JsonNull instead.
    if (json == null) {
      return null;
    }

    JsonParser jsonParser = new JsonParser();

    return jsonParser.parse(json);
  }

  @Override
  public void itemToParcel(JsonElement input, @NonNull Parcel dest) {
    dest.writeString(input == null ? null : input.toString());
  }
}
