/*
 * Collects values through chained add calls, each appending a new value under its field id, and
 * build hands the list back.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the parameter values of a write-back, in the order they are added.
 */
public class ParamsBuilder {

    private final List<ParamValue<?>> params = new ArrayList<>();

    public ParamsBuilder addString(String fieldId, String value) {
        params.add(new StringParamValue(fieldId, value));
        return this;
    }

    public ParamsBuilder addBoolean(String fieldId, boolean value) {
        params.add(new BooleanParamValue(fieldId, value));
        return this;
    }

    public List<ParamValue<?>> build() {
        // The builder's own list, not a copy: later adds show up in a list already returned, and a
        // field id added twice stays in it twice.
        return params;
    }
}
