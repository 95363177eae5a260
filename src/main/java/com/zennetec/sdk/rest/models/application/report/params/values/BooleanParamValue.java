/*
 * A yes/no parameter value; isTrue reads any value that is not Boolean.TRUE, null included, as
 * false.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

/**
 * A yes/no value.
 */
public class BooleanParamValue extends ParamValue<Boolean> {

    public BooleanParamValue(String id, boolean value) {
        super(id, ParamValueType.BOOLEAN, value);
    }

    public boolean isTrue() {
        return Boolean.TRUE.equals(value);
    }
}
