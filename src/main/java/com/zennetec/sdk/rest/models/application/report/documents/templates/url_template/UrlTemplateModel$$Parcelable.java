/*
 * Carries a UrlTemplateModel across an Android Parcel as an identity key followed, for a model not
 * yet written, by its JSON from ParcelGson.GSON. write and read must stay mirrored: the int comes
 * first, and a string follows only for a new key. One IdentityCollection shared across the writes
 * of a parcel, and another across its reads, turns repeated references into one rebuilt instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.url_template;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of UrlTemplateModel. The URL template goes into the parcel as its JSON text, its
 * link and buttons with it.
 */
@SuppressWarnings("unchecked")
public class UrlTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<UrlTemplateModel> {

    public static final Parcelable.Creator<UrlTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<UrlTemplateModel$$Parcelable>() {
        @Override
        public UrlTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each rebuild starts an empty identity map, so instances are never shared between
            // separate parcels.
            return new UrlTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UrlTemplateModel$$Parcelable[] newArray(int size) {
            return new UrlTemplateModel$$Parcelable[size];
        }
    };

    private UrlTemplateModel urlTemplateModel$$0;

    public UrlTemplateModel$$Parcelable(UrlTemplateModel urlTemplateModel$$2) {
        this.urlTemplateModel$$0 = urlTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(urlTemplateModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(UrlTemplateModel urlTemplateModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (urlTemplateModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(urlTemplateModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key that read later uses to register the decoded model, so the key
            // must be written before the JSON.
            parcel.writeInt(identityMap.put(urlTemplateModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(urlTemplateModel$$1, UrlTemplateModel.class));
        }
    }

    public static UrlTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A known key means this model was already rebuilt; it is returned without reading a
        // string, and a reserved key throws ParcelerRuntimeException instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        UrlTemplateModel urlTemplateModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), UrlTemplateModel.class);
        identityMap.put(identity, urlTemplateModel$$0);
        return urlTemplateModel$$0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public UrlTemplateModel getParcel() {
        return urlTemplateModel$$0;
    }
}
