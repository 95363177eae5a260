/*
 * Carries a ScreenTabModel across an Android Parcel by writing an int identity and, the first time
 * that instance appears, its JSON text made by ParcelGson; reading turns the JSON back into a new
 * object. The CREATOR and writeToParcel each start a fresh IdentityCollection. The static write
 * and read take a shared map, so several wrappers in one parcel can point back to an instance
 * already written. write and read must stay in step: the int always comes first, and the string
 * follows only for a first occurrence.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of ScreenTabModel. The screen tab goes into the parcel as its JSON text, its
 * redirection with it.
 */
@SuppressWarnings("unchecked")
public class ScreenTabModel$$Parcelable implements Parcelable, ParcelWrapper<ScreenTabModel> {

    /**
     * Android looks this public static field up by name to rebuild the wrapper; newArray serves
     * typed arrays of it.
     */
    public static final Parcelable.Creator<ScreenTabModel$$Parcelable> CREATOR = new Parcelable.Creator<ScreenTabModel$$Parcelable>() {
        @Override
        public ScreenTabModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ScreenTabModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ScreenTabModel$$Parcelable[] newArray(int size) {
            return new ScreenTabModel$$Parcelable[size];
        }
    };

    private ScreenTabModel screenTabModel$$0;

    public ScreenTabModel$$Parcelable(ScreenTabModel screenTabModel$$2) {
        this.screenTabModel$$0 = screenTabModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(screenTabModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(ScreenTabModel screenTabModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (screenTabModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for an instance not yet in the map; with one shared map the same tab
        // written twice yields id plus JSON the first time, then only that id.
        int identity = identityMap.getKey(screenTabModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(screenTabModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(screenTabModel$$1, ScreenTabModel.class));
        }
    }

    public static ScreenTabModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A reserved id belongs to an instance still being built, so meeting it again means the
        // data loops back on itself.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        ScreenTabModel screenTabModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), ScreenTabModel.class);
        identityMap.put(identity, screenTabModel$$0);
        return screenTabModel$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ScreenTabModel getParcel() {
        return screenTabModel$$0;
    }
}
