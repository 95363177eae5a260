/*
 * Parceler wrapper for BottomSheetMenuItem that uses the same identity-cache protocol. A first
 * occurrence writes a new identity and the type's enum name. A repeat writes only the identity.
 * read returns a cached object for a known identity, or else builds a new one from the no-arg
 * constructor and sets its type from the stored name.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class BottomSheetMenuItem$$Parcelable implements Parcelable, ParcelWrapper<BottomSheetMenuItem> {
    private BottomSheetMenuItem bottomSheetMenuItem;

    public static final Parcelable.Creator<BottomSheetMenuItem$$Parcelable> CREATOR = new Parcelable.Creator<BottomSheetMenuItem$$Parcelable>() {
        @Override
        public BottomSheetMenuItem$$Parcelable createFromParcel(Parcel parcel) {
            return new BottomSheetMenuItem$$Parcelable(BottomSheetMenuItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BottomSheetMenuItem$$Parcelable[] newArray(int size) {
            return new BottomSheetMenuItem$$Parcelable[size];
        }
    };

    public BottomSheetMenuItem$$Parcelable(BottomSheetMenuItem bottomSheetMenuItem) {
        this.bottomSheetMenuItem = bottomSheetMenuItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BottomSheetMenuItem$$Parcelable.write(this.bottomSheetMenuItem, parcel, flags, new IdentityCollection());
    }

    @Override
    public BottomSheetMenuItem getParcel() {
        return this.bottomSheetMenuItem;
    }

    public static BottomSheetMenuItem read(Parcel parcel, IdentityCollection identityCache) {
        int identity = parcel.readInt();
        if (identityCache.containsKey(identity)) {
            if (identityCache.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BottomSheetMenuItem) identityCache.get(identity);
        }
        // The empty item is registered under the reserved key before its field is read, so it is
        // already in the cache while it is being filled.
        int reservedIdentity = identityCache.reserve();
        BottomSheetMenuItem item = new BottomSheetMenuItem();
        identityCache.put(reservedIdentity, item);
        String typeName = parcel.readString();
        // The type is stored by enum name: a null name gives a null type, and a name with no
        // matching constant makes Enum.valueOf throw IllegalArgumentException.
        item.type = (typeName == null ? null : Enum.valueOf(BottomSheetMenuItem.ButtonType.class, typeName));
        // Also stored under the parcel's identity, so later references to the same number return
        // this item.
        identityCache.put(identity, item);
        return item;
    }

    public static void write(BottomSheetMenuItem item, Parcel parcel, int flags, IdentityCollection identityCache) {
        int identity = identityCache.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCache.put(item));
            // Writes the name string, not the ordinal, so reading depends on the constant names
            // and not on their order.
            parcel.writeString(item.type == null ? null : item.type.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
