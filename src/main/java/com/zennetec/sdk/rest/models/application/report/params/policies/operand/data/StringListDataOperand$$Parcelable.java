/*
 * Stores a StringListDataOperand in an Android Parcel as its JSON, preceded by an int that is -1
 * for null or else the operand's key in an IdentityCollection. The static write and read do the
 * work so that a containing serializer can share one map. The wrapper's own writeToParcel and
 * CREATOR start a new map each time. The list inside comes back as whatever list Gson builds from
 * the JSON, not the list that was written.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of StringListDataOperand. The operand goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class StringListDataOperand$$Parcelable implements Parcelable, ParcelWrapper<StringListDataOperand> {

    /**
     * Android rebuilds this wrapper only through a public static field called CREATOR.
     */
    public static final Parcelable.Creator<StringListDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringListDataOperand$$Parcelable>() {
        @Override
        public StringListDataOperand$$Parcelable createFromParcel(Parcel parcel) {
            return new StringListDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StringListDataOperand$$Parcelable[] newArray(int size) {
            return new StringListDataOperand$$Parcelable[size];
        }
    };

    private StringListDataOperand stringListDataOperand$$0;

    public StringListDataOperand$$Parcelable(StringListDataOperand stringListDataOperand$$2) {
        this.stringListDataOperand$$0 = stringListDataOperand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(stringListDataOperand$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(StringListDataOperand stringListDataOperand$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (stringListDataOperand$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // Lookup in the map decides between writing just the key and writing the key plus the
        // JSON.
        int identity = identityMap.getKey(stringListDataOperand$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(stringListDataOperand$$1));
            parcel.writeString(ParcelGson.GSON.toJson(stringListDataOperand$$1, StringListDataOperand.class));
        }
    }

    public static StringListDataOperand read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A key already in the map means write sent no JSON for it, so reading a string here would
        // desynchronize the parcel.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        StringListDataOperand stringListDataOperand$$0 = ParcelGson.GSON.fromJson(parcel.readString(), StringListDataOperand.class);
        // The operand is stored under the key taken from the parcel rather than a new one, so it
        // matches the key write used.
        identityMap.put(identity, stringListDataOperand$$0);
        return stringListDataOperand$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StringListDataOperand getParcel() {
        return stringListDataOperand$$0;
    }
}
