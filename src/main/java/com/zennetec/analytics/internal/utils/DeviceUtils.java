/*
 * Static lookups of device, display, build, network and package facts for the analytics code. Many
 * getters compute a value on their first call and keep it in a static field, with null, 0 or a
 * checked flag meaning not loaded yet. Density and the menu-key flag are read on the main thread
 * through ThreadUtils. Screen size comes from the Display: measureDisplays fills a pair of
 * Dimension objects, one from display metrics and one from the real size, swapping width and
 * height in landscape. getOrientation combines the display rotation with a landscape flag, while
 * isTablet and hasDifferentDimensions read DimensionCache once and remember the answer.
 */
package com.zennetec.analytics.internal.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.ViewConfiguration;

import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;
import com.zennetec.analytics.Dimension;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceUtils {

    /**
     * Package-private, unlike the other cached fields; initDensity treats a density of 0 as not
     * loaded, so each toDp, getDpi and isInitialized call retries the load until it is set.
     */
    static float density;
    static int densityDpi;
    /**
     * Result of the one-time tablet test; tabletChecked is set before measuring, so even a
     * measurement that throws is never repeated and tablet then stays false.
     */
    private static boolean tablet;
    private static boolean tabletChecked;
    /**
     * Same one-time pattern as the tablet flags, for the comparison in hasDifferentDimensions.
     */
    private static boolean dimensionsDiffer;
    private static boolean dimensionsDiffChecked;
    /**
     * Lazily filled caches where null means not read yet; versionName also serves as the loaded
     * marker for versionCode.
     */
    private static String packageName;
    private static int versionCode;
    private static String versionName;
    private static String localeTag;
    private static String manufacturer;
    private static String osRelease;
    private static Boolean permanentMenuKey; // Use wrapper class, as we need to check for null to check that this has been initialized
    /**
     * Scratch objects reused by fillRealSize and fillMetrics instead of allocating on every
     * measurement; dimensionsCache is the single DimensionCache handed out by getDimensionsCache.
     */
    private static final DimensionCache dimensionsCache = new DimensionCache();
    private static final Point realSize = new Point();
    private static final DisplayMetrics metrics = new DisplayMetrics();

    static Display getDefaultDisplay() {
        return DisplayUtils.getDefaultDisplay();
    }

    /**
     * Writes the display's full physical size into dim; with swap the pair is exchanged, e.g.
     * 1080x1920 becomes 1920x1080. Display.getRealSize needs API 17.
     */
    @TargetApi(17)
    static void fillRealSize(Dimension dim, Display display, boolean swap) {
        Point size = realSize;
        display.getRealSize(size);
        dim.setWidthHeight(size.x, size.y);

        if (swap) {
            dim.setWidthHeight(dim.getHeight(), dim.getWidth());
        }
    }

    /**
     * Works like fillRealSize but reads DisplayMetrics, whose pixel size may leave out system
     * decoration, so the two results can differ on the same display.
     */
    private static void fillMetrics(Dimension dim, Display display, boolean swap) {
        DisplayMetrics metrics = DeviceUtils.metrics;
        display.getMetrics(metrics);
        dim.setWidthHeight(metrics.widthPixels, metrics.heightPixels);

        if (swap) {
            dim.setWidthHeight(dim.getHeight(), dim.getWidth());
        }
    }

    /**
     * Both version getters share one package lookup; the code is loaded together with the name,
     * and NameNotFoundException propagates when the lookup yields no package info.
     */
    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        loadPackageInfo();
        return versionCode;
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        loadPackageInfo();
        return versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        if (manufacturer == null) {
            manufacturer = Build.MANUFACTURER;
        }

        return manufacturer;
    }

    public static String getOsVersion() {
        // The SDK level is logged only on the first call, the one that fills the cache.
        if (osRelease == null) {
            osRelease = Build.VERSION.RELEASE;
            Logger.logFormatted(Logger.LEVEL_DEBUG, SdkPreferences.decode(""), Build.VERSION.SDK_INT);
        }

        return osRelease;
    }

    /**
     * Synchronized so the check-and-set of tabletChecked happens once across threads.
     */
    public synchronized static boolean isTablet() {
        if (!tabletChecked) {
            tabletChecked = true;
            Dimension dim = getDimensionsCache().getDimension(true);
            // Both sides must be at least 600 dp: e.g. 1600x2560 px at density 2.0 gives 800x1280
            // dp, a tablet, while 1080x1920 px at density 3.0 gives 360x640 dp, not one.
            tablet = toDp(dim.getWidth()) >= 600 && toDp(dim.getHeight()) >= 600;
        }

        return tablet;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getLocale() {
        if (localeTag == null) {
            // The tag is built once from the locale in the application configuration at that
            // moment; later locale changes are not reflected.
            Locale locale = AppContextHolder.getApplication().getResources().getConfiguration().locale;
            localeTag = String.format(TapDetector.decryptString(""), locale.getLanguage(), locale.getCountry());
        }

        return localeTag;
    }

    /**
     * Divides by the loaded density, e.g. 300 px at density 2.5 gives 120 dp; initDensity runs
     * first so the density is available.
     */
    public static float toDp(float sizePx) {
        initDensity();
        return sizePx / density;
    }

    public static int getDpi() {
        initDensity();
        return densityDpi;
    }

    /**
     * UNKNOWN and both portrait values give false.
     */
    static boolean isLandscape(Constants ori) {
        return ori == Constants.LANDSCAPE || ori == Constants.REVERSE_LANDSCAPE;
    }

    public static Constants getOrientationOf(Activity activity) {
        // The activity's current configuration orientation becomes the landscape flag for its
        // display.
        return getOrientation(DisplayUtils.getDisplayFor(activity), activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public static Constants getScreenOrientation(Display display) {
        boolean landscape;

        // With the cache setting on, the size comes from Display.getWidth and getHeight, otherwise
        // from the real physical size; either way landscape means width strictly greater than
        // height, so a square display counts as portrait.
        if (OfflineController.getInstance().isCacheEnabled()) {
            landscape = display.getWidth() > display.getHeight();
        } else {
            Dimension dim = new Dimension();
            fillRealSize(dim, display, false);
            landscape = dim.getWidth() > dim.getHeight();
        }

        return getOrientation(display, landscape);
    }

    /**
     * Starts from the rotation and then corrects it by the landscape flag: e.g. ROTATION_0 with
     * the flag set gives LANDSCAPE, and ROTATION_90 without it gives REVERSE_PORTRAIT; an
     * unrecognised rotation stays UNKNOWN whatever the flag.
     */
    private static Constants getOrientation(Display display, boolean landscape) {
        Constants orientation;
        int rotation = display.getRotation();

        // Map the display rotation to an orientation
        switch (rotation) {
            case Surface.ROTATION_0:    orientation = Constants.PORTRAIT;break;
            case Surface.ROTATION_180:  orientation = Constants.REVERSE_PORTRAIT;break;
            case Surface.ROTATION_90:   orientation = Constants.LANDSCAPE;break;
            case Surface.ROTATION_270:  orientation = Constants.REVERSE_LANDSCAPE;break;
            default:                    orientation = Constants.UNKNOWN;break;
        }

        // Determine whether to "flip" the result
        switch (orientation) {
            case PORTRAIT: return (landscape ? Constants.LANDSCAPE : Constants.PORTRAIT);
            case LANDSCAPE: return (landscape ? Constants.LANDSCAPE : Constants.REVERSE_PORTRAIT);
            case REVERSE_PORTRAIT: return (landscape ? Constants.REVERSE_LANDSCAPE : Constants.REVERSE_PORTRAIT);
            case REVERSE_LANDSCAPE: return (landscape ? Constants.REVERSE_LANDSCAPE : Constants.PORTRAIT);
            default: return orientation;
        }
    }

    public static NetworkType getNetworkType() {
        Context application = AppContextHolder.getApplication();
        // Without the permission named by SdkPreferences.decode the result is UNKNOWN and the
        // connectivity service is never queried.
        if (application.checkCallingOrSelfPermission(SdkPreferences.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return NetworkType.UNKNOWN;
        }

        NetworkType result = NetworkType.UNKNOWN;
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(TapDetector.decryptString(""));
        // No active network gives NONE; WIFI also covers WiMAX, Bluetooth and Ethernet, MOBILE
        // covers the DUN and HIPRI mobile types, and any other type, e.g. a VPN, stays UNKNOWN.
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            result = NetworkType.NONE;
        } else {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIMAX ||
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH ||
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                result = NetworkType.WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN ||
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                result = NetworkType.MOBILE;
            }
        }

        // A network that is not connected counts as no network
        if (activeNetworkInfo != null && !activeNetworkInfo.isConnected()) {
            result = NetworkType.NONE;
        }

        return result;
    }

    public static float getFontScale() {
        return AppContextHolder.getApplication().getResources().getConfiguration().fontScale;
    }

    @TargetApi(14)
    public static boolean hasPermanentMenuKeyCached() {
        // The value is computed on the main thread; if that throws, false is returned and nothing
        // is cached, so a later call tries again.
        try {
            // Computed once, then cached
            if (permanentMenuKey != null) return permanentMenuKey;
            return permanentMenuKey = ThreadUtils.computeOnMain(DeviceUtils::checkPermanentMenuKey);
        } catch (Throwable t) {
            // Catch the exception, do nothing and just return the default value
            return false;
        }
    }

    private static Boolean checkPermanentMenuKey() {
        return ViewConfiguration.get(AppContextHolder.getContext()).hasPermanentMenuKey();
    }

    /**
     * Triggers both lazy loads and reports whether both succeeded: a non-zero density and a cached
     * menu-key value.
     */
    public static boolean isInitialized() {
        initDensity();
        hasPermanentMenuKeyCached();
        return density != 0 && permanentMenuKey != null;
    }

    /**
     * Compares the first two dimensions returned by the cache once and remembers whether they
     * differ; as with isTablet, the flag is set before measuring.
     */
    public static synchronized boolean hasDifferentDimensions() {
        if (!dimensionsDiffChecked) {
            dimensionsDiffChecked = true;
            Dimension[] dims = getDimensionsCache().getDimensions(true);
            dimensionsDiffer = !dims[0].equals(dims[1]);
        }

        return dimensionsDiffer;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static JSONObject getBuildInfo() {
        JSONObject buildValues = new JSONObject();

        // Each key comes from a decoded string; the first put that throws stops the rest, and the
        // object is returned with whatever was added up to that point.
        try {
            buildValues.put(SdkPreferences.decode(""), Build.VERSION.CODENAME);
            // These Build.VERSION fields exist only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                buildValues.put(TapDetector.decryptString(""), Build.VERSION.SECURITY_PATCH);
                buildValues.put(SdkPreferences.decode(""), Build.VERSION.BASE_OS);
                buildValues.put(TapDetector.decryptString(""), Build.VERSION.PREVIEW_SDK_INT);
            }

            buildValues.put(SdkPreferences.decode(""), Build.BOARD);
            buildValues.put(TapDetector.decryptString(""), Build.BOOTLOADER);
            buildValues.put(SdkPreferences.decode(""), Build.BRAND);
            buildValues.put(TapDetector.decryptString(""), Build.CPU_ABI);
            buildValues.put(SdkPreferences.decode(""), Build.CPU_ABI2);
            buildValues.put(TapDetector.decryptString(""), Build.DEVICE);
            buildValues.put(SdkPreferences.decode(""), Build.DISPLAY);
            buildValues.put(TapDetector.decryptString(""), Build.FINGERPRINT);
            buildValues.put(SdkPreferences.decode(""), Build.HOST);
            buildValues.put(TapDetector.decryptString(""), Build.HARDWARE);
            buildValues.put(SdkPreferences.decode(""), Build.ID);
            buildValues.put(TapDetector.decryptString(""), Build.PRODUCT);
            buildValues.put(SdkPreferences.decode(""), Build.getRadioVersion());
            buildValues.put(TapDetector.decryptString(""), Build.TAGS);
            buildValues.put(SdkPreferences.decode(""), Build.TIME);
            buildValues.put(TapDetector.decryptString(""), Build.TYPE);
            buildValues.put(SdkPreferences.decode(""), Build.USER);
            // Unlike its neighbours, this entry stores a fixed string from SdkPreferences.decode
            // rather than a Build field.
            buildValues.put(TapDetector.decryptString(""), SdkPreferences.decode(""));
            buildValues.put(TapDetector.decryptString(""), Build.SERIAL);

            // SUPPORTED_ABIS exists from API 21; its entries are copied into the JSON array in the
            // platform's order.
            if (Build.VERSION.SDK_INT >= 21) {
                JSONArray abiArray = new JSONArray();
                for (String abi : Build.SUPPORTED_ABIS) {
                    abiArray.put(abi);
                }
                buildValues.put(SdkPreferences.decode(""), abiArray);
            }
        } catch (Exception ignored) {
        }

        return buildValues;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static DimensionCache getDimensionsCache() {
        return dimensionsCache;
    }

    // Returns the percentage used of a memory
    static float getMemoryUsagePercent() {
        try {
            Runtime info = Runtime.getRuntime();
            // Counts only the Java heap the runtime has allocated so far, not its maximum: e.g. 50
            // MB free of 200 MB total gives (1 - 0.25) * 100 = 75.
            return ((float)(1 - (float)info.freeMemory() / (float)info.totalMemory())) * 100f;
        } catch (Exception ignored) {
            // -1 marks that no reading could be taken.
            return -1f;
        }
    }

    public static String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    private static void loadPackageInfo() throws PackageManager.NameNotFoundException {
        // When StringUtils.isBlank reports the name blank it is stored as the empty string, which
        // is non-null, so the lookup is not repeated.
        if (versionName == null) {
            Context context = AppContextHolder.getApplication();
            // Fetched through MAMPackageManagement with no extra flags; a null result is turned
            // into a NameNotFoundException.
            PackageInfo pi = MAMPackageManagement.getPackageInfo(
                context.getPackageManager(),
                context.getPackageName(),
                0);

            if (pi == null) throw new PackageManager.NameNotFoundException(SdkPreferences.decode(""));
            versionCode = pi.versionCode;
            versionName = pi.versionName;
            if (StringUtils.isBlank(versionName)) versionName = "";
        }
    }

    private static void initDensity() {
        if (density == 0) {
            try {
                // Runs DensityLoader on the main thread and waits for it; a failure is only logged
                // and density stays 0, so the next caller tries again.
                ThreadUtils.runOnMainBlocking(new DensityLoader());
            } catch (Throwable t) {
                AnalyticsLog.logException(t, TapDetector.decryptString(""));
            }
        }
    }

    public static String getPackageName() {
        if (packageName == null) {
            packageName = AppContextHolder.getApplication().getPackageName();
            // A blank name is stored as the empty string, which also stops the lookup from
            // repeating.
            if (StringUtils.isBlank(packageName)) {
                packageName = "";
            }
        }
        return packageName;
    }

    /**
     * Measures once, then, while either dimension's getRatio() is above 1, sleeps 100 ms and
     * measures again at most three more times: up to four measurements and about 300 ms of
     * waiting. An interrupt only ends the current sleep.
     */
    static void measureDisplays(Dimension[] dims, Display display, Constants ori) {
        measureDimensions(dims, display, ori);

        int tryCount = 3;
        while (tryCount-- > 0 && (dims[0].getRatio() > 1 || dims[1].getRatio() > 1)) {
            Logger.logFine(Logger.LEVEL_DEBUG, TapDetector.decryptString(""));
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }

            measureDimensions(dims, display, ori);
        }
    }

    /**
     * dims[0] gets the metrics size and dims[1] the real size, both swapped when ori is a
     * landscape value, so callers must pass at least two Dimension objects.
     */
    private static void measureDimensions(Dimension[] dims, Display display, Constants ori) {
        boolean swap = isLandscape(ori);
        fillMetrics(dims[0], display, swap);
        fillRealSize(dims[1], display, swap);
    }

    private static boolean isCodeEnabled(int code) {
        switch (code) {
            case 7:
            case 11:
            case 4:
            case 1:
            case 2: {
                return false;
            }
            case 5:
            case 9:
            case 13:
            case 10:
            case 3:
            case 14:
            case 15:
            case 12:
            case 8:
            case 6: {
                return true;
            }
        }
        return false;
    }
}
