package com.zennetec.sdk.rest.bodies;

import d6.c;

/**
 * Has no setter or constructor argument; the flag reads false until it is filled from outside.
 */
public class AnalyticsFrameworkDisabledResult {

    @c("result")
    protected boolean isAnalyticsDisabled;


    public boolean isAnalyticsDisabled() {
        return isAnalyticsDisabled;
    }
}
