/*
 * Lets a ListParamValue travel in an Android Parcel as JSON text, written and parsed with the
 * shared ParcelGson.GSON. The static write and read depend on the IdentityCollection they are
 * given. writeToParcel and the CREATOR each create a fresh one, and a caller that passes one
 * shared collection gets each repeated value stored once.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of ListParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class ListParamValue$$Parcelable implements Parcelable, ParcelWrapper<ListParamValue> {

    /**
     * Android needs this public static CREATOR to rebuild the wrapper. newArray only sizes an
     * array of nulls.
     */
    public static final Parcelable.Creator<ListParamValue$$Parcelable> CREATOR = new Parcelable.Creator<ListParamValue$$Parcelable>() {
        @Override
        public ListParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ListParamValue$$Parcelable[] newArray(int size) {
            return new ListParamValue$$Parcelable[size];
        }
    };

    private ListParamValue listParamValue$$0;

    public ListParamValue$$Parcelable(ListParamValue listParamValue$$2) {
        this.listParamValue$$0 = listParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(listParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ListParamValue listParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (listParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A result other than -1 means this map already wrote the value, so its identity replaces
        // a second JSON copy. -1 therefore also marks null.
        int identity = identityMap.getKey(listParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity must come first, because read decides from that int whether a JSON
            // string follows.
            parcel.writeInt(identityMap.put(listParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(listParamValue$$1, ListParamValue.class));
        }
    }

    public static ListParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known identity is answered from the map without reading a string. A reserved one
        // throws ParcelerRuntimeException instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ListParamValue listParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ListParamValue.class);
        // Remembered under its identity so the same number later in the parcel gives back this
        // instance.
        identityMap.put(identity, listParamValue$$0);
        return listParamValue$$0;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the written contents.
        return 0;
    }

    @Override
    public ListParamValue getParcel() {
        return listParamValue$$0;
    }
}
