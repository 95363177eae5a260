package com.zennetec.sdk.rest.models.clp.chart.line;

/**
 * An axis value and the text it is shown as.
 */
public class AxisValue {

    private String value;

    private String displayValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }
}
