/*
 * Parceler wrapper that moves an AttachmentOption through a Parcel with an identity cache. write
 * first emits an int identity. The first time an object is met it is followed by id, dialogText
 * and iconCode. A repeat of the same object writes only its identity. read mirrors this: a known
 * identity returns the cached object, and an unknown one reads the three fields and caches the
 * result.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class AttachmentOptionsFragment$AttachmentOption$$Parcelable implements Parcelable, ParcelWrapper<AttachmentOptionsFragment.AttachmentOption> {
    private AttachmentOptionsFragment.AttachmentOption attachmentOption;

    public static final Parcelable.Creator<AttachmentOptionsFragment$AttachmentOption$$Parcelable> CREATOR = new Parcelable.Creator<AttachmentOptionsFragment$AttachmentOption$$Parcelable>() {
        @Override
        public AttachmentOptionsFragment$AttachmentOption$$Parcelable createFromParcel(Parcel parcel) {
            return new AttachmentOptionsFragment$AttachmentOption$$Parcelable(AttachmentOptionsFragment$AttachmentOption$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AttachmentOptionsFragment$AttachmentOption$$Parcelable[] newArray(int size) {
            return new AttachmentOptionsFragment$AttachmentOption$$Parcelable[size];
        }
    };

    public AttachmentOptionsFragment$AttachmentOption$$Parcelable(AttachmentOptionsFragment.AttachmentOption attachmentOption) {
        this.attachmentOption = attachmentOption;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AttachmentOptionsFragment$AttachmentOption$$Parcelable.write(this.attachmentOption, parcel, flags, new IdentityCollection());
    }

    @Override
    public AttachmentOptionsFragment.AttachmentOption getParcel() {
        return this.attachmentOption;
    }

    public static AttachmentOptionsFragment.AttachmentOption read(Parcel parcel, IdentityCollection identityCache) {
        // Identity numbers are only meaningful within one IdentityCollection, and each Creator or
        // writeToParcel call starts a fresh one.
        int identity = parcel.readInt();
        if (identityCache.containsKey(identity)) {
            if (identityCache.isReserved(identity)) {
                // A reserved identity means that object is still being built further up the same
                // read, so returning it would hand back an unfinished object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AttachmentOptionsFragment.AttachmentOption) identityCache.get(identity);
        }
        // The slot is reserved before the fields are read so a loop back to this object can be
        // detected. The object is then stored under both the reserved key and the parcel's
        // identity.
        int reservedIdentity = identityCache.reserve();
        // Reads int, int, string, which must match the write order: id, dialogText, iconCode.
        AttachmentOptionsFragment.AttachmentOption option = new AttachmentOptionsFragment.AttachmentOption(parcel.readInt(), parcel.readInt(), parcel.readString());
        identityCache.put(reservedIdentity, option);
        identityCache.put(identity, option);
        return option;
    }

    public static void write(AttachmentOptionsFragment.AttachmentOption option, Parcel parcel, int flags, IdentityCollection identityCache) {
        // getKey returns -1 for an object not yet written in this collection.
        int identity = identityCache.getKey(option);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCache.put(option));
            parcel.writeInt(option.id);
            parcel.writeInt(option.dialogText);
            parcel.writeString(option.iconCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
