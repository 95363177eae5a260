/*
 * Carries a GlobalSearchSource through an Android Parcel as Gson JSON text preceded by an integer
 * identity. writeToParcel and the CREATOR each start a fresh IdentityCollection and delegate to
 * the static write and read. Those two must stay symmetric: an int comes first, then the JSON
 * string only when that identity is new. Within one parcel, a value met twice is stored once and
 * comes back as the same instance.
 */
package com.zennetec.sdk.rest.models;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of GlobalSearchSource. The search source goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class GlobalSearchSource$$Parcelable implements Parcelable, ParcelWrapper<GlobalSearchSource> {

    public static final Parcelable.Creator<GlobalSearchSource$$Parcelable> CREATOR = new Parcelable.Creator<GlobalSearchSource$$Parcelable>() {
        @Override
        public GlobalSearchSource$$Parcelable createFromParcel(Parcel parcel) {
            // The empty identity collection means keys are shared only within this single read of
            // the parcel.
            return new GlobalSearchSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GlobalSearchSource$$Parcelable[] newArray(int size) {
            return new GlobalSearchSource$$Parcelable[size];
        }
    };

    private GlobalSearchSource globalSearchSource$$0;

    public GlobalSearchSource$$Parcelable(GlobalSearchSource globalSearchSource$$2) {
        this.globalSearchSource$$0 = globalSearchSource$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(globalSearchSource$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(GlobalSearchSource globalSearchSource$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (globalSearchSource$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey yields -1 for a value not yet seen in this parcel.
        int identity = identityMap.getKey(globalSearchSource$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, and it is written before the JSON because read takes the
            // int before any string.
            parcel.writeInt(identityMap.put(globalSearchSource$$1));
            parcel.writeString(ParcelGson.GSON.toJson(globalSearchSource$$1, GlobalSearchSource.class));
        }
    }

    public static GlobalSearchSource read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A key already known returns the earlier instance without reading a string, matching a
        // write that emitted only the key for a repeat.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        GlobalSearchSource globalSearchSource$$0 = ParcelGson.GSON.fromJson(parcel.readString(), GlobalSearchSource.class);
        // Recording the new object under its key lets later repeats in the same parcel resolve to
        // this instance.
        identityMap.put(identity, globalSearchSource$$0);
        return globalSearchSource$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GlobalSearchSource getParcel() {
        return globalSearchSource$$0;
    }
}
