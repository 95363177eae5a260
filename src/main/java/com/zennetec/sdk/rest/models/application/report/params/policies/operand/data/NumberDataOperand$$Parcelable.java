/*
 * Turns a NumberDataOperand into parcel data and back: the wrapper keeps one operand, the static
 * write emits an int key plus the operand's Gson JSON, and the static read reverses that. Keys
 * come from an IdentityCollection, so an operand met twice in one pass is written in full once and
 * read back as one shared object. The map lives only for one writeToParcel or createFromParcel
 * call unless a caller passes its own.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of NumberDataOperand. The operand goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class NumberDataOperand$$Parcelable implements Parcelable, ParcelWrapper<NumberDataOperand> {

    /**
     * Must be public, static and named CREATOR for Android to unparcel this wrapper.
     */
    public static final Parcelable.Creator<NumberDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<NumberDataOperand$$Parcelable>() {
        @Override
        public NumberDataOperand$$Parcelable createFromParcel(Parcel parcel) {
            return new NumberDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NumberDataOperand$$Parcelable[] newArray(int size) {
            return new NumberDataOperand$$Parcelable[size];
        }
    };

    private NumberDataOperand numberDataOperand$$0;

    public NumberDataOperand$$Parcelable(NumberDataOperand numberDataOperand$$2) {
        this.numberDataOperand$$0 = numberDataOperand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(numberDataOperand$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(NumberDataOperand numberDataOperand$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (numberDataOperand$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(numberDataOperand$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(numberDataOperand$$1));
            // The number travels as JSON text, so it comes back through Gson rather than through a
            // raw double write.
            parcel.writeString(ParcelGson.GSON.toJson(numberDataOperand$$1, NumberDataOperand.class));
        }
    }

    public static NumberDataOperand read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled belongs to an object still being built, so
            // this read cannot go on.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        NumberDataOperand numberDataOperand$$0 = ParcelGson.GSON.fromJson(parcel.readString(), NumberDataOperand.class);
        identityMap.put(identity, numberDataOperand$$0);
        return numberDataOperand$$0;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public NumberDataOperand getParcel() {
        return numberDataOperand$$0;
    }
}
