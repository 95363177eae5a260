/*
 * Serializes a CredentialsModel to and from an Android Parcel. The wrapper holds one model, and
 * writeToParcel and the CREATOR each start a fresh IdentityCollection before calling the static
 * write and read. Other wrappers can call write and read with a shared collection, so an instance
 * reachable twice is written only once. Each record is an identity int followed, on first sight
 * only, by password then username.
 */
package com.zennetec.sdk.auth.environments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class CredentialsModel$$Parcelable implements Parcelable, ParcelWrapper<CredentialsModel> {

    public static final Parcelable.Creator<CredentialsModel$$Parcelable> CREATOR = new Parcelable.Creator<CredentialsModel$$Parcelable>() {
        @Override
        public CredentialsModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read means repeated identities are resolved
            // only inside this one parcel.
            return new CredentialsModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CredentialsModel$$Parcelable[] newArray(int size) {
            return new CredentialsModel$$Parcelable[size];
        }
    };

    private CredentialsModel credentialsModel$$0;

    public CredentialsModel$$Parcelable(CredentialsModel credentialsModel$$2) {
        this.credentialsModel$$0 = credentialsModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(credentialsModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CredentialsModel credentialsModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this collection. A known instance
        // is written as its key alone, so the reader hands back the object it already built.
        int identity = identityMap.getKey(credentialsModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(credentialsModel$$1));
            // Field order must match read: password first, then username. Swapping one side only
            // would put each string into the other field.
            parcel.writeString(credentialsModel$$1.password);
            parcel.writeString(credentialsModel$$1.username);
        }
    }

    public static CredentialsModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CredentialsModel) identityMap.get(identity);
        } else {
            // The empty instance is registered before its fields are read, and again under the
            // parcel's identity afterwards, so a later record carrying the same identity returns
            // this same object.
            int key = identityMap.reserve();
            CredentialsModel credentialsModel$$1 = new CredentialsModel();
            identityMap.put(key, credentialsModel$$1);

            credentialsModel$$1.password = parcel.readString();
            credentialsModel$$1.username = parcel.readString();
            CredentialsModel credentialsModel$$0 = credentialsModel$$1;
            identityMap.put(identity, credentialsModel$$0);
            return credentialsModel$$0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CredentialsModel getParcel() {
        return credentialsModel$$0;
    }
}
