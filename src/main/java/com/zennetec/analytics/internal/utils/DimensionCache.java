package com.zennetec.analytics.internal.utils;

import android.view.Display;

import com.zennetec.analytics.Dimension;

/**
 * SDK device dimension utils
 */
@SuppressWarnings("WeakerAccess")
public final class DimensionCache {
    private static final int TIMEOUT_MS = 500;

    private Dimension[] dimensions = {new Dimension(), new Dimension()};

    private long dimensionTime;
    private long dimensionsTime;

    private Constants displayInfo;
    private long displayInfoTime;

    DimensionCache() { }

    boolean isLandscape(boolean refresh) {
        return DeviceUtils.isLandscape(getDisplayInfo(refresh));
    }

    @SuppressWarnings("SameParameterValue")
    private void refreshDimension() {
        Display display = DeviceUtils.getDefaultDisplay();
        this.displayInfo = DeviceUtils.getScreenOrientation(display);
        DeviceUtils.fillRealSize(dimensions[1], display, DeviceUtils.isLandscape(this.displayInfo));

        this.displayInfoTime = this.dimensionTime
                             = DeviceUtils.getElapsedRealtime();
    }

    public Dimension getDimension(boolean refresh) {
        if (refresh || DeviceUtils.getElapsedRealtime() - dimensionTime > TIMEOUT_MS) {
            refreshDimension();
        }
        return dimensions[1];
    }

    /**
     * Return the 2-element Dimension array, re-measured with
     * {@link DeviceUtils#measureDisplays(Dimension[], Display, Constants)} when stale.
     *
     * @param refresh whether to ignore the cache, if present
     * @return The array instance, whose content may get modified by successive calls
     */
    public Dimension[] getDimensions(boolean refresh) {
        if (refresh || DeviceUtils.getElapsedRealtime() - dimensionsTime > TIMEOUT_MS) {
            refreshDimensions();
        }
        return dimensions;
    }

    @SuppressWarnings("unused")
    public void refreshDimensions() {
        Display display = DeviceUtils.getDefaultDisplay();
        this.displayInfo = DeviceUtils.getScreenOrientation(display);
        DeviceUtils.measureDisplays(dimensions, display, displayInfo);

        this.displayInfoTime
                = this.dimensionTime
                = this.dimensionsTime
                = DeviceUtils.getElapsedRealtime();
    }

    public Constants getDisplayInfo(boolean refresh) {
        if (refresh || DeviceUtils.getElapsedRealtime() - displayInfoTime > TIMEOUT_MS) {
            refreshDisplayInfo();
        }
        return displayInfo;
    }

    void refreshDisplayInfo() {
        this.displayInfo = DeviceUtils.getScreenOrientation(DeviceUtils.getDefaultDisplay());
        this.displayInfoTime = DeviceUtils.getElapsedRealtime();
    }

    /**
     * Returns the cached current Dimension, refreshed when older than the timeout.
     */
    public Dimension getDimension() {
        return getDimension(false);
    }

    /**
     * Returns the cached display info, refreshed when older than the timeout.
     */
    public Constants getDisplayInfo() {
        return getDisplayInfo(false);
    }

    /**
     * Return the 2-element Dimension array, re-measured with
     * {@link DeviceUtils#measureDisplays(Dimension[], Display, Constants)} when stale.
     *
     * @return The array instance, whose content may get modified by successive calls
     */
    public Dimension[] getDimensions() {
        return getDimensions(false);
    }
}
