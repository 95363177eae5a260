/*
 * Carries an ElementOperand through an Android Parcel as an identity key followed by its Gson
 * JSON. writeToParcel passes the wrapped operand to the static write, and CREATOR.createFromParcel
 * rebuilds it with the static read. Both of these calls start a fresh IdentityCollection, so
 * repeated references are shared only within one call. An enclosing writer may pass its own map to
 * share them more widely.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of ElementOperand. The operand goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class ElementOperand$$Parcelable implements Parcelable, ParcelWrapper<ElementOperand> {

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and named exactly this.
     */
    public static final Parcelable.Creator<ElementOperand$$Parcelable> CREATOR = new Parcelable.Creator<ElementOperand$$Parcelable>() {
        @Override
        public ElementOperand$$Parcelable createFromParcel(Parcel parcel) {
            return new ElementOperand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ElementOperand$$Parcelable[] newArray(int size) {
            return new ElementOperand$$Parcelable[size];
        }
    };

    private ElementOperand elementOperand$$0;

    public ElementOperand$$Parcelable(ElementOperand elementOperand$$2) {
        this.elementOperand$$0 = elementOperand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(elementOperand$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ElementOperand elementOperand$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (elementOperand$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(elementOperand$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key goes before the JSON, which is the order read expects; the same operand
            // written twice into one map yields key, JSON, then only the key.
            parcel.writeInt(identityMap.put(elementOperand$$1));
            parcel.writeString(ParcelGson.GSON.toJson(elementOperand$$1, ElementOperand.class));
        }
    }

    public static ElementOperand read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known key is a back-reference with no JSON after it, so the stored instance is
        // returned without reading a string.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ElementOperand elementOperand$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ElementOperand.class);
        // Storing the operand right after parsing lets later back-references in this read get this
        // same new object.
        identityMap.put(identity, elementOperand$$0);
        return elementOperand$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ElementOperand getParcel() {
        return elementOperand$$0;
    }
}
