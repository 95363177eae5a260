/*
 * Carries one ListTemplateModel across an Android Parcel. writeToParcel and createFromParcel each
 * begin with a new IdentityCollection, so identities are shared only within one pass. write puts
 * an int first and, for a model not yet seen in the pass, its JSON from ParcelGson.GSON after it.
 * read takes them back in the same order, so the two must change together.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.list;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of ListTemplateModel. The list goes into the parcel as its JSON text, its groups,
 * item views and footer with their kinds.
 */
@SuppressWarnings("unchecked")
public class ListTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<ListTemplateModel> {

    /**
     * Android rebuilds the wrapper through this, and the model comes back through read.
     */
    public static final Parcelable.Creator<ListTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<ListTemplateModel$$Parcelable>() {
        @Override
        public ListTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ListTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ListTemplateModel$$Parcelable[] newArray(int size) {
            return new ListTemplateModel$$Parcelable[size];
        }
    };

    /**
     * May be null, in which case write puts only -1.
     */
    private ListTemplateModel listTemplateModel$$0;

    public ListTemplateModel$$Parcelable(ListTemplateModel listTemplateModel$$2) {
        this.listTemplateModel$$0 = listTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(listTemplateModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ListTemplateModel listTemplateModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (listTemplateModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A key of -1 means the model was not recorded earlier in this pass.
        int identity = identityMap.getKey(listTemplateModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new identity goes before the JSON, so read can store the parsed model under it.
            // If the same model is written twice in a pass, the parcel holds k and its JSON, then
            // k alone.
            parcel.writeInt(identityMap.put(listTemplateModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(listTemplateModel$$1, ListTemplateModel.class));
        }
    }

    public static ListTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // On the second sight of an identity, the model parsed the first time is returned, so the
        // two references stay one object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ListTemplateModel listTemplateModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ListTemplateModel.class);
        identityMap.put(identity, listTemplateModel$$0);
        return listTemplateModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ListTemplateModel getParcel() {
        return listTemplateModel$$0;
    }
}
