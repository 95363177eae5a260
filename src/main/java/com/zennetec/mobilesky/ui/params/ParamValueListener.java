package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * Receives a param value a child view or dialog changed.
 */
public interface ParamValueListener {
    void onParamValueChanged(ParamValue value);
}
