/*
 * Writes a DocumentDestinationScreen into an Android Parcel and rebuilds it. It uses Parceler's
 * IdentityCollection to track objects already seen and InjectionUtil to reach private fields by
 * name. write and read must handle the fields in the same order: filter conditions, metadata, item
 * id, favorite id, request context, previous document id, filled parameters, then destination
 * type. Nested filter and parameter values go through their own wrappers with the same identity
 * map, so an instance appearing twice in one parcel is written once and read back as one shared
 * object.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DocumentDestinationScreen$$Parcelable implements Parcelable, ParcelWrapper<DocumentDestinationScreen> {
    /**
     * The wrapped screen; the constructor sets it and getParcel returns it.
     */
    private DocumentDestinationScreen documentDestinationScreen$$0;

    public DocumentDestinationScreen$$Parcelable(DocumentDestinationScreen screen) {
        this.documentDestinationScreen$$0 = screen;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write starts a fresh identity map, so shared instances are detected only
        // within one parcel.
        write(this.documentDestinationScreen$$0, parcel, i, new IdentityCollection());
    }

    public static void write(DocumentDestinationScreen documentDestinationScreen, Parcel parcel, int i, IdentityCollection identityMap) {
        // A key of -1 means this screen has not yet been written in this parcel. Otherwise only
        // its key is written, and read returns the instance it built earlier.
        int identity = identityMap.getKey(documentDestinationScreen);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the screen and returns its new key. The key is written first so read can
        // match later occurrences to it.
        parcel.writeInt(identityMap.put(documentDestinationScreen));
        // A null list is written as size -1, and an empty list as size 0 with no entries, so the
        // two stay distinct when read. For example, two filter values write 2, followed by each
        // value's own record.
        if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<ListParamFilterValue>>(), DocumentDestinationScreen.class, documentDestinationScreen, "filterConditions") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<ListParamFilterValue>>(), DocumentDestinationScreen.class, documentDestinationScreen, "filterConditions").size());
            Iterator it = InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<ListParamFilterValue>>(), DocumentDestinationScreen.class, documentDestinationScreen, "filterConditions").iterator();
            while (it.hasNext()) {
                ListParamFilterValue$$Parcelable.write((ListParamFilterValue) it.next(), parcel, i, identityMap);
            }
        }
        // Metadata goes through the platform Parcelable mechanism rather than a wrapper, so
        // DocumentMetadata must itself be Parcelable.
        parcel.writeParcelable(InjectionUtil.getField(DocumentMetadata.class, DocumentDestinationScreen.class, documentDestinationScreen, "documentMetadata"), i);
        // writeString accepts null, so each of these four ids may be null.
        parcel.writeString(InjectionUtil.getField(String.class, DocumentDestinationScreen.class, documentDestinationScreen, "itemId"));
        parcel.writeString(InjectionUtil.getField(String.class, DocumentDestinationScreen.class, documentDestinationScreen, "favoriteId"));
        parcel.writeString(InjectionUtil.getField(String.class, DocumentDestinationScreen.class, documentDestinationScreen, "requestContext"));
        parcel.writeString(InjectionUtil.getField(String.class, DocumentDestinationScreen.class, documentDestinationScreen, "previousDocumentId"));
        // Same encoding as the filter list: -1 for null, otherwise the size followed by each
        // value.
        if (InjectionUtil.getField(new InjectionUtil.GenericType<List<ParamValue<?>>>(), DocumentDestinationScreen.class, documentDestinationScreen, "filledParamValues") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<ParamValue<?>>>(), DocumentDestinationScreen.class, documentDestinationScreen, "filledParamValues").size());
            Iterator it2 = InjectionUtil.getField(new InjectionUtil.GenericType<List<ParamValue<?>>>(), DocumentDestinationScreen.class, documentDestinationScreen, "filledParamValues").iterator();
            while (it2.hasNext()) {
                ParamValue$$Parcelable.write((ParamValue) it2.next(), parcel, i, identityMap);
            }
        }
        // The type is declared on DestinationScreen, so it is read through that class. It is
        // stored by name, and a null type becomes a null string.
        DestinationType destinationType = InjectionUtil.getField(DestinationType.class, DestinationScreen.class, documentDestinationScreen, "destinationScreenType");
        parcel.writeString(destinationType == null ? null : destinationType.name());
    }

    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    public DocumentDestinationScreen getParcel() {
        return this.documentDestinationScreen$$0;
    }

    public static final Creator<DocumentDestinationScreen$$Parcelable> CREATOR = new Creator<DocumentDestinationScreen$$Parcelable>() {
        public DocumentDestinationScreen$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts a fresh identity map, matching writeToParcel.
            return new DocumentDestinationScreen$$Parcelable(DocumentDestinationScreen$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public DocumentDestinationScreen$$Parcelable[] newArray(int i) {
            return new DocumentDestinationScreen$$Parcelable[i];
        }
    };

    public static DocumentDestinationScreen read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList arrayList;
        // The first int is the identity key that write put out.
        int readInt = parcel.readInt();
        if (!identityMap.containsKey(readInt)) {
            // The no-argument constructor builds an empty screen. It is registered under a
            // reservation before any nested value is read, and its fields are then filled in by
            // reflection.
            int reservation = identityMap.reserve();
            DocumentDestinationScreen documentDestinationScreen = new DocumentDestinationScreen();
            identityMap.put(reservation, documentDestinationScreen);
            int readInt2 = parcel.readInt();
            DestinationType destinationType = null;
            // A negative count restores null. Otherwise exactly that many filter values are read,
            // so an empty list comes back empty, not null.
            if (readInt2 < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(readInt2);
                for (int i = 0; i < readInt2; i++) {
                    arrayList.add(ListParamFilterValue$$Parcelable.read(parcel, identityMap));
                }
            }
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "filterConditions", arrayList);
            // Metadata is read with this class's class loader so that the platform can find the
            // DocumentMetadata class.
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "documentMetadata", (DocumentMetadata) parcel.readParcelable(DocumentDestinationScreen$$Parcelable.class.getClassLoader()));
            // These reads must follow the order in which the strings were written: item id,
            // favorite id, request context, then previous document id.
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "itemId", parcel.readString());
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "favoriteId", parcel.readString());
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "requestContext", parcel.readString());
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "previousDocumentId", parcel.readString());
            int readInt3 = parcel.readInt();
            if (readInt3 < 0) {
                arrayList = null;
            } else {
                // The parameter list comes back as an ArrayList, whatever List type was written.
                arrayList = new ArrayList(readInt3);
                for (int i2 = 0; i2 < readInt3; i2++) {
                    arrayList.add(ParamValue$$Parcelable.read(parcel, identityMap));
                }
            }
            InjectionUtil.setField(DocumentDestinationScreen.class, documentDestinationScreen, "filledParamValues", arrayList);
            String readString = parcel.readString();
            if (readString != null) {
                // Enum.valueOf throws IllegalArgumentException if the stored name no longer
                // matches a DestinationType constant.
                destinationType = Enum.valueOf(DestinationType.class, readString);
            }
            InjectionUtil.setField(DestinationScreen.class, documentDestinationScreen, "destinationScreenType", destinationType);
            // The screen is stored under the key from the parcel, so a later occurrence of that
            // key returns this same instance.
            identityMap.put(readInt, documentDestinationScreen);
            return documentDestinationScreen;
        } else if (!identityMap.isReserved(readInt)) {
            // A known key that is no longer only reserved returns the instance built earlier in
            // this parcel.
            return (DocumentDestinationScreen) identityMap.get(readInt);
        } else {
            // A key that is still only reserved points at an object whose read has not finished,
            // so reading stops with an exception.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
