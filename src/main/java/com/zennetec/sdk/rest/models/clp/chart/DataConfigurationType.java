package com.zennetec.sdk.rest.models.clp.chart;

/**
 * The kind of data a chart's configuration asks for, with the value the server expects.
 */
public enum DataConfigurationType {
    Time("time"),
    Group("group");

    private final String value;

    DataConfigurationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
