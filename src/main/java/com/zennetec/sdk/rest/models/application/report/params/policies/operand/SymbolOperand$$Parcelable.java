/*
 * Writes a SymbolOperand into an Android Parcel as an int key and, the first time it is seen, its
 * JSON from ParcelGson.GSON, then reads it back the same way. The instance methods wrap a single
 * operand, while the static write and read do the work. They take an IdentityCollection that ties
 * repeated references to one key, and that map is fresh for each writeToParcel or createFromParcel
 * call.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of SymbolOperand. The operand goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class SymbolOperand$$Parcelable implements Parcelable, ParcelWrapper<SymbolOperand> {

    /**
     * Unparceling goes through this public static CREATOR; each call builds a new wrapper around a
     * freshly read operand.
     */
    public static final Parcelable.Creator<SymbolOperand$$Parcelable> CREATOR = new Parcelable.Creator<SymbolOperand$$Parcelable>() {
        @Override
        public SymbolOperand$$Parcelable createFromParcel(Parcel parcel) {
            return new SymbolOperand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SymbolOperand$$Parcelable[] newArray(int size) {
            return new SymbolOperand$$Parcelable[size];
        }
    };

    private SymbolOperand symbolOperand$$0;

    public SymbolOperand$$Parcelable(SymbolOperand symbolOperand$$2) {
        this.symbolOperand$$0 = symbolOperand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(symbolOperand$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(SymbolOperand symbolOperand$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (symbolOperand$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for an operand not yet in this map, which sends it down the full-write
        // branch.
        int identity = identityMap.getKey(symbolOperand$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(symbolOperand$$1));
            parcel.writeString(ParcelGson.GSON.toJson(symbolOperand$$1, SymbolOperand.class));
        }
    }

    public static SymbolOperand read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A reserved key has no finished instance yet, so reading stops with an exception
            // instead of returning a half-built object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Gson builds a new SymbolOperand from the text, so the read result is a copy of what was
        // written, not the same object.
        SymbolOperand symbolOperand$$0 = ParcelGson.GSON.fromJson(parcel.readString(), SymbolOperand.class);
        identityMap.put(identity, symbolOperand$$0);
        return symbolOperand$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SymbolOperand getParcel() {
        return symbolOperand$$0;
    }
}
