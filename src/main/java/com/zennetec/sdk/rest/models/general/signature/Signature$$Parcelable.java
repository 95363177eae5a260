/*
 * Wraps one Signature so it can travel in an Android Parcel, storing it as JSON text made by
 * ParcelGson.GSON. The CREATOR reads with a fresh IdentityCollection, and writeToParcel writes
 * with another fresh one, so identities are shared only within one such call. write and read must
 * stay in step: first an int identity, then one string, but only for a value not seen before.
 */
package com.zennetec.sdk.rest.models.general.signature;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of Signature. The signature goes into the parcel as its JSON text, its kind and
 * field ids with it.
 */
@SuppressWarnings("unchecked")
public class Signature$$Parcelable implements Parcelable, ParcelWrapper<Signature> {

    public static final Parcelable.Creator<Signature$$Parcelable> CREATOR = new Parcelable.Creator<Signature$$Parcelable>() {
        @Override
        public Signature$$Parcelable createFromParcel(Parcel parcel) {
            return new Signature$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Signature$$Parcelable[] newArray(int size) {
            return new Signature$$Parcelable[size];
        }
    };

    private Signature signature$$0;

    public Signature$$Parcelable(Signature signature$$2) {
        this.signature$$0 = signature$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(signature$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(Signature signature$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (signature$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(signature$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the identity and that same number is written, so read can store the
            // parsed value under it and a repeat of the value resolves to the same object.
            parcel.writeInt(identityMap.put(signature$$1));
            parcel.writeString(ParcelGson.GSON.toJson(signature$$1, Signature.class));
        }
    }

    public static Signature read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known identity that is still reserved means the value is referenced while it is being
        // built, which cannot be resolved, so reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Gson builds a Signature because the class is passed explicitly, whatever the Type field
        // holds.
        Signature signature$$0 = ParcelGson.GSON.fromJson(parcel.readString(), Signature.class);
        identityMap.put(identity, signature$$0);
        return signature$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Signature getParcel() {
        return signature$$0;
    }
}
