/*
 * Carries a SelreVanTemplateModel across an Android Parcel. write puts an int identity key and,
 * only for a model not yet in the identity map, its JSON from ParcelGson.GSON; read consumes the
 * same int and string in the same order. A -1 key stands for null, and a repeated key resolves to
 * the instance already rebuilt. So one model referenced twice in a parcel comes back as one object
 * when both sides share an IdentityCollection.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.selrevan;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of SelreVanTemplateModel. The sections template goes into the parcel as its JSON
 * text, its sections, footer and document context.
 */
@SuppressWarnings("unchecked")
public class SelreVanTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<SelreVanTemplateModel> {

    public static final Parcelable.Creator<SelreVanTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<SelreVanTemplateModel$$Parcelable>() {
        @Override
        public SelreVanTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            // Starts with an empty identity map, so nothing carries over from other parcels.
            return new SelreVanTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SelreVanTemplateModel$$Parcelable[] newArray(int size) {
            return new SelreVanTemplateModel$$Parcelable[size];
        }
    };

    private SelreVanTemplateModel selreVanTemplateModel$$0;

    public SelreVanTemplateModel$$Parcelable(SelreVanTemplateModel selreVanTemplateModel$$2) {
        this.selreVanTemplateModel$$0 = selreVanTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(selreVanTemplateModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(SelreVanTemplateModel selreVanTemplateModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (selreVanTemplateModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for a model not yet written through this map, which selects the branch
        // that writes the JSON.
        int identity = identityMap.getKey(selreVanTemplateModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(selreVanTemplateModel$$1));
            // Serialized against the declared class, so Gson writes the fields that
            // SelreVanTemplateModel and its superclasses declare.
            parcel.writeString(ParcelGson.GSON.toJson(selreVanTemplateModel$$1, SelreVanTemplateModel.class));
        }
    }

    public static SelreVanTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A key already present returns the stored instance and reads no string, matching write,
        // which sends none for a repeat.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        SelreVanTemplateModel selreVanTemplateModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), SelreVanTemplateModel.class);
        identityMap.put(identity, selreVanTemplateModel$$0);
        return selreVanTemplateModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SelreVanTemplateModel getParcel() {
        return selreVanTemplateModel$$0;
    }
}
