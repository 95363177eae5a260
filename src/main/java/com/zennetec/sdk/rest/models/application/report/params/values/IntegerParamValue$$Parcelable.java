/*
 * Parcels an IntegerParamValue for Android by turning it into JSON text with the shared
 * ParcelGson.GSON and back on read. The static write and read take the IdentityCollection from
 * their caller. writeToParcel and the CREATOR pass a new one each time, so identities only link
 * values within one write or one read.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of IntegerParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class IntegerParamValue$$Parcelable implements Parcelable, ParcelWrapper<IntegerParamValue> {

    /**
     * Looked up by Android under this exact name to unparcel the wrapper. The read starts with an
     * empty collection.
     */
    public static final Parcelable.Creator<IntegerParamValue$$Parcelable> CREATOR = new Parcelable.Creator<IntegerParamValue$$Parcelable>() {
        @Override
        public IntegerParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new IntegerParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public IntegerParamValue$$Parcelable[] newArray(int size) {
            return new IntegerParamValue$$Parcelable[size];
        }
    };

    private IntegerParamValue integerParamValue$$0;

    public IntegerParamValue$$Parcelable(IntegerParamValue integerParamValue$$2) {
        this.integerParamValue$$0 = integerParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(integerParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(IntegerParamValue integerParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (integerParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // -1 here means the value is new to this map, which is why a null value is also coded as
        // -1. A known value is written as its identity only.
        int identity = identityMap.getKey(integerParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity precedes the JSON because read consumes the int first and reads a
            // string only for an identity it has not stored.
            parcel.writeInt(identityMap.put(integerParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(integerParamValue$$1, IntegerParamValue.class));
        }
    }

    public static IntegerParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // For an identity seen before, no JSON follows, so the stored instance is returned. A
        // reserved identity makes read throw ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        IntegerParamValue integerParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), IntegerParamValue.class);
        // Keeps the parsed value under its identity so a repeat of that number later in the parcel
        // yields this instance.
        identityMap.put(identity, integerParamValue$$0);
        return integerParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IntegerParamValue getParcel() {
        // The wrapped value as given to the constructor or produced by read.
        return integerParamValue$$0;
    }
}
