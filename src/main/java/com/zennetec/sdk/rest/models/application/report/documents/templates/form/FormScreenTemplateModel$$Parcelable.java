/*
 * Carries a FormScreenTemplateModel across an Android Parcel as JSON text produced and parsed by
 * ParcelGson.GSON. A parcel holds an int identity per model, followed by the JSON only the first
 * time that instance is met. The static write and read must use one IdentityCollection per parcel
 * and run in matching order. writeToParcel and CREATOR supply that map for a single top-level
 * model.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parcelers.ParcelGson;

/**
 * Parcel wrapper of FormScreenTemplateModel. The form goes into the parcel as its JSON text, its
 * embedded templates with their kinds.
 */
@SuppressWarnings("unchecked")
public class FormScreenTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<FormScreenTemplateModel> {

    public static final Parcelable.Creator<FormScreenTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<FormScreenTemplateModel$$Parcelable>() {
        @Override
        public FormScreenTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
            // Read may return null when -1 was written, so the wrapper can hold a null form.
            return new FormScreenTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FormScreenTemplateModel$$Parcelable[] newArray(int size) {
            return new FormScreenTemplateModel$$Parcelable[size];
        }
    };

    /**
     * The wrapped form, held by reference; getParcel returns this same instance.
     */
    private FormScreenTemplateModel formScreenTemplateModel$$0;

    public FormScreenTemplateModel$$Parcelable(FormScreenTemplateModel formScreenTemplateModel$$2) {
        this.formScreenTemplateModel$$0 = formScreenTemplateModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map means repeats are detected only within this one call.
        write(formScreenTemplateModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A value already written to this parcel is written again only as its identity; null is
     * written as -1.
     */
    public static void write(FormScreenTemplateModel formScreenTemplateModel$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (formScreenTemplateModel$$1 == null) {
            // -1 stands for null, matching the check at the start of read.
            parcel.writeInt(-1);
            return;
        }
        // -1 from getKey means the form has not been written with this map yet.
        int identity = identityMap.getKey(formScreenTemplateModel$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key precedes the JSON; a later write of the same instance with this map
            // sends only that key.
            parcel.writeInt(identityMap.put(formScreenTemplateModel$$1));
            parcel.writeString(ParcelGson.GSON.toJson(formScreenTemplateModel$$1, FormScreenTemplateModel.class));
        }
    }

    public static FormScreenTemplateModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Null comes back without consuming any string from the parcel.
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not filled marks an instance loop, and reading stops with
            // an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A repeated key returns the instance already built, so two references written to one
            // form come back as one object.
            return identityMap.get(identity);
        }
        // The whole form is rebuilt from JSON, so only what Gson serialises survives; transient
        // fields come back at their defaults.
        FormScreenTemplateModel formScreenTemplateModel$$0 = ParcelGson.GSON.fromJson(parcel.readString(), FormScreenTemplateModel.class);
        identityMap.put(identity, formScreenTemplateModel$$0);
        return formScreenTemplateModel$$0;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor.
        return 0;
    }

    @Override
    public FormScreenTemplateModel getParcel() {
        return formScreenTemplateModel$$0;
    }
}
