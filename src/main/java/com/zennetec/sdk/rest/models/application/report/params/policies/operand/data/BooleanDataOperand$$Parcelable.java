/*
 * Lets a BooleanDataOperand travel in an Android Parcel by storing it as JSON behind an identity
 * key. Writing and reading go through the static write and read, which must consume the parcel in
 * the same order. An int comes first, -1 for null, and a JSON string follows only when the key is
 * new. writeToParcel and CREATOR each start a new IdentityCollection.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of BooleanDataOperand. The operand goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class BooleanDataOperand$$Parcelable implements Parcelable, ParcelWrapper<BooleanDataOperand> {

    /**
     * Android requires this field under this exact name; newArray only sizes an array of empty
     * slots.
     */
    public static final Parcelable.Creator<BooleanDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<BooleanDataOperand$$Parcelable>() {
        @Override
        public BooleanDataOperand$$Parcelable createFromParcel(Parcel parcel) {
            return new BooleanDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BooleanDataOperand$$Parcelable[] newArray(int size) {
            return new BooleanDataOperand$$Parcelable[size];
        }
    };

    private BooleanDataOperand booleanDataOperand$$0;

    public BooleanDataOperand$$Parcelable(BooleanDataOperand booleanDataOperand$$2) {
        this.booleanDataOperand$$0 = booleanDataOperand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(booleanDataOperand$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(BooleanDataOperand booleanDataOperand$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (booleanDataOperand$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // Any key other than -1 means this same operand was already written into the map earlier,
        // so only that key goes out.
        int identity = identityMap.getKey(booleanDataOperand$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key that read will later use to store the parsed operand, so
            // back-references in the parcel resolve to it.
            parcel.writeInt(identityMap.put(booleanDataOperand$$1));
            parcel.writeString(ParcelGson.GSON.toJson(booleanDataOperand$$1, BooleanDataOperand.class));
        }
    }

    public static BooleanDataOperand read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returning the stored instance keeps two references to one operand pointing at one
            // object after the read.
            return identityMap.get(identity);
        }
        BooleanDataOperand booleanDataOperand$$0 = ParcelGson.GSON.fromJson(parcel.readString(), BooleanDataOperand.class);
        identityMap.put(identity, booleanDataOperand$$0);
        return booleanDataOperand$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BooleanDataOperand getParcel() {
        return booleanDataOperand$$0;
    }
}
