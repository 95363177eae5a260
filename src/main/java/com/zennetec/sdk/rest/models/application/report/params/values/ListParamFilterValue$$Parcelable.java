/*
 * Puts a ListParamFilterValue into an Android Parcel as JSON text and parses it back. Unlike the
 * other wrappers, it uses a Gson of its own instead of the shared ParcelGson.GSON. writeToParcel
 * and the CREATOR each make a new IdentityCollection and pass it to the static write and read.
 * Those two share a layout: an int that is -1 for null or an identity, then the JSON string only
 * the first time that identity is written.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer;
import com.zennetec.sdk.rest.serializers.ParamValueSerializer;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper of ListParamFilterValue. The value goes into the parcel as its JSON text with its "Type", so it is
 * read back as the same kind of value.
 */
@SuppressWarnings("unchecked")
public class ListParamFilterValue$$Parcelable implements Parcelable, ParcelWrapper<ListParamFilterValue> {

    /**
     * Built once per class. ParamValueSerializer and ParamValueDeserializer are registered for the
     * exact type ParamValue, so they apply where Gson meets that declared type. Both write and
     * read use this instance, so a string is parsed by the same configuration that produced it.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
            .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
            .create();

    /**
     * Android finds this field by the name CREATOR. Each unparcel begins with an empty collection,
     * so no identity carries over from another parcel.
     */
    public static final Parcelable.Creator<ListParamFilterValue$$Parcelable> CREATOR = new Parcelable.Creator<ListParamFilterValue$$Parcelable>() {
        @Override
        public ListParamFilterValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamFilterValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ListParamFilterValue$$Parcelable[] newArray(int size) {
            return new ListParamFilterValue$$Parcelable[size];
        }
    };

    private ListParamFilterValue listParamFilterValue$$0;

    public ListParamFilterValue$$Parcelable(ListParamFilterValue listParamFilterValue$$2) {
        this.listParamFilterValue$$0 = listParamFilterValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(listParamFilterValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ListParamFilterValue listParamFilterValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (listParamFilterValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey returns -1 for a value this map has not seen, so that case and null share the
        // marker. A value seen before is written as its identity alone.
        int identity = identityMap.getKey(listParamFilterValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity from put must come before the JSON, since read takes the int first and
            // reads a string only when that identity is new to it.
            parcel.writeInt(identityMap.put(listParamFilterValue$$1));
            parcel.writeString(GSON.toJson(listParamFilterValue$$1, ListParamFilterValue.class));
        }
    }

    public static ListParamFilterValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A repeated identity has no JSON after it, so the stored instance is returned. A reserved
        // one is reported with ParcelerRuntimeException instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ListParamFilterValue listParamFilterValue$$0 = GSON.fromJson(parcel.readString(), ListParamFilterValue.class);
        // Stored under the parcel's identity so later references to it return this same object.
        identityMap.put(identity, listParamFilterValue$$0);
        return listParamFilterValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ListParamFilterValue getParcel() {
        return listParamFilterValue$$0;
    }
}
