/*
 * Gson response model whose JSON result boolean says whether analytics is disabled; it reads as
 * false when the field is absent.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class AnalyticsFrameworkDisabledResult {

    @SerializedName("result")
    protected boolean isAnalyticsDisabled;


    public boolean isAnalyticsDisabled() {
        return isAnalyticsDisabled;
    }
}
