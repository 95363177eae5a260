/*
 * Parceler converter for one Gson JsonElement, stored as its JSON text, with Java null kept as a
 * null string.
 */
package app.util;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.ParcelConverter;

public class JsonElementParcelConverter implements ParcelConverter {
  @Override
  public JsonElement fromParcel(@NonNull Parcel source) {
    String json = source.readString();
    if (json == null) {
      return null;
    }

    JsonParser jsonParser = new JsonParser();

    return jsonParser.parse(json);
  }

  public void writeElement(JsonElement element , Parcel parcel) {
    parcel.writeString(element == null ? null : element.toString());
  }

  /**
   * The input is cast to JsonElement, so any other type throws ClassCastException here.
   */
  @Override
  public void toParcel(Object input, @NonNull Parcel dest) {

    writeElement((JsonElement) input, dest);

  }
}
