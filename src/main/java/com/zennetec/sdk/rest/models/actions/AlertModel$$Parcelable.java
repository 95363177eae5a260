/*
 * Wraps an AlertModel so it can travel in an Android Parcel, writing it as an identity number
 * followed, the first time only, by its Gson JSON text. write and read share one
 * IdentityCollection per pass: write registers each new model and writes its JSON, while a model
 * already written in the same pass goes out as its identity alone. read mirrors this and hands
 * back the instance it already rebuilt for an identity it has seen.
 */
package com.zennetec.sdk.rest.models.actions;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of AlertModel. The alert goes into the parcel as its JSON text, its kind and
 * redirection with it.
 */
@SuppressWarnings("unchecked")
public class AlertModel$$Parcelable implements Parcelable, ParcelWrapper<AlertModel> {

    public static final Parcelable.Creator<AlertModel$$Parcelable> CREATOR = new Parcelable.Creator<AlertModel$$Parcelable>() {
        @Override
        public AlertModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel read starts with a fresh IdentityCollection, so identities only match up
            // within that one read.
            return new AlertModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AlertModel$$Parcelable[] newArray(int size) {
            return new AlertModel$$Parcelable[size];
        }
    };

    private AlertModel alertModel$$0;

    public AlertModel$$Parcelable(AlertModel alertModel$$2) {
        this.alertModel$$0 = alertModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(alertModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(AlertModel alertModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (alertModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A result of -1 here means the model has not been written yet in this pass.
        int identity = identityMap.getKey(alertModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity goes in before the JSON so that read can take the int first and know
            // whether a string follows it.
            parcel.writeInt(identityMap.put(alertModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(alertModel$$1, AlertModel.class));
        }
    }

    public static AlertModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known identity means this model's JSON was read earlier in the same parcel, so no
        // string is read here; reading one would shift every later value in the parcel.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Reads the JSON string that write put right after a new identity; the order must match
        // write exactly.
        AlertModel alertModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), AlertModel.class);
        // Stores the model under the identity just read, so a later reference to that identity
        // returns this same instance.
        identityMap.put(identity, alertModel$$0);
        return alertModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AlertModel getParcel() {
        return alertModel$$0;
    }
}
