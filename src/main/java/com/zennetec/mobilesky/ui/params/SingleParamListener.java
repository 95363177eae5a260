package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * Receives the value a single-parameter dialog produced.
 */
public interface SingleParamListener {
    void onParamValue(ParamValue<?> value);
}
