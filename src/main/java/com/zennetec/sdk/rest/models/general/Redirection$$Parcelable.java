/*
 * Moves a Redirection through an Android Parcel as an int identity plus, on its first appearance,
 * its JSON text from ParcelGson, turning the text back into a new Redirection on read. The CREATOR
 * and writeToParcel each use a new IdentityCollection, while the static pair lets a caller share
 * one map so repeated references to one Redirection cost only an id. The order written, int then
 * optional string, is the order read.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of Redirection. The redirection goes into the parcel as its JSON text, its param
 * values and sign with their kinds.
 */
@SuppressWarnings("unchecked")
public class Redirection$$Parcelable implements Parcelable, ParcelWrapper<Redirection> {

    /**
     * Android needs this exact public static field name to recreate the wrapper and its arrays.
     */
    public static final Parcelable.Creator<Redirection$$Parcelable> CREATOR = new Parcelable.Creator<Redirection$$Parcelable>() {
        @Override
        public Redirection$$Parcelable createFromParcel(Parcel parcel) {
            return new Redirection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Redirection$$Parcelable[] newArray(int size) {
            return new Redirection$$Parcelable[size];
        }
    };

    private Redirection redirection$$0;

    public Redirection$$Parcelable(Redirection redirection$$2) {
        this.redirection$$0 = redirection$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(redirection$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(Redirection redirection$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (redirection$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // With a shared map, the second write of the same Redirection emits only the id that put
        // returned the first time.
        int identity = identityMap.getKey(redirection$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(redirection$$1));
            parcel.writeString(ParcelGson.GSON.toJson(redirection$$1, Redirection.class));
        }
    }

    public static Redirection read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // An id seen before returns the stored object, unless it is still reserved, meaning its
        // build is under way and the data loops.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Parsing creates a fresh Redirection; registering it under the id read lets later
        // references in this parcel reuse it.
        Redirection redirection$$0 = ParcelGson.GSON.fromJson(parcel.readString(), Redirection.class);
        identityMap.put(identity, redirection$$0);
        return redirection$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Redirection getParcel() {
        return redirection$$0;
    }
}
