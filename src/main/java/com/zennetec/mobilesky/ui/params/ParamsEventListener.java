package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;

/**
 * Callback for param value changes and multi entry submissions; a submission carries its value as
 * a separate string.
 */
public interface ParamsEventListener {
    /**
     * Called when a param value has changed.
     */
    void onParamValueWrapperChanged(ParamValueWrapper paramValueWrapper);

    /**
     * Called when a value is submitted for a multi entry item.
     */
    void onParamValueUpdated(StringParamValueItem paramValueItem, String value);
}
