/*
 * Chooses the concrete cell class from the JSON's Type string, with one special case that sends
 * media cells holding a file to the PDF media class.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;

import java.lang.reflect.Type;

public class CellDeserializer implements JsonDeserializer<Cell> {
    @Override
    public Cell deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        String type = jsonObject.get("Type").getAsString();
        // For a media cell, the nested value under the key equal to the media type string is read
        // as MediaModel; if that model's type is FILE, the type string is changed to the PDF media
        // value. When the nested value is missing, media is null and the cell stays plain media.
        if (type.equals(CellType.MEDIA.getValue())) {
            MediaModel media = context.deserialize(json.getAsJsonObject().get(CellType.MEDIA.getValue()), MediaModel.class);
            if (media != null && media.getType().equals(MediaModel.Type.FILE)) {
                type = CellType.MEDIA_PDF.getValue();
            }
        }

        // parse maps the type string, changed or not, to the enum that names the class the context
        // builds.
        CellType state = CellType.parse(type);
        return context.deserialize(json, state.getClassOf());
    }
}
