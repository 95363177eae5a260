package com.zennetec.sdk.rest.models.clp.chart.time;

import com.google.gson.annotations.SerializedName;

/**
 * A point of a time series: the time in milliseconds and the value.
 */
public class Data {

    @SerializedName("x")
    private long x;

    @SerializedName("y")
    private double y;

    public Data() {
    }

    public Data(long x, double y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
