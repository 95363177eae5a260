/*
 * Passes a StringDataOperand through an Android Parcel by writing an identity key and then, once
 * per instance, its JSON. Both directions run through the static write and read. writeToParcel and
 * CREATOR each supply a new IdentityCollection. A container serializer may instead hand in a
 * shared map, so an operand referenced from several places comes back as one object.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of StringDataOperand. The operand goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class StringDataOperand$$Parcelable implements Parcelable, ParcelWrapper<StringDataOperand> {

    /**
     * Android calls this CREATOR, which it finds by name, to rebuild the wrapper from a parcel.
     */
    public static final Parcelable.Creator<StringDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringDataOperand$$Parcelable>() {
        @Override
        public StringDataOperand$$Parcelable createFromParcel(Parcel parcel) {
            return new StringDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StringDataOperand$$Parcelable[] newArray(int size) {
            return new StringDataOperand$$Parcelable[size];
        }
    };

    private StringDataOperand stringDataOperand$$0;

    public StringDataOperand$$Parcelable(StringDataOperand stringDataOperand$$2) {
        this.stringDataOperand$$0 = stringDataOperand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(stringDataOperand$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(StringDataOperand stringDataOperand$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (stringDataOperand$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A repeat of an operand already recorded in this map is cut down to its key, so the
        // parcel carries its JSON only once and read can restore the sharing.
        int identity = identityMap.getKey(stringDataOperand$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(stringDataOperand$$1));
            parcel.writeString(ParcelGson.GSON.toJson(stringDataOperand$$1, StringDataOperand.class));
        }
    }

    public static StringDataOperand read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // Reserved keys mark objects whose construction is not finished, so returning one is
            // refused with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // readString must follow readInt, since write put the key before the text; a new
        // StringDataOperand is parsed and then stored under that key for later references.
        StringDataOperand stringDataOperand$$0 = ParcelGson.GSON.fromJson(parcel.readString(), StringDataOperand.class);
        identityMap.put(identity, stringDataOperand$$0);
        return stringDataOperand$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StringDataOperand getParcel() {
        return stringDataOperand$$0;
    }
}
