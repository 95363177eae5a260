/*
 * Lets a MultiEntryParamValue travel in an Android Parcel by writing an identity number and, the
 * first time an instance is seen, the value's JSON from the shared ParcelGson instance.
 * writeToParcel and CREATOR each start a fresh IdentityCollection. Identities therefore only
 * repeat when the static write and read are called several times with one shared collection. In
 * that case read must see the numbers in the same order they were written.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of MultiEntryParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class MultiEntryParamValue$$Parcelable implements Parcelable, ParcelWrapper<MultiEntryParamValue> {

    /**
     * Android calls this to rebuild the wrapper. The parcel must hold what write put there: an
     * identity int and, unless it was -1 or already seen, one JSON string.
     */
    public static final Parcelable.Creator<MultiEntryParamValue$$Parcelable> CREATOR = new Parcelable.Creator<MultiEntryParamValue$$Parcelable>() {
        @Override
        public MultiEntryParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new MultiEntryParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MultiEntryParamValue$$Parcelable[] newArray(int size) {
            return new MultiEntryParamValue$$Parcelable[size];
        }
    };

    private MultiEntryParamValue multiEntryParamValue$$0;

    public MultiEntryParamValue$$Parcelable(MultiEntryParamValue multiEntryParamValue$$2) {
        this.multiEntryParamValue$$0 = multiEntryParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(multiEntryParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(MultiEntryParamValue multiEntryParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (multiEntryParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // Example: writing the same instance twice with one collection writes its new key and JSON
        // the first time and only that key the second time. Read then returns one shared instance
        // for both.
        int identity = identityMap.getKey(multiEntryParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(multiEntryParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(multiEntryParamValue$$1, MultiEntryParamValue.class));
        }
    }

    public static MultiEntryParamValue read(Parcel parcel, IdentityCollection identityMap) {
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
        // The JSON is read straight into MultiEntryParamValue, so the declared class decides the
        // result.
        MultiEntryParamValue multiEntryParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), MultiEntryParamValue.class);
        identityMap.put(identity, multiEntryParamValue$$0);
        return multiEntryParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MultiEntryParamValue getParcel() {
        return multiEntryParamValue$$0;
    }
}
