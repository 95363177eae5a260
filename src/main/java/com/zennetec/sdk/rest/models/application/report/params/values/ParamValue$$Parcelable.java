/*
 * Lets a ParamValue of any kind travel in an Android Parcel: write puts an identity int and, for a
 * new instance, its JSON, and read reverses the same steps. Unlike the per-kind wrappers, it uses
 * its own Gson with the ParamValue serializer and deserializer, because the declared type is
 * abstract. Each writeToParcel and createFromParcel starts a fresh IdentityCollection, so shared
 * identities only arise when callers reuse one collection.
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
 * Parcel wrapper of ParamValue. The value goes into the parcel as its JSON text with its "Type", so it is
 * read back as the same kind of value.
 */
@SuppressWarnings("unchecked")
public class ParamValue$$Parcelable implements Parcelable, ParcelWrapper<ParamValue<?>> {

    /**
     * The same two adapters are registered in ParamValue.ParamValueListWrapper.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
            .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
            .create();

    public static final Parcelable.Creator<ParamValue$$Parcelable> CREATOR = new Parcelable.Creator<ParamValue$$Parcelable>() {
        @Override
        public ParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamValue$$Parcelable[] newArray(int size) {
            return new ParamValue$$Parcelable[size];
        }
    };

    private ParamValue<?> paramValue$$0;

    public ParamValue$$Parcelable(ParamValue<?> paramValue$$2) {
        this.paramValue$$0 = paramValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paramValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ParamValue<?> paramValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (paramValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A result of -1 from getKey means this collection has not seen the instance yet. Any
        // other number is the key the instance got when first written.
        int identity = identityMap.getKey(paramValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paramValue$$1));
            // Passing ParamValue.class rather than the runtime class sends the value through the
            // registered ParamValue serializer.
            parcel.writeString(GSON.toJson(paramValue$$1, ParamValue.class));
        }
    }

    public static ParamValue<?> read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known identity returns the instance already built, so one object written twice comes
        // back as one object. A reserved identity ends in the exception instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ParamValue<?> paramValue$$0 = GSON.fromJson(parcel.readString(), ParamValue.class);
        identityMap.put(identity, paramValue$$0);
        return paramValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ParamValue<?> getParcel() {
        return paramValue$$0;
    }
}
