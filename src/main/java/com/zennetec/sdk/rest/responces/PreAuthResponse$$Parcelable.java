/*
 * Wraps a PreAuthResponse so it can travel in an Android Parcel, turning the value into JSON with
 * a shared Gson and back again. write and read use an IdentityCollection to give each instance an
 * integer id. The first write of an instance puts its id and then its JSON; later writes of the
 * same instance put only the id, and read returns the instance already built for a known id. The
 * CREATOR and writeToParcel each start a fresh collection, so this sharing only covers one
 * top-level write or read.
 */
package com.zennetec.sdk.rest.responces;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of PreAuthResponse. The pre-auth answer goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class PreAuthResponse$$Parcelable implements Parcelable, ParcelWrapper<PreAuthResponse> {

    public static final Parcelable.Creator<PreAuthResponse$$Parcelable> CREATOR = new Parcelable.Creator<PreAuthResponse$$Parcelable>() {
        @Override
        public PreAuthResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new PreAuthResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PreAuthResponse$$Parcelable[] newArray(int size) {
            return new PreAuthResponse$$Parcelable[size];
        }
    };

    private PreAuthResponse preAuthResponse$$0;

    public PreAuthResponse$$Parcelable(PreAuthResponse preAuthResponse$$2) {
        this.preAuthResponse$$0 = preAuthResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(preAuthResponse$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(PreAuthResponse preAuthResponse$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (preAuthResponse$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A result of -1 means the collection has not seen this instance yet.
        int identity = identityMap.getKey(preAuthResponse$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(preAuthResponse$$1));
            parcel.writeString(ParcelGson.GSON.toJson(preAuthResponse$$1, PreAuthResponse.class));
        }
    }

    public static PreAuthResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A reserved id stops reading with an exception instead of returning an instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        PreAuthResponse preAuthResponse$$0 = ParcelGson.GSON.fromJson(parcel.readString(), PreAuthResponse.class);
        // Recorded under the id read from the parcel, so later occurrences of that id return this
        // same object without reading JSON again.
        identityMap.put(identity, preAuthResponse$$0);
        return preAuthResponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PreAuthResponse getParcel() {
        return preAuthResponse$$0;
    }
}
