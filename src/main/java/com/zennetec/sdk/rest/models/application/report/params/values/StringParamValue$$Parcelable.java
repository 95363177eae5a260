/*
 * Carries a StringParamValue through an Android Parcel as an identity int plus, for an instance
 * not yet written to the same collection, its JSON text from ParcelGson.GSON. Read mirrors write
 * step for step, so any change to the order or count of writes must be made in both.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of StringParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class StringParamValue$$Parcelable implements Parcelable, ParcelWrapper<StringParamValue> {

    /**
     * Each rebuild starts an empty IdentityCollection, so within one createFromParcel the identity
     * is always new and the JSON branch of read runs.
     */
    public static final Parcelable.Creator<StringParamValue$$Parcelable> CREATOR = new Parcelable.Creator<StringParamValue$$Parcelable>() {
        @Override
        public StringParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new StringParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StringParamValue$$Parcelable[] newArray(int size) {
            return new StringParamValue$$Parcelable[size];
        }
    };

    private StringParamValue stringParamValue$$0;

    public StringParamValue$$Parcelable(StringParamValue stringParamValue$$2) {
        this.stringParamValue$$0 = stringParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(stringParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(StringParamValue stringParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // The value -1 is kept for null, so read returns null without reading a string.
        if (stringParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(stringParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key. The key goes first because read
            // needs it before the JSON, so it can store the rebuilt value under the same number.
            parcel.writeInt(identityMap.put(stringParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(stringParamValue$$1, StringParamValue.class));
        }
    }

    public static StringParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A reserved key is one whose instance is still being built, which read treats as a loop
        // and fails on.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        StringParamValue stringParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), StringParamValue.class);
        identityMap.put(identity, stringParamValue$$0);
        return stringParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StringParamValue getParcel() {
        return stringParamValue$$0;
    }
}
