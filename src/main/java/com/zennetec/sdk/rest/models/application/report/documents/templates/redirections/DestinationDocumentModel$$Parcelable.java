/*
 * Moves a DestinationDocumentModel through an Android Parcel with Parceler. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and call the static write or read, which other
 * wrappers can call with a shared collection so that one object seen twice is stored once. write
 * emits an identity key and then, only on first sight, itemId, the document as a Parcelable and
 * context through JsonElementParcelConverter; read must consume the same fields in that same
 * order. Private fields are reached by reflection through InjectionUtil, so renaming any of them
 * breaks both directions.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;

import app.util.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DestinationDocumentModel$$Parcelable implements Parcelable, ParcelWrapper<DestinationDocumentModel> {

    private DestinationDocumentModel destinationDocumentModel;

    public static final Parcelable.Creator<DestinationDocumentModel$$Parcelable> CREATOR = new Parcelable.Creator<DestinationDocumentModel$$Parcelable>() {
        @Override
        public DestinationDocumentModel$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each top-level unparcel gets its own IdentityCollection, so instance sharing spans a
            // single parcel only.
            return new DestinationDocumentModel$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public DestinationDocumentModel$$Parcelable[] newArray(int size) {
            return new DestinationDocumentModel$$Parcelable[size];
        }
    };

    public DestinationDocumentModel$$Parcelable(DestinationDocumentModel destinationDocumentModel) {
        this.destinationDocumentModel = destinationDocumentModel;
    }

    @Override
    public DestinationDocumentModel getParcel() {
        return destinationDocumentModel;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(destinationDocumentModel, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(DestinationDocumentModel destinationDocumentModel, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey yields -1 for an object not yet in this collection; any other value means it was
        // already written, so only that key goes out and read returns the earlier instance.
        int identityKey$$1 = identityMap$$1.getKey(destinationDocumentModel);
        if (identityKey$$1 != -1) {
            parcel$$1.writeInt(identityKey$$1);
        } else {
            parcel$$1.writeInt(identityMap$$1.put(destinationDocumentModel));
            parcel$$1.writeString(InjectionUtil.getField(String.class, DestinationDocumentModel.class, destinationDocumentModel, "itemId"));
            parcel$$1.writeParcelable(InjectionUtil.getField(FullDocumentNetworkModel.class, DestinationDocumentModel.class, destinationDocumentModel, "fullDocumentNetworkModel"), flags);
            new JsonElementParcelConverter().writeElement(InjectionUtil.getField(JsonElement.class, DestinationDocumentModel.class, destinationDocumentModel, "context"), parcel$$1);
        }
    }

    public static DestinationDocumentModel read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identityKey$$1 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identityKey$$1)) {
            // A reserved key belongs to an object whose fields are still being read, so meeting it
            // again is a cycle that cannot be rebuilt and reading stops with an exception instead
            // of returning a half-filled instance.
            if (identityMap$$1.isReserved(identityKey$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (DestinationDocumentModel) identityMap$$1.get(identityKey$$1);
            }
        } else {
            // The instance is created and registered under a fresh key before any field is read;
            // the key taken from the parcel is bound to it only after all fields are set.
            int identityKey$$2 = identityMap$$1.reserve();
            DestinationDocumentModel destinationDocumentModel = new DestinationDocumentModel();
            identityMap$$1.put(identityKey$$2, destinationDocumentModel);
            InjectionUtil.setField(DestinationDocumentModel.class, destinationDocumentModel, "itemId", parcel$$1.readString());
            InjectionUtil.setField(DestinationDocumentModel.class, destinationDocumentModel, "fullDocumentNetworkModel", (FullDocumentNetworkModel)parcel$$1.readParcelable(DestinationDocumentModel$$Parcelable.class.getClassLoader()));
            InjectionUtil.setField(DestinationDocumentModel.class, destinationDocumentModel, "context", new JsonElementParcelConverter().fromParcel(parcel$$1));
            // Binds the key that write emitted to the finished object, so later occurrences of
            // that key in the same parcel resolve to this instance.
            identityMap$$1.put(identityKey$$1, destinationDocumentModel);
            return destinationDocumentModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
