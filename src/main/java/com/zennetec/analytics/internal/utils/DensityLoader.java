/*
 * When run as a SafeTask, copies the application's display density and density DPI into static
 * fields of DeviceUtils.
 */
package com.zennetec.analytics.internal.utils;

final class DensityLoader extends SafeTask {
    @Override
    public void execute() {
        DeviceUtils.density = AppContextHolder.getApplication().getResources().getDisplayMetrics().density;
        DeviceUtils.densityDpi = AppContextHolder.getApplication().getResources().getDisplayMetrics().densityDpi;
    }
}
