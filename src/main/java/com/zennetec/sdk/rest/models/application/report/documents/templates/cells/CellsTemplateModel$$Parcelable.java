/*
 * Lets a CellsTemplateModel travel in an Android Parcel by writing it as JSON text through
 * ParcelGson.GSON and rebuilding it from that text. writeToParcel and CREATOR each start a fresh
 * IdentityCollection. Calls to the static write and read that share one parcel must share one map
 * and follow the same order, because read interprets the ints that write emitted. getParcel
 * returns the wrapped model, which may be null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.cells;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of CellsTemplateModel. The cells template goes into the parcel as its JSON text,
 * its cells with their kinds and its footer.
 */
@SuppressWarnings("unchecked")
public class CellsTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<CellsTemplateModel> {

    public static final Parcelable.Creator<CellsTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<CellsTemplateModel$$Parcelable>() {
        @Override
        public CellsTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            // Unlike the constructor, which takes any model, this path builds the wrapper from
            // whatever read returns, including null for a -1 marker.
            return new CellsTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CellsTemplateModel$$Parcelable[] newArray(int size) {
            return new CellsTemplateModel$$Parcelable[size];
        }
    };

    /**
     * The model being wrapped; it is not copied, so changes to it after wrapping show in what is
     * later written.
     */
    private CellsTemplateModel cellsTemplateModel$$0;

    public CellsTemplateModel$$Parcelable(CellsTemplateModel cellsTemplateModel$$2) {
        this.cellsTemplateModel$$0 = cellsTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // With a fresh map this top-level write always sends the full JSON unless the model is
        // null.
        write(cellsTemplateModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(CellsTemplateModel cellsTemplateModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 is reserved for null, and read returns null on it without reading any text.
        if (cellsTemplateModel$$1 == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for a model not yet in this map, which is why -1 can also mark null.
        int identity = identityMap.getKey(cellsTemplateModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // First sighting: a new key n goes out before the JSON. If the same instance is
            // written again with this map, only n is sent, so read returns the very same object
            // both times.
            parcel.writeInt(identityMap.put(cellsTemplateModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(cellsTemplateModel$$1, CellsTemplateModel.class));
        }
    }

    public static CellsTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        // Must mirror write: -1 is null; a known key is a repeat; any other key is followed by
        // JSON text.
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A reserved key is treated as an instance loop and stops reading instead of returning
            // an unbuilt object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The text is parsed with the same Gson that wrote it, so a field only that Gson can read
        // or write survives the round trip.
        CellsTemplateModel cellsTemplateModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), CellsTemplateModel.class);
        // Storing under the key written by write lets a later repeat of that key resolve to this
        // instance.
        identityMap.put(identity, cellsTemplateModel$$0);
        return cellsTemplateModel$$0;
    }

    @Override
    public int describeContents() {
        // No file descriptors go into the parcel, only an int and a string.
        return 0;
    }

    @Override
    public CellsTemplateModel getParcel() {
        return cellsTemplateModel$$0;
    }
}
