package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer;
import com.zennetec.sdk.rest.serializers.ParamValueSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A value given to a param of a form or document, keyed by the param's id. The subclass is named
 * by {@link #getType()}.
 *
 * @param <T> the type of the value
 */
public abstract class ParamValue<T> implements Cloneable {

    @SerializedName("Id")
    protected String id;

    @SerializedName("Type")
    protected ParamValueType type;

    @SerializedName("Value")
    protected T value;

    @SerializedName("EncryptionTable")
    protected String encryptionTable;

    @SerializedName("EncryptionField")
    protected String encryptionField;

    @SerializedName("EncryptionContext")
    protected String encryptionContext;

    @SerializedName("FilterCategories")
    protected List<String> filterCategories;

    protected ParamValue(String id, ParamValueType type, T value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public ParamValueType getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getEncryptionTable() {
        return encryptionTable;
    }

    public void setEncryptionTable(String encryptionTable) {
        this.encryptionTable = encryptionTable;
    }

    public String getEncryptionField() {
        return encryptionField;
    }

    public void setEncryptionField(String encryptionField) {
        this.encryptionField = encryptionField;
    }

    public String getEncryptionContext() {
        return encryptionContext;
    }

    public void setEncryptionContext(String encryptionContext) {
        this.encryptionContext = encryptionContext;
    }

    /**
     * Ids of the filter categories this value selects, or null.
     */
    public List<String> getFilterCategories() {
        return filterCategories;
    }

    /**
     * The filter conditions of a list filter value; null for every other kind.
     */
    public Object getFilterValue() {
        return null;
    }

    /**
     * The sortings of a list filter value; null for every other kind.
     */
    public ArrayList<ListParamFilterValue.ItemSortings> getSortingValue() {
        return null;
    }

    /**
     * A null value is empty; subclasses also count blank text and empty lists as empty.
     */
    public boolean isEmpty() {
        return value == null;
    }

    /**
     * A copy that can be changed without changing this value. Lists are copied; their elements
     * are shared.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ParamValue<T> clone() {
        try {
            ParamValue<T> clone = (ParamValue<T>) super.clone();
            if (filterCategories != null) {
                clone.filterCategories = new ArrayList<>(filterCategories);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamValue<?> that = (ParamValue<?>) o;
        return Objects.equals(id, that.id) && type == that.type && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, value);
    }

    /**
     * The value as text; "" for none.
     */
    @Override
    public String toString() {
        return value != null ? String.valueOf(value) : "";
    }

    /**
     * Wraps a list of values for a Bundle or Intent. A null list unwraps as null.
     */
    public static Parcelable wrapParcelList(List<? extends ParamValue<?>> paramValues) {
        return new ParamValueListWrapper(paramValues);
    }

    /**
     * The list held by a parcelable from {@link #wrapParcelList}; null for null or any other
     * parcelable.
     */
    public static List<ParamValue<?>> unwrapParcelList(Parcelable parcelable) {
        if (parcelable instanceof ParamValueListWrapper) {
            return ((ParamValueListWrapper) parcelable).getParamValues();
        }
        return null;
    }

    /**
     * Holds a list of values of any kind. In a parcel the list travels as JSON, each value with its
     * "Type".
     */
    public static class ParamValueListWrapper implements Parcelable {

        private static final Gson GSON = new GsonBuilder()
                .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
                .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
                .create();

        List<ParamValue<?>> paramValues;

        public ParamValueListWrapper() {
        }

        public ParamValueListWrapper(List<? extends ParamValue<?>> paramValues) {
            this.paramValues = paramValues != null ? new ArrayList<>(paramValues) : null;
        }

        protected ParamValueListWrapper(Parcel parcel) {
            String json = parcel.readString();
            this.paramValues = json != null ? ParamValueConverter.paramValueListFromString(GSON, json) : null;
        }

        public List<ParamValue<?>> getParamValues() {
            return paramValues;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(paramValues != null ? ParamValueConverter.stringFromParamValueList(GSON, paramValues) : null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParamValueListWrapper> CREATOR = new Creator<ParamValueListWrapper>() {
            @Override
            public ParamValueListWrapper createFromParcel(Parcel parcel) {
                return new ParamValueListWrapper(parcel);
            }

            @Override
            public ParamValueListWrapper[] newArray(int size) {
                return new ParamValueListWrapper[size];
            }
        };
    }
}
