/*
 * Moves a SearchListParamValue through an Android Parcel: write emits an identity number and, the
 * first time an instance is met, its JSON from ParcelGson.GSON. Read consumes the same int and
 * string in that order. A fresh IdentityCollection per writeToParcel and createFromParcel means
 * identity reuse only comes into play when the static methods share one collection.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of SearchListParamValue. The value goes into the parcel as its JSON text.
 */
@SuppressWarnings("unchecked")
public class SearchListParamValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListParamValue> {

    public static final Parcelable.Creator<SearchListParamValue$$Parcelable> CREATOR = new Parcelable.Creator<SearchListParamValue$$Parcelable>() {
        @Override
        public SearchListParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchListParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchListParamValue$$Parcelable[] newArray(int size) {
            return new SearchListParamValue$$Parcelable[size];
        }
    };

    /**
     * Held as given: the constructor does not copy it, and getParcel returns this same reference.
     */
    private SearchListParamValue searchListParamValue$$0;

    public SearchListParamValue$$Parcelable(SearchListParamValue searchListParamValue$$2) {
        this.searchListParamValue$$0 = searchListParamValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(searchListParamValue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(SearchListParamValue searchListParamValue$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // Null takes -1, the one number read treats as null, so no JSON string follows it.
        if (searchListParamValue$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(searchListParamValue$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(searchListParamValue$$1));
            parcel.writeString(ParcelGson.GSON.toJson(searchListParamValue$$1, SearchListParamValue.class));
        }
    }

    public static SearchListParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // Example: if two fields point to one instance and are written with one collection, the
        // second write leaves only the key. This branch then returns the instance the first read
        // built, keeping the two fields shared.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The class to build is given here rather than taken from the JSON.
        SearchListParamValue searchListParamValue$$0 = ParcelGson.GSON.fromJson(parcel.readString(), SearchListParamValue.class);
        identityMap.put(identity, searchListParamValue$$0);
        return searchListParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SearchListParamValue getParcel() {
        return searchListParamValue$$0;
    }
}
