package com.zennetec.sdk.rest.models.application.report.params.values;

/**
 * A whole number; null while the entry is unfinished.
 */
public class IntegerParamValue extends ParamValue<Long> {

    public IntegerParamValue(String id, Long value) {
        super(id, ParamValueType.INTEGER, value);
    }
}
