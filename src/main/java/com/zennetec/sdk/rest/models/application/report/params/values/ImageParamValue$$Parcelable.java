/*
 * Moves an ImageParamValue in and out of an Android Parcel as JSON text produced and parsed by the
 * shared ParcelGson.GSON. Each top-level writeToParcel or createFromParcel call uses its own new
 * IdentityCollection. The static write and read agree on a layout: an int that is -1 for null or
 * an identity, followed by the JSON only on that identity's first appearance.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of ImageParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class ImageParamValue$$Parcelable implements Parcelable, ParcelWrapper<ImageParamValue> {

    /**
     * Android needs a public static field named CREATOR to rebuild the wrapper. newArray only
     * allocates an array of the asked size, all null.
     */
    public static final Parcelable.Creator<ImageParamValue$$Parcelable> CREATOR = new Parcelable.Creator<ImageParamValue$$Parcelable>() {
        @Override
        public ImageParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ImageParamValue$$Parcelable[] newArray(int size) {
            return new ImageParamValue$$Parcelable[size];
        }
    };

    private ImageParamValue imageParamValue$$0;

    public ImageParamValue$$Parcelable(ImageParamValue imageParamValue$$2) {
        this.imageParamValue$$0 = imageParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(imageParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ImageParamValue imageParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (imageParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // -1 from getKey means this map has not met the value. Any other number means it has, and
        // that number alone is written.
        int identity = identityMap.getKey(imageParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the identity that read will later use as the key for the parsed
            // instance, so it must be written before the JSON.
            parcel.writeInt(identityMap.put(imageParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(imageParamValue$$1, ImageParamValue.class));
        }
    }

    public static ImageParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A repeated identity is followed by no string, so the earlier instance is returned. A
        // reserved entry instead throws ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ImageParamValue imageParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ImageParamValue.class);
        // Mapping the identity now lets later references in the same parcel return this object
        // rather than parse again.
        identityMap.put(identity, imageParamValue$$0);
        return imageParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ImageParamValue getParcel() {
        // Returns the held instance, null if the parcel stored -1.
        return imageParamValue$$0;
    }
}
