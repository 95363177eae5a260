/*
 * Parceler wrapper that writes a Param into an Android Parcel and rebuilds it. An
 * IdentityCollection tracks the instances already handled: the first time a Param appears, its id
 * and fields are written; every later appearance writes only the id, and reading maps that id back
 * to the same object. read must consume fields in exactly the order write produces them: field
 * model, loading, active and mandatory flags, camera-icon flag, then value. CREATOR and
 * writeToParcel each start a fresh IdentityCollection, so instances are shared only within one
 * parcel operation.
 */
package com.zennetec.mobilesky.ui.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Param$$Parcelable
		implements Parcelable, ParcelWrapper<Param> {

	private Param param;

	public Param$$Parcelable(Param param) {
		this.param = param;
	}

	@SuppressWarnings("unchecked")
	public static Param read(Parcel parcel, IdentityCollection identityMap) {
		Param param;
		int callbackId;
		// The first int is the instance id, whether the writer sent a back-reference or a full
		// object.
		callbackId = parcel.readInt();
		{
			// When identityMap.containsKey accepts the id, no fields are read, matching write's id-only
			// branch.
			if (identityMap.containsKey(callbackId)) {
				// A reserved id with no object yet means this Param is still being built higher up
				// the call stack, which is a reference loop.
				if (identityMap.isReserved(callbackId)) {
					throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
				}
				param = (Param) identityMap.get(callbackId);
				return param;
			}
			// The half-built Param is registered before its nested fields are read, so a nested
			// reference back to it resolves to this object instead of recursing.
			int callbackId_ = identityMap.reserve();
			param = new Param();
			identityMap.put(callbackId_, param);
			param.paramField = ParamFieldModel$$Parcelable.read(parcel, identityMap);
			// Flags are stored as 1 or 0, and any other int reads back as false.
			param.isLoading = parcel.readInt() == 1;
			param.isActive = parcel.readInt() == 1;
			param.isMandatory = parcel.readInt() == 1;
			param.isCameraIconShown = (ObservableBoolean) parcel.readParcelable(Param$$Parcelable.class.getClassLoader());
			param.paramValue = ParamValue$$Parcelable.read(parcel, identityMap);
			// Mapping the written id as well means later back-references in the same parcel return
			// this instance.
			identityMap.put(callbackId, param);
			return param;
		}
	}

	@SuppressWarnings("unchecked")
	public static void write(Param param, Parcel parcel, int flags_0, IdentityCollection identityMap) {
		// getKey returns -1 for a Param not yet written in this operation.
		int callbackId = identityMap.getKey(param);
		if (callbackId != -1) {
			parcel.writeInt(callbackId);
			return;
		}
		// put assigns the new id, and that id is written ahead of the fields so the reader can
		// register it.
		parcel.writeInt(identityMap.put(param));
		{
			ParamFieldModel$$Parcelable.write(param.paramField, parcel, flags_0, identityMap);
			parcel.writeInt(param.isLoading ? 1 : 0);
			parcel.writeInt(param.isActive ? 1 : 0);
			parcel.writeInt(param.isMandatory ? 1 : 0);
			parcel.writeParcelable(param.isCameraIconShown, flags_0);
			ParamValue$$Parcelable.write(param.paramValue, parcel, flags_0, identityMap);
		}
	}

	public static final Parcelable.Creator<Param$$Parcelable> CREATOR = new Parcelable.Creator<Param$$Parcelable>() {
		@Override
		public Param$$Parcelable createFromParcel(Parcel parcel) {
			// Each top-level unparcel starts with an empty identity map.
			return new Param$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Param$$Parcelable[] newArray(int size) {
			return new Param$$Parcelable[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(param, parcel, flags, new IdentityCollection());
	}

	@Override
	public Param getParcel() {
		return param;
	}
}
