// Stand-in for the Intune MAM SDK's MAMPackageManagement (the SDK is not served here): plain pass-throughs to PackageManager.
package com.microsoft.intune.mam.client.content.pm;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class MAMPackageManagement {

    private MAMPackageManagement() {
    }

    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, flags);
    }

    public static CharSequence getApplicationLabel(PackageManager packageManager, ApplicationInfo info) {
        return packageManager.getApplicationLabel(info);
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static ResolveInfo resolveActivity(PackageManager packageManager, Intent intent, int flags) {
        return packageManager.resolveActivity(intent, flags);
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        return packageManager.queryIntentActivities(intent, flags);
    }

    public static ResolveInfo resolveService(PackageManager packageManager, Intent intent, int flags) {
        return packageManager.resolveService(intent, flags);
    }

    @SuppressWarnings("deprecation")
    public static String getInstallerPackageName(PackageManager packageManager, String packageName) {
        return packageManager.getInstallerPackageName(packageName);
    }
}
