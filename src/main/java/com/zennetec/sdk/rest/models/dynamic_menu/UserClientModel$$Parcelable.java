/*
 * Sends a UserClientModel through an Android Parcel as an int identity plus, for a first
 * appearance, its whole JSON text from ParcelGson, and parses that text back into a new object on
 * read. The CREATOR and writeToParcel each make their own IdentityCollection; the static write and
 * read accept a shared one so nested wrappers can refer back to one instance. Reading consumes
 * exactly what writing produced: the int, then the string only for a new id.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of UserClientModel. The client set-up goes into the parcel as its JSON text, its
 * tabs and launcher sections with their kinds.
 */
@SuppressWarnings("unchecked")
public class UserClientModel$$Parcelable implements Parcelable, ParcelWrapper<UserClientModel> {

    /**
     * Android requires this public static CREATOR to rebuild the wrapper and to make arrays of it.
     */
    public static final Parcelable.Creator<UserClientModel$$Parcelable> CREATOR = new Parcelable.Creator<UserClientModel$$Parcelable>() {
        @Override
        public UserClientModel$$Parcelable createFromParcel(Parcel parcel) {
            return new UserClientModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserClientModel$$Parcelable[] newArray(int size) {
            return new UserClientModel$$Parcelable[size];
        }
    };

    private UserClientModel userClientModel$$0;

    public UserClientModel$$Parcelable(UserClientModel userClientModel$$2) {
        this.userClientModel$$0 = userClientModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userClientModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(UserClientModel userClientModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (userClientModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // -1 means this instance has not been written with this map; otherwise only the id already
        // assigned goes out, so its JSON appears once per parcel.
        int identity = identityMap.getKey(userClientModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userClientModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(userClientModel$$1, UserClientModel.class));
        }
    }

    public static UserClientModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known id that is still reserved refers to an object not finished yet, so the loop is
        // reported instead of returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The id read above is reused as the map key, so later references to it in this parcel
        // return this same object.
        UserClientModel userClientModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), UserClientModel.class);
        identityMap.put(identity, userClientModel$$0);
        return userClientModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserClientModel getParcel() {
        return userClientModel$$0;
    }
}
