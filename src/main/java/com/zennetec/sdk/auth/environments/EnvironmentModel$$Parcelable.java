/*
 * Serializes an EnvironmentModel, including its nested sample login, to and from an Android
 * Parcel. The wrapper holds one model, and writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and call the static write and read. The same collection is passed on to
 * CredentialsModel$$Parcelable, so the nested credentials share identity tracking with the
 * environment. Write and read must walk the fields in exactly the same order, because a Parcel
 * carries no field names.
 */
package com.zennetec.sdk.auth.environments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class EnvironmentModel$$Parcelable implements Parcelable, ParcelWrapper<EnvironmentModel> {

    public static final Parcelable.Creator<EnvironmentModel$$Parcelable> CREATOR = new Parcelable.Creator<EnvironmentModel$$Parcelable>() {
        @Override
        public EnvironmentModel$$Parcelable createFromParcel(Parcel parcel) {
            return new EnvironmentModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EnvironmentModel$$Parcelable[] newArray(int size) {
            return new EnvironmentModel$$Parcelable[size];
        }
    };

    private EnvironmentModel environmentModel$$0;

    public EnvironmentModel$$Parcelable(EnvironmentModel environmentModel$$2) {
        this.environmentModel$$0 = environmentModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(environmentModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(EnvironmentModel environmentModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written in this collection. Otherwise only its
        // key is written, and the reader returns the instance it already built.
        int identity = identityMap.getKey(environmentModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(environmentModel$$1));
            parcel.writeString(environmentModel$$1.forceSsoId);
            // The three prefix fields are private, so they are read through InjectionUtil by field
            // name. Renaming them in EnvironmentModel would break this lookup at runtime.
            parcel.writeString(InjectionUtil.getField(String.class, EnvironmentModel.class, environmentModel$$1, "HTTPS_PREFIX"));
            parcel.writeString(InjectionUtil.getField(String.class, EnvironmentModel.class, environmentModel$$1, "NOW_URL_SUFFIX"));
            parcel.writeString(environmentModel$$1.minVersion);
            parcel.writeString(environmentModel$$1.name);
            // The credentials are written inline with the same identityMap, either as their own
            // identity int plus fields or as a lone key when already seen.
            CredentialsModel$$Parcelable.write(environmentModel$$1.sampleLogin, parcel, flags, identityMap);
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel.writeInt(environmentModel$$1.isVisible ? 1 : 0);
            parcel.writeString(environmentModel$$1.type);
            parcel.writeString(InjectionUtil.getField(String.class, EnvironmentModel.class, environmentModel$$1, "HTTP_PREFIX"));
            parcel.writeString(environmentModel$$1.url);
            parcel.writeString(environmentModel$$1.emailSysId);
            parcel.writeInt(environmentModel$$1.forceLocalLogin ? 1 : 0);
        }
    }

    public static EnvironmentModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EnvironmentModel) identityMap.get(identity);
        } else {
            // The empty instance is registered before any field is read, and afterwards under the
            // identity from the parcel, so a later record carrying that identity yields this same
            // object.
            int key = identityMap.reserve();
            EnvironmentModel environmentModel$$1 = new EnvironmentModel();
            identityMap.put(key, environmentModel$$1);

            // Reads mirror the write order exactly: forceSsoId, HTTPS_PREFIX, NOW_URL_SUFFIX,
            // minVersion, name, sampleLogin, isVisible, type, HTTP_PREFIX, url, emailSysId,
            // forceLocalLogin. Adding or moving a field on one side only shifts every later value.
            environmentModel$$1.forceSsoId = parcel.readString();
            InjectionUtil.setField(EnvironmentModel.class, environmentModel$$1, "HTTPS_PREFIX", parcel.readString());
            InjectionUtil.setField(EnvironmentModel.class, environmentModel$$1, "NOW_URL_SUFFIX", parcel.readString());
            environmentModel$$1.minVersion = parcel.readString();
            environmentModel$$1.name = parcel.readString();
            environmentModel$$1.sampleLogin = CredentialsModel$$Parcelable.read(parcel, identityMap);
            environmentModel$$1.isVisible = parcel.readInt() == 1;
            environmentModel$$1.type = parcel.readString();
            InjectionUtil.setField(EnvironmentModel.class, environmentModel$$1, "HTTP_PREFIX", parcel.readString());
            environmentModel$$1.url = parcel.readString();
            environmentModel$$1.emailSysId = parcel.readString();
            environmentModel$$1.forceLocalLogin = parcel.readInt() == 1;
            EnvironmentModel environmentModel$$0 = environmentModel$$1;
            identityMap.put(identity, environmentModel$$0);
            return environmentModel$$0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EnvironmentModel getParcel() {
        return environmentModel$$0;
    }
}
