/*
 * Moves one ParameterData through an Android Parcel as an int identity followed, the first time,
 * by its JSON from ParcelGson.GSON. Each writeToParcel and createFromParcel call makes its own
 * IdentityCollection, so a repeated identity is recognised only inside that call. read mirrors
 * write step by step, so their order of int then string must stay in step.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of ParameterData. The entered data goes into the parcel as its JSON text, the
 * reference selections among its values read back as selections.
 */
@SuppressWarnings("unchecked")
public class ParameterData$$Parcelable implements Parcelable, ParcelWrapper<ParameterData> {

    /**
     * createFromParcel reads with a new identity map and wraps whatever read returns, null
     * included.
     */
    public static final Parcelable.Creator<ParameterData$$Parcelable> CREATOR = new Parcelable.Creator<ParameterData$$Parcelable>() {
        @Override
        public ParameterData$$Parcelable createFromParcel(Parcel parcel) {
            return new ParameterData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParameterData$$Parcelable[] newArray(int size) {
            return new ParameterData$$Parcelable[size];
        }
    };

    /**
     * getParcel returns this as is, and it may be null.
     */
    private ParameterData parameterData$$0;

    public ParameterData$$Parcelable(ParameterData parameterData$$2) {
        this.parameterData$$0 = parameterData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(parameterData$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ParameterData parameterData$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks null, and read returns null for it before reading any string.
        if (parameterData$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(parameterData$$1);
        // When the data was already written in this pass, only its identity goes in, and read
        // returns the object it parsed before.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the data and returns its identity, which is written ahead of the JSON so
            // read can record the parsed data under the same number.
            parcel.writeInt(identityMap.put(parameterData$$1));
            parcel.writeString(ParcelGson.GSON.toJson(parameterData$$1, ParameterData.class));
        }
    }

    public static ParameterData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A reserved identity makes read throw instead of returning the stored object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ParameterData parameterData$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ParameterData.class);
        identityMap.put(identity, parameterData$$0);
        return parameterData$$0;
    }

    @Override
    public int describeContents() {
        // The parcel holds only an int and a string, with no file descriptors, so no content flags
        // are set.
        return 0;
    }

    @Override
    public ParameterData getParcel() {
        return parameterData$$0;
    }
}
