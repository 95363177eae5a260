/*
 * Lists four analytics opt levels, each with an int value and a label; the values 0–3 follow
 * declaration order, so getValue equals ordinal().
 */
package com.zennetec.sdk.analytics;

public enum AnalyticsOptLevel {
    NO_OPT(0, "NoOpt"),
    FULL(1, "Full"),
    DISABLED(2, "Disabled"),
    BASIC(3, "Basic");

    private final int value;
    private final String type;

    AnalyticsOptLevel(int value, String type) {
        this.value = value;
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }
}
