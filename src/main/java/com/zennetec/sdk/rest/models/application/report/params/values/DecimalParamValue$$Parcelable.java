/*
 * Lets Android carry a DecimalParamValue in a Parcel by writing it as JSON text with the shared
 * ParcelGson.GSON and parsing it back. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those two must keep one layout: an
 * int identity, then the JSON string only when that identity is new.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of DecimalParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class DecimalParamValue$$Parcelable implements Parcelable, ParcelWrapper<DecimalParamValue> {

    public static final Parcelable.Creator<DecimalParamValue$$Parcelable> CREATOR = new Parcelable.Creator<DecimalParamValue$$Parcelable>() {
        @Override
        public DecimalParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new DecimalParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DecimalParamValue$$Parcelable[] newArray(int size) {
            return new DecimalParamValue$$Parcelable[size];
        }
    };

    private DecimalParamValue decimalParamValue$$0;

    public DecimalParamValue$$Parcelable(DecimalParamValue decimalParamValue$$2) {
        this.decimalParamValue$$0 = decimalParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(decimalParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(DecimalParamValue decimalParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (decimalParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for a value not yet in the map, so -1 also serves as the null marker. A
        // value already written costs only its int, and read hands back the earlier instance.
        int identity = identityMap.getKey(decimalParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity goes first because read takes the int before deciding whether a JSON
            // string follows; swapping these two writes would make read misparse the parcel.
            parcel.writeInt(identityMap.put(decimalParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(decimalParamValue$$1, DecimalParamValue.class));
        }
    }

    public static DecimalParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known identity has no JSON after it in the parcel, so the stored instance is returned.
        // If that identity is only reserved, reading stops with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        DecimalParamValue decimalParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), DecimalParamValue.class);
        // Recorded under the parcel's identity so later references to that number resolve to this
        // same instance.
        identityMap.put(identity, decimalParamValue$$0);
        return decimalParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DecimalParamValue getParcel() {
        // The wrapped instance itself; after createFromParcel it is what read returned, which is
        // null when -1 was stored.
        return decimalParamValue$$0;
    }
}
