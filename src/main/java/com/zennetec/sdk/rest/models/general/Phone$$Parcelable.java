/*
 * Puts a Phone into an Android Parcel as an int identity followed, when that Phone is new to the
 * identity map, by its JSON text from ParcelGson, and rebuilds it by parsing that text.
 * writeToParcel and the CREATOR begin with empty maps; the static write and read share a map when
 * a caller passes one through. Both sides keep one layout: the int, then the string only for a new
 * id.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of Phone. The phone goes into the parcel as its JSON text, its number, SMS number
 * and kind.
 */
@SuppressWarnings("unchecked")
public class Phone$$Parcelable implements Parcelable, ParcelWrapper<Phone> {

    /**
     * Found by name through reflection when Android unmarshals the parcel.
     */
    public static final Parcelable.Creator<Phone$$Parcelable> CREATOR = new Parcelable.Creator<Phone$$Parcelable>() {
        @Override
        public Phone$$Parcelable createFromParcel(Parcel parcel) {
            return new Phone$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Phone$$Parcelable[] newArray(int size) {
            return new Phone$$Parcelable[size];
        }
    };

    private Phone phone$$0;

    public Phone$$Parcelable(Phone phone$$2) {
        this.phone$$0 = phone$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(phone$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(Phone phone$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (phone$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A Phone already recorded in this map is written as its id alone; -1 here means it is
        // new.
        int identity = identityMap.getKey(phone$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(phone$$1));
            parcel.writeString(ParcelGson.GSON.toJson(phone$$1, Phone.class));
        }
    }

    public static Phone read(Parcel parcel, IdentityCollection identityMap) {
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
        // Reached only for an id not yet in the map, so this read matches the string write put
        // after that id.
        Phone phone$$0 = ParcelGson.GSON.fromJson(parcel.readString(), Phone.class);
        identityMap.put(identity, phone$$0);
        return phone$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Phone getParcel() {
        return phone$$0;
    }
}
