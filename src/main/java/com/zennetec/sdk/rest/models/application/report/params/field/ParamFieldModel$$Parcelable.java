/*
 * Carries a ParamFieldModel across an Android Parcel as an identity key plus, the first time it is
 * seen, the model's JSON text. write emits the key and then the string only for a new key, and
 * read consumes them in that same order. An IdentityCollection shared by both sides makes one
 * model written twice come back as one instance. Each writeToParcel and createFromParcel call
 * starts its own collection.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper of ParamFieldModel. The model goes into the parcel as its JSON text, so every
 * serialized field travels, list options included.
 */
@SuppressWarnings("unchecked")
public class ParamFieldModel$$Parcelable implements Parcelable, ParcelWrapper<ParamFieldModel> {

    /**
     * A plain Gson with default settings, separate from any other Gson instance; writing and
     * reading here share it, so both sides agree on names and formats.
     */
    private static final Gson GSON = new Gson();

    public static final Parcelable.Creator<ParamFieldModel$$Parcelable> CREATOR = new Parcelable.Creator<ParamFieldModel$$Parcelable>() {
        @Override
        public ParamFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ParamFieldModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamFieldModel$$Parcelable[] newArray(int size) {
            return new ParamFieldModel$$Parcelable[size];
        }
    };

    private ParamFieldModel paramFieldModel$$0;

    public ParamFieldModel$$Parcelable(ParamFieldModel paramFieldModel$$2) {
        this.paramFieldModel$$0 = paramFieldModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paramFieldModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ParamFieldModel paramFieldModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (paramFieldModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(paramFieldModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paramFieldModel$$1));
            // Field values are written as stored, so the raw Type string travels unchanged and
            // getParamType parses it again after the read.
            parcel.writeString(GSON.toJson(paramFieldModel$$1));
        }
    }

    public static ParamFieldModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A key seen before in this parcel returns the stored instance without reading a string,
        // since write sent none for a repeat; a reserved key throws instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ParamFieldModel paramFieldModel$$0 = GSON.fromJson(parcel.readString(), ParamFieldModel.class);
        identityMap.put(identity, paramFieldModel$$0);
        return paramFieldModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ParamFieldModel getParcel() {
        return paramFieldModel$$0;
    }
}
