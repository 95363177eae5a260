/*
 * Carries an AlpTabModel through an Android Parcel as JSON text written by ParcelGson.GSON,
 * preceded by an integer identity. write and read must stay in step: the identity int comes first,
 * and the JSON string follows only the first time that identity appears. Each writeToParcel and
 * each createFromParcel starts a fresh IdentityCollection, so identities are shared only within
 * one such call.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of AlpTabModel. The launcher tab goes into the parcel as its JSON text, its
 * sections with their kinds.
 */
@SuppressWarnings("unchecked")
public class AlpTabModel$$Parcelable implements Parcelable, ParcelWrapper<AlpTabModel> {

    public static final Parcelable.Creator<AlpTabModel$$Parcelable> CREATOR = new Parcelable.Creator<AlpTabModel$$Parcelable>() {
        @Override
        public AlpTabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AlpTabModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AlpTabModel$$Parcelable[] newArray(int size) {
            return new AlpTabModel$$Parcelable[size];
        }
    };

    private AlpTabModel alpTabModel$$0;

    public AlpTabModel$$Parcelable(AlpTabModel alpTabModel$$2) {
        this.alpTabModel$$0 = alpTabModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(alpTabModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(AlpTabModel alpTabModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (alpTabModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey returns -1 for a tab not yet in the map. A known tab is written as its identity
        // alone, with no JSON after it.
        int identity = identityMap.getKey(alpTabModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the tab and returns its new identity, which read uses to register the
            // parsed copy under the same number.
            parcel.writeInt(identityMap.put(alpTabModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(alpTabModel$$1, AlpTabModel.class));
        }
    }

    public static AlpTabModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // An identity seen before returns the instance already read, while a reserved one throws
        // ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The JSON string is read only for a new identity, matching what write puts in the parcel.
        AlpTabModel alpTabModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), AlpTabModel.class);
        identityMap.put(identity, alpTabModel$$0);
        return alpTabModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AlpTabModel getParcel() {
        return alpTabModel$$0;
    }
}
