/*
 * Parcels a DateParamValue by writing an int key and, the first time the value is seen, its JSON
 * from ParcelGson.GSON, then reads it back in the same order. The static write and read carry an
 * IdentityCollection so that repeated references map to one key. writeToParcel and CREATOR each
 * begin with a new map.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of DateParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class DateParamValue$$Parcelable implements Parcelable, ParcelWrapper<DateParamValue> {

    /**
     * Android needs this public static CREATOR, found by name, to turn a parcel back into the
     * wrapper.
     */
    public static final Parcelable.Creator<DateParamValue$$Parcelable> CREATOR = new Parcelable.Creator<DateParamValue$$Parcelable>() {
        @Override
        public DateParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new DateParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DateParamValue$$Parcelable[] newArray(int size) {
            return new DateParamValue$$Parcelable[size];
        }
    };

    private DateParamValue dateParamValue$$0;

    public DateParamValue$$Parcelable(DateParamValue dateParamValue$$2) {
        this.dateParamValue$$0 = dateParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dateParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(DateParamValue dateParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (dateParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(dateParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is written first and the JSON second, which is the order read relies on.
            parcel.writeInt(identityMap.put(dateParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(dateParamValue$$1, DateParamValue.class));
        }
    }

    /**
     * Returns null for the -1 marker, the instance already read for a known key, or a freshly
     * parsed value that is then stored under its key.
     */
    public static DateParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Gson builds a new DateParamValue from the text; it is not the instance that was written.
        DateParamValue dateParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), DateParamValue.class);
        identityMap.put(identity, dateParamValue$$0);
        return dateParamValue$$0;
    }

    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }

    @Override
    public DateParamValue getParcel() {
        return dateParamValue$$0;
    }
}
