/*
 * Writes a LocationParamValue into an Android Parcel as JSON text using the shared
 * ParcelGson.GSON, and parses it back on read. writeToParcel and the CREATOR each start with a new
 * IdentityCollection and call the static write and read. Those two keep one layout: an int that is
 * -1 for null or else an identity, followed by the JSON only the first time that identity appears.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of LocationParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class LocationParamValue$$Parcelable implements Parcelable, ParcelWrapper<LocationParamValue> {

    /**
     * Android finds this field by name to rebuild the wrapper; the read begins with an empty
     * identity map.
     */
    public static final Parcelable.Creator<LocationParamValue$$Parcelable> CREATOR = new Parcelable.Creator<LocationParamValue$$Parcelable>() {
        @Override
        public LocationParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LocationParamValue$$Parcelable[] newArray(int size) {
            return new LocationParamValue$$Parcelable[size];
        }
    };

    private LocationParamValue locationParamValue$$0;

    public LocationParamValue$$Parcelable(LocationParamValue locationParamValue$$2) {
        this.locationParamValue$$0 = locationParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(locationParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(LocationParamValue locationParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (locationParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey returns -1 for a value not yet recorded. Any other number means the value was
        // written before with this map, and only that number is written now.
        int identity = identityMap.getKey(locationParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Writing the assigned identity before the string matches read, which reads a string
            // only after finding the int new.
            parcel.writeInt(identityMap.put(locationParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(locationParamValue$$1, LocationParamValue.class));
        }
    }

    public static LocationParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // An identity already in the map has no JSON after it, so the stored instance is returned.
        // If it is only reserved, read throws ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        LocationParamValue locationParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), LocationParamValue.class);
        // Kept under its identity so later references within this parcel resolve to the same
        // instance.
        identityMap.put(identity, locationParamValue$$0);
        return locationParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LocationParamValue getParcel() {
        // The wrapped instance, which is null when the parcel held -1.
        return locationParamValue$$0;
    }
}
