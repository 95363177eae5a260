package com.zennetec.mobilesky.ui.params;

import androidx.databinding.ObservableBoolean;

import app.util.Identifiable;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Report parameter that holds a field model, its current value and state flags for loading,
 * active, mandatory and camera-icon display. Its fields are package-visible so the Parceler
 * wrapper can read and write them directly. create clones the field and value it is given. equals
 * and hashCode compare the field, the value and the three plain flags, but leave out the
 * observable camera-icon flag, which clone also resets to false.
 */
@Parcel
public class Param implements Identifiable {
	boolean isLoading = false;
	/**
	 * New params start active, and the constructors leave this unchanged.
	 */
	boolean isActive = true;
	/**
	 * ObservableBoolean, so bound views update when setIsCameraIconShown changes it.
	 */
	ObservableBoolean isCameraIconShown = new ObservableBoolean(false);
	ParamFieldModel paramField;
	ParamValue<?> paramValue;
	// whether the param needs a value
	boolean isMandatory;

	//no args constructor for parcel
	public Param() {

	}

	/**
	 * Creates a new Parameter from a Parameter Value
	 *
	 * @param field The parameter meta-data
	 * @param value The value of the parameter
	 * @return the new parameter
	 */
	public static Param create(ParamFieldModel field, ParamValue<?> value) {
		ParamValue<?> paramValue = (value != null ? value.clone() : null);
		// Multi-Entry have to provide specific value types
		if (field.isMultiEntry()) {
			// For a multi-entry field, a non-null incoming value is replaced by a new
			// MultiEntryParamValue built from the field, and a null value stays null.
			paramValue = (paramValue != null ? new MultiEntryParamValue(field) : null);
		}
		return new Param(field.clone(), paramValue);
	}

	public Param(ParamFieldModel paramField, ParamValue<?> paramValue) {
		// Mandatory comes from the field model, and loading starts false.
		this(paramField, paramValue, paramField.isMandatory(), false);
	}

	private Param(ParamFieldModel paramField, ParamValue<?> paramValue, boolean isMandatory, boolean isLoading) {
		this.paramField = paramField;
		this.paramValue = paramValue;
		this.isMandatory = isMandatory;
		this.isLoading = isLoading;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null || getClass() != o.getClass())) {
			return false;
		}
		Param param = (Param) o;
		// isCameraIconShown is left out, so two params that differ only in that flag are equal.
		if (param.isMandatory != isMandatory ||
				param.isLoading != isLoading ||
				param.isActive != isActive ||
				!Objects.equals(paramField, param.paramField) ||
				!Objects.equals(paramValue, param.paramValue)) {
			return false;
		}
		return true;
	}

	@Override
	public String getId() {
		// This needs paramField to be set; the no-arg constructor leaves it null.
		return paramField.getId();
	}

	public ParamFieldModel getParamField() {
		return paramField;
	}

	public ParamValue<?> getParamValue() {
		return paramValue;
	}

	@Override
	public int hashCode() {
		// This uses the same fields as equals, so equal params hash alike.
		return Objects.hash(paramField, paramValue, isMandatory, isLoading, isActive);
	}

	public boolean isActive() {
		return isActive;
	}

	public boolean isEmpty() {
		// A param counts as empty when it has no value or its value reports itself empty.
		return (paramValue == null || paramValue.isEmpty());
	}

	public boolean isLoading() {
		return isLoading;
	}

	public boolean isMandatory() {
		return isMandatory;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public void setIsCameraIconShown(boolean it) {
		isCameraIconShown.set(it);
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public void setMandatory(boolean mandatory) {
		isMandatory = mandatory;
	}

	/**
	 * The value is stored as given, without cloning.
	 */
	public void setParamValue(ParamValue paramValue) {
		this.paramValue = paramValue;
	}

	@Override
	public String toString() {
		// A missing value prints as an empty string.
		return (paramValue != null ? paramValue.toString() : "");
	}

	@Override
	public Param clone() {
		// The value is cloned, but the field model is shared with the original, and the
		// camera-icon flag starts as a new false flag.
		Param p = new Param();
		p.paramField = paramField;
		if (paramValue != null) {
			p.paramValue = paramValue.clone();
		}
		p.isMandatory = isMandatory;
		p.isLoading = isLoading;
		p.isActive = isActive;
		return p;
	}
}
