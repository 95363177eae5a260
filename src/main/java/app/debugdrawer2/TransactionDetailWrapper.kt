package app.debugdrawer2

import android.content.res.Resources
import app.data2.ReleaseFamily
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.requestor.mam.intune.R

/**
 * What the transaction detail screen shows of one [TransactionDetail]: the name/value rows of each
 * section and the durations of its timeline. A web transaction has a web section; any other has a
 * network section, and a server section with what the instance reported about it.
 */
class TransactionDetailWrapper(
    resources: Resources,
    val transaction: TransactionDetail,
    apiVersion: ReleaseFamily
) {

    private val durationText: String =
        resources.getString(R.string.debug_drawer_time_duration_milliseconds, transaction.duration)

    val webAttributes: List<Pair<String, String>>? =
        if (transaction.isWeb) listOf(
            resources.getString(R.string.debug_drawer_attribute_path) to transaction.path,
            resources.getString(R.string.debug_drawer_attribute_duration) to durationText
        ) else null

    val networkAttributes: List<Pair<String, String>>? =
        if (transaction.isWeb) null else listOf(
            resources.getString(R.string.debug_drawer_attribute_path) to transaction.path,
            resources.getString(R.string.debug_drawer_attribute_duration) to durationText
        )

    /**
     * Null for web transactions and for releases that report no transaction information.
     */
    val serverAttributes: List<Pair<String, String>>? =
        if (transaction.isWeb || apiVersion.isOrlandoGroup) null else listOf(
            resources.getString(R.string.debug_drawer_attribute_transaction_id) to
                (transaction.transactionInformation?.transactionId ?: transaction.transactionId ?: ""),
            resources.getString(R.string.debug_drawer_attribute_sql_count) to
                (transaction.transactionInformation?.transactionMetrics?.sqlCount?.toString() ?: "")
        )

    val moreDetails: List<Pair<String, String>> = listOf(
        resources.getString(R.string.debug_drawer_attribute_path) to transaction.path,
        resources.getString(R.string.debug_drawer_attribute_transaction_id) to (transaction.transactionId ?: ""),
        resources.getString(R.string.debug_drawer_attribute_duration) to durationText
    )

    /** The measured time of a non-web transaction, in milliseconds. */
    val networkDuration: Long? = if (transaction.isWeb) null else transaction.duration

    /** The instance reports no server time of its own, so the timeline has no server section. */
    val serverDuration: Long? = null

    /** The load time of a web transaction, in milliseconds. */
    val webDuration: Long? = if (transaction.isWeb) transaction.duration else null
}
