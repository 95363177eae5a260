/*
 * Writes a TabModel into an Android Parcel as an int identity followed, for a new instance, by
 * JSON from ParcelGson; reading parses that JSON against TabModel.class. A top-level writeToParcel
 * or createFromParcel uses its own IdentityCollection, while callers of the static pair can share
 * one map across many values. The reader relies on the writer's order: int first, then a string
 * only when the id is new.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of TabModel. The tab goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class TabModel$$Parcelable implements Parcelable, ParcelWrapper<TabModel> {

    /**
     * Public static and named CREATOR because Android finds it by that name when unmarshalling.
     */
    public static final Parcelable.Creator<TabModel$$Parcelable> CREATOR = new Parcelable.Creator<TabModel$$Parcelable>() {
        @Override
        public TabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TabModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TabModel$$Parcelable[] newArray(int size) {
            return new TabModel$$Parcelable[size];
        }
    };

    private TabModel tabModel$$0;

    public TabModel$$Parcelable(TabModel tabModel$$2) {
        this.tabModel$$0 = tabModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(tabModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(TabModel tabModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (tabModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // Only an instance already put in this same map is written as its bare id; a fresh map
        // always takes the else branch.
        int identity = identityMap.getKey(tabModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(tabModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(tabModel$$1, TabModel.class));
        }
    }

    public static TabModel read(Parcel parcel, IdentityCollection identityMap) {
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
        // The string is read only for a new id, mirroring write, and storing the result under that
        // id lets later references resolve to this very object.
        TabModel tabModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), TabModel.class);
        identityMap.put(identity, tabModel$$0);
        return tabModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TabModel getParcel() {
        return tabModel$$0;
    }
}
