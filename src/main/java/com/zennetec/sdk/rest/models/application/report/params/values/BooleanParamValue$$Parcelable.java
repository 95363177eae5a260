/*
 * Sends a BooleanParamValue through an Android Parcel as a key and its Gson JSON, and rebuilds it
 * on the way back. The wrapper instance holds one value and delegates to the static write and
 * read, which share an IdentityCollection. Within one map, the first occurrence is written in full
 * and later ones as just the key. Read then turns each key back into one object.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of BooleanParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class BooleanParamValue$$Parcelable implements Parcelable, ParcelWrapper<BooleanParamValue> {

    /**
     * Android reads a parcel back into this wrapper through the public static field named CREATOR.
     */
    public static final Parcelable.Creator<BooleanParamValue$$Parcelable> CREATOR = new Parcelable.Creator<BooleanParamValue$$Parcelable>() {
        @Override
        public BooleanParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new BooleanParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BooleanParamValue$$Parcelable[] newArray(int size) {
            return new BooleanParamValue$$Parcelable[size];
        }
    };

    private BooleanParamValue booleanParamValue$$0;

    public BooleanParamValue$$Parcelable(BooleanParamValue booleanParamValue$$2) {
        this.booleanParamValue$$0 = booleanParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map here means identities are not shared with anything else written into the same
        // parcel.
        write(booleanParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(BooleanParamValue booleanParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (booleanParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(booleanParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(booleanParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(booleanParamValue$$1, BooleanParamValue.class));
        }
    }

    public static BooleanParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Thrown when the key is reserved, which marks an object still under construction
                // that cannot be returned yet.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Gson creates a new value from the JSON, so the returned object is built from the written
        // one's text but is a separate instance.
        BooleanParamValue booleanParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), BooleanParamValue.class);
        identityMap.put(identity, booleanParamValue$$0);
        return booleanParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BooleanParamValue getParcel() {
        return booleanParamValue$$0;
    }
}
