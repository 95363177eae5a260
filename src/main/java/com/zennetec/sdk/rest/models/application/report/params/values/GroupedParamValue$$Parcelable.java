/*
 * Carries a GroupedParamValue through an Android Parcel as JSON text, serialized and parsed with
 * the shared ParcelGson.GSON. The instance methods and the CREATOR open a new IdentityCollection
 * per call and hand it to the static write and read. Callers that share one collection across
 * several values let a repeated value be written once and read back as one instance.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of GroupedParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class GroupedParamValue$$Parcelable implements Parcelable, ParcelWrapper<GroupedParamValue> {

    public static final Parcelable.Creator<GroupedParamValue$$Parcelable> CREATOR = new Parcelable.Creator<GroupedParamValue$$Parcelable>() {
        @Override
        public GroupedParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new GroupedParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GroupedParamValue$$Parcelable[] newArray(int size) {
            return new GroupedParamValue$$Parcelable[size];
        }
    };

    private GroupedParamValue groupedParamValue$$0;

    public GroupedParamValue$$Parcelable(GroupedParamValue groupedParamValue$$2) {
        this.groupedParamValue$$0 = groupedParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(groupedParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(GroupedParamValue groupedParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (groupedParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // An identity other than -1 means this value was already written with this map, so only
        // that number goes out and no second JSON copy is made.
        int identity = identityMap.getKey(groupedParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Writing the new identity before the string matches read, which takes an int first
            // and reads a string only for an identity it has not stored yet.
            parcel.writeInt(identityMap.put(groupedParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(groupedParamValue$$1, GroupedParamValue.class));
        }
    }

    public static GroupedParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // Identities already seen are answered from the map. A reserved one ends the read with
        // ParcelerRuntimeException rather than returning a value.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        GroupedParamValue groupedParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), GroupedParamValue.class);
        // Stored so later occurrences of this identity in the same parcel resolve to this
        // instance.
        identityMap.put(identity, groupedParamValue$$0);
        return groupedParamValue$$0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which fits a value written as
        // plain int and string.
        return 0;
    }

    @Override
    public GroupedParamValue getParcel() {
        return groupedParamValue$$0;
    }
}
