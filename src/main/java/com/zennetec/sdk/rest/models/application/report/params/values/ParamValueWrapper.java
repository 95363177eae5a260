/*
 * Pairs a param value with the number a multi-entry value gave it, so entries can be told apart
 * even when their values are equal.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One entry of a multi-entry value, numbered within it.
 */
public class ParamValueWrapper {

    @SerializedName("Id")
    private final int id;

    @SerializedName("ParamValue")
    private final ParamValue<?> paramValue;

    public ParamValueWrapper(int id, ParamValue<?> paramValue) {
        this.id = id;
        this.paramValue = paramValue;
    }

    public int getId() {
        return id;
    }

    public ParamValue<?> getParamValue() {
        return paramValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamValueWrapper that = (ParamValueWrapper) o;
        // Two wrappers are equal only when both the number and the value match, so
        // MultiEntryParamValue.remove drops the first entry equal in both.
        return id == that.id && Objects.equals(paramValue, that.paramValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, paramValue);
    }
}
