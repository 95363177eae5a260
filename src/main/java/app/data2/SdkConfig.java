/*
 * Reads the app's required authentication and analytics settings from its manifest meta-data once,
 * at construction, and exposes them through getters. The constructor looks up the package's
 * ApplicationInfo through the Intune MAM package-management wrapper and copies eleven string
 * entries into final fields. It then checks each field for null in a fixed order and throws on the
 * first missing one, so a built instance holds no null setting. Only the analytics endpoint getter
 * transforms its value; the others return the stored string.
 */
package app.data2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;

public class SdkConfig {
    private final String accountType;
    private final String analyticsApiAuth;
    private final String analyticsApiKey;
    private final String analyticsEndpointUrl;
    private final String analyticsInstanceId;
    private final String analyticsInstanceName;
    private final String analyticsVanityUrl;
    private final String clientId;
    private final String clientTypeHeader;
    private final String redirectUrl;
    private final String transactionSourceInterfaceType;

    /**
     * Package-private, so instances come from ConfigFactory or other code in this package. Each
     * construction performs a package-manager lookup rather than reusing earlier results.
     */
    SdkConfig(Context context) {
        try {
            // GET_META_DATA is needed for the returned ApplicationInfo to carry its metaData
            // bundle. The lookup goes through MAMPackageManagement rather than the PackageManager
            // directly.
            ApplicationInfo applicationInfo = MAMPackageManagement
                            .getApplicationInfo(
                                    context.getPackageManager(),
                                    context.getPackageName(),
                                    PackageManager.GET_META_DATA
                            );
            // Bundle.getString yields null when a key is absent or its value is not a string. The
            // checks after the try block turn that null into an exception.
            clientId = applicationInfo.metaData.getString("com.zennetec.sdk.auth.ClientID");
            redirectUrl = applicationInfo.metaData.getString("com.zennetec.sdk.auth.RedirectURL");
            accountType = applicationInfo.metaData.getString("com.zennetec.sdk.auth.AccountType");
            clientTypeHeader = applicationInfo.metaData.getString("com.zennetec.sdk.auth.ClientTypeRequestHeader");
            transactionSourceInterfaceType = applicationInfo.metaData.getString("com.zennetec.sdk.TransactionSourceInterfaceType");

            analyticsApiKey = applicationInfo.metaData.getString("com.zennetec.sdk.analytics.AnalyticsApiKey");
            analyticsApiAuth = applicationInfo.metaData.getString("com.zennetec.sdk.analytics.AnalyticsApiAuth");
            analyticsInstanceName = applicationInfo.metaData.getString("com.zennetec.sdk.analytics.AnalyticsInstanceName");
            analyticsInstanceId = applicationInfo.metaData.getString("com.zennetec.sdk.analytics.AnalyticsInstanceId");
            analyticsEndpointUrl = applicationInfo.metaData.getString("com.zennetec.sdk.analytics.AnalyticsEndpointUrl");
            analyticsVanityUrl = applicationInfo.metaData.getString("com.zennetec.sdk.analytics.AnalyticsVanityUrl");
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException is rethrown as an unchecked RuntimeException, so
            // construction either fully succeeds or fails.
            throw new RuntimeException("failed to get application meta-data");
        }
        // Checks run in the order the fields were read and stop at the first null. For example,
        // with both ClientID and RedirectURL missing, only the ClientID message is thrown, so
        // adding one key may reveal the next.
        if (clientId == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.auth.ClientID");
        } else if (redirectUrl == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.auth.RedirectURL");
        } else if (accountType == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.auth.AccountType");
        } else if (clientTypeHeader == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.auth.ClientTypeRequestHeader");
        } else if (transactionSourceInterfaceType == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.TransactionSourceInterfaceType");
        } else if (analyticsApiKey == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.analytics.AnalyticsApiKey");
        } else if (analyticsApiAuth == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.analytics.AnalyticsApiAuth");
        } else if (analyticsInstanceName == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.analytics.AnalyticsInstanceName");
        } else if (analyticsInstanceId == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.analytics.AnalyticsInstanceId");
        } else if (analyticsEndpointUrl == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.analytics.AnalyticsEndpointUrl");
        } else if (analyticsVanityUrl == null) {
            throw new RuntimeException("meta-data missing: com.zennetec.sdk.analytics.AnalyticsVanityUrl");
        }

    }

    public String getAccountType() {
        return accountType;
    }

    public String getAnalyticsApiAuth() {
        return analyticsApiAuth;
    }

    public String getAnalyticsApiKey() {
        return analyticsApiKey;
    }

    public String getAnalyticsEndpointUrl() {
        return analyticsEndpointUrl.contains("https://") ? analyticsEndpointUrl : "https://" + analyticsEndpointUrl;
    }

    public String getAnalyticsInstanceId() {
        return analyticsInstanceId;
    }

    public String getAnalyticsInstanceName() {
        return analyticsInstanceName;
    }

    public String getAnalyticsVanityUrl() {
        return analyticsVanityUrl;
    }

    public String getClientTypeRequestHeader() {
        return clientTypeHeader;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTransactionSourceInterfaceType() {
        return transactionSourceInterfaceType;
    }

}
