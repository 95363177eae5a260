package com.zennetec.sdk.rest.models.application.report.params.values;

/**
 * A decimal number; null while the entry is unfinished.
 */
public class DecimalParamValue extends ParamValue<Double> {

    public DecimalParamValue(String id, Double value) {
        super(id, ParamValueType.DECIMAL, value);
    }
}
