/*
 * Parceler wrapper for a single ButtonType value. write emits the value's identity, and on first
 * use also its enum name, which may be null. read returns the cached value for a known identity,
 * or else turns the name back into a constant with Enum.valueOf. No slot is reserved, because an
 * enum value has no fields that could point back to itself.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class BottomSheetMenuItem$ButtonType$$Parcelable implements Parcelable, ParcelWrapper<BottomSheetMenuItem.ButtonType> {
    private BottomSheetMenuItem.ButtonType buttonType;

    public static final Parcelable.Creator<BottomSheetMenuItem$ButtonType$$Parcelable> CREATOR = new Parcelable.Creator<BottomSheetMenuItem$ButtonType$$Parcelable>() {
        @Override
        public BottomSheetMenuItem$ButtonType$$Parcelable createFromParcel(Parcel parcel) {
            return new BottomSheetMenuItem$ButtonType$$Parcelable(BottomSheetMenuItem$ButtonType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BottomSheetMenuItem$ButtonType$$Parcelable[] newArray(int size) {
            return new BottomSheetMenuItem$ButtonType$$Parcelable[size];
        }
    };

    public BottomSheetMenuItem$ButtonType$$Parcelable(BottomSheetMenuItem.ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BottomSheetMenuItem$ButtonType$$Parcelable.write(this.buttonType, parcel, flags, new IdentityCollection());
    }

    @Override
    public BottomSheetMenuItem.ButtonType getParcel() {
        return this.buttonType;
    }

    public static BottomSheetMenuItem.ButtonType read(Parcel parcel, IdentityCollection identityCache) {
        int identity = parcel.readInt();
        if (identityCache.containsKey(identity)) {
            // With no reserve call in this read, this check only fires if another wrapper sharing
            // the same collection reserved that identity.
            if (identityCache.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BottomSheetMenuItem.ButtonType) identityCache.get(identity);
        }
        String typeName = parcel.readString();
        // A null name gives null, and an unknown name makes Enum.valueOf throw
        // IllegalArgumentException.
        BottomSheetMenuItem.ButtonType type = typeName == null ? null : Enum.valueOf(BottomSheetMenuItem.ButtonType.class, typeName);
        // Since enum constants are singletons, caching by identity just returns the same constant
        // again later.
        identityCache.put(identity, type);
        return type;
    }

    public static void write(BottomSheetMenuItem.ButtonType type, Parcel parcel, int flags, IdentityCollection identityCache) {
        int identity = identityCache.getKey(type);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCache.put(type));
            // The null check means a null type is written as a null name after its identity.
            parcel.writeString(type == null ? null : type.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
