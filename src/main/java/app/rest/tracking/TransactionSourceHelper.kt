/*
 * Builds the X-Transaction-Source header value once, at construction. It describes the app through
 * its interface name and type, app version, OS and Android release, written as comma-separated
 * key=value pairs.
 */
package app.rest.tracking

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.data2.SdkConfig as SdkConfig
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement

class TransactionSourceHelper(
    private val constants: SdkConfig,
    context: Context
) {

    val headerName: String = "X-Transaction-Source"
    /**
     * Computed in the initializer, so the package lookup runs once and the value stays fixed for
     * this helper's lifetime.
     */
    val headerValue: String = buildHeaderValue(context)

    private fun buildSourceInfoList(context: Context): List<String> {
        val packageName = context.packageName
        val info: PackageInfo = MAMPackageManagement.getPackageInfo(context.packageManager, packageName, 0)
        // A null versionName gives an empty Interface-Version.
        val version: String = info.versionName ?: ""
        // linkedMapOf keeps insertion order, so the header always reads like Interface=Mobile-App,
        // Interface-Type=…, Interface-Version=1.2, OS=Android, System-Information=Android 14.
        val interfaceKeyValues = linkedMapOf(
            "Interface" to "Mobile-App",
            "Interface-Type" to constants.transactionSourceInterfaceType,
            "Interface-Version" to version,
            "OS" to "Android",
            "System-Information" to String.format("Android %s", Build.VERSION.RELEASE)
        )
        return interfaceKeyValues.entries.map { (key, value) -> String.format("%s=%s", key, value) }
    }

    private fun buildHeaderValue(context: Context): String {
        val sourceInfo = buildSourceInfoList(context)
        return sourceInfo.joinToString(", ")
    }
}
