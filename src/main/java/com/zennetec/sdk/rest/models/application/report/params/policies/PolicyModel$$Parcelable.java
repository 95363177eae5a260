/*
 * Moves a PolicyModel through an Android Parcel by writing an int identity key and, only when that
 * key is new, the policy's JSON from ParcelGson.GSON. read takes the key first and decides from it
 * whether a string follows: -1 gives null, a known key gives the instance already decoded, and a
 * new key reads and decodes the JSON. For repeated policies to share one instance, all writes of
 * one parcel must use the same IdentityCollection, and so must all its reads.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of PolicyModel. The policy goes into the parcel as its JSON text, its condition
 * and statements with their kinds.
 */
@SuppressWarnings("unchecked")
public class PolicyModel$$Parcelable implements Parcelable, ParcelWrapper<PolicyModel> {

    /**
     * Android looks this field up by name when unmarshalling; each call reads with a new, empty
     * identity map.
     */
    public static final Parcelable.Creator<PolicyModel$$Parcelable> CREATOR = new Parcelable.Creator<PolicyModel$$Parcelable>() {
        @Override
        public PolicyModel$$Parcelable createFromParcel(Parcel parcel) {
            return new PolicyModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PolicyModel$$Parcelable[] newArray(int size) {
            return new PolicyModel$$Parcelable[size];
        }
    };

    private PolicyModel policyModel$$0;

    public PolicyModel$$Parcelable(PolicyModel policyModel$$2) {
        this.policyModel$$0 = policyModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(policyModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(PolicyModel policyModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (policyModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(policyModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(policyModel$$1));
            // Serialized against PolicyModel.class, so Gson uses the declared model's fields
            // rather than those of a runtime subclass.
            parcel.writeString(ParcelGson.GSON.toJson(policyModel$$1, PolicyModel.class));
        }
    }

    public static PolicyModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        PolicyModel policyModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), PolicyModel.class);
        // Stored under the key read above, so later repeats of this key resolve to this object.
        identityMap.put(identity, policyModel$$0);
        return policyModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PolicyModel getParcel() {
        return policyModel$$0;
    }
}
