/*
 * Carries a WriteBackAction through an Android Parcel as Gson JSON produced by ParcelGson.GSON.
 * write and read share one layout: an int tag first, which is -1 for null and otherwise an
 * identity key from the IdentityCollection. The JSON text follows the tag only the first time an
 * instance is written. CREATOR rebuilds the wrapper with a new identity map, and getParcel hands
 * back the wrapped action.
 */
package com.zennetec.mobilesky.utils;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of WriteBackAction. The write-back goes into the parcel as its JSON text, its
 * metadata, redirection, values and parameter data with their kinds.
 */
@SuppressWarnings("unchecked")
public class ActionManager$WriteBackAction$$Parcelable implements Parcelable, ParcelWrapper<ActionManager.WriteBackAction> {

    /**
     * Each createFromParcel starts its own identity map, so identities are shared only within one
     * read.
     */
    public static final Parcelable.Creator<ActionManager$WriteBackAction$$Parcelable> CREATOR = new Parcelable.Creator<ActionManager$WriteBackAction$$Parcelable>() {
        @Override
        public ActionManager$WriteBackAction$$Parcelable createFromParcel(Parcel parcel) {
            return new ActionManager$WriteBackAction$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ActionManager$WriteBackAction$$Parcelable[] newArray(int size) {
            return new ActionManager$WriteBackAction$$Parcelable[size];
        }
    };

    /**
     * May be null, in which case it is written as -1.
     */
    private ActionManager.WriteBackAction writeBackAction$$0;

    public ActionManager$WriteBackAction$$Parcelable(ActionManager.WriteBackAction writeBackAction$$2) {
        this.writeBackAction$$0 = writeBackAction$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map per write, so the identity check covers only this call.
        write(writeBackAction$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ActionManager.WriteBackAction writeBackAction$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (writeBackAction$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // A result of -1 means this instance has not yet been written with this map.
        int identity = identityMap.getKey(writeBackAction$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new identity precedes the JSON, and read stores the object under the same key.
            parcel.writeInt(identityMap.put(writeBackAction$$1));
            parcel.writeString(ParcelGson.GSON.toJson(writeBackAction$$1, ActionManager.WriteBackAction.class));
        }
    }

    public static ActionManager.WriteBackAction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A repeated identity returns the object already read, so a shared reference comes back
        // shared.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Must match write's order: the int tag, then the JSON string.
        ActionManager.WriteBackAction writeBackAction$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ActionManager.WriteBackAction.class);
        identityMap.put(identity, writeBackAction$$0);
        return writeBackAction$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ActionManager.WriteBackAction getParcel() {
        return writeBackAction$$0;
    }
}
