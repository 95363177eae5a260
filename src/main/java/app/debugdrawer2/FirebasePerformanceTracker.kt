/*
 * Starts and stops Firebase Performance custom traces by name. Each running Trace is kept in a map
 * between startCustomTrace and startTrace, and startTrace is the method that stops it. Each trace
 * started is tagged with the caller's attributes plus instance details built from the current
 * environment URL, the API release family and a client-type string resource.
 */
package app.debugdrawer2

import android.content.res.Resources
import app.data2.ReleaseFamily
import app.util.LogDispatcher
import app.util.UrlUtils
import com.google.firebase.perf.metrics.Trace
import com.zennetec.requestor.mam.intune.R
import com.google.firebase.perf.FirebasePerformance
import javax.inject.Provider

class FirebasePerformanceTracker(
    private val firebasePerformance: FirebasePerformance,
    private val environmentUrlProvider: Provider<String>,
    private val urlUtils: UrlUtils,
    private val resources: Resources,
    private val apiVersionProvider: Provider<ReleaseFamily>
) : Tracer {

    private val traces = LinkedHashMap<String, Trace>()

    override fun startTrace(name: String) {
        try {
            // If no trace has this name the call returns. If stop throws, the error is logged and
            // the entry stays in the map.
            traces[name]?.stop() ?: return
            traces.remove(name)
        } catch (exception: Exception) {
            LogDispatcher.logError(exception, "Failed to stop custom trace: $name")
        }
    }

    private fun buildInstanceHeaders(): Map<String, String> {
        val environmentUrl = environmentUrlProvider.get()
        val domain = urlUtils.extractDomain(environmentUrl)
        val version = apiVersionProvider.get().performanceAttributeName

        return mapOf(
            "instance_details" to "host:${domain.orEmpty()}|v:$version",
            "app_type" to resources.getString(R.string.client_type_request_header)
        )
    }

    override fun startCustomTrace(name: String, attributes: Map<String, String>) {
        val instanceHeaders = buildInstanceHeaders()
        val attributesCopy = attributes.toMutableMap()
        // Instance headers are added last, so they overwrite caller attributes that use the same
        // key.
        attributesCopy.putAll(instanceHeaders)
        val trace = firebasePerformance.newTrace(name)

        attributesCopy.forEach { (key, value) -> trace.putAttribute(key, value) }

        traces[name] = trace
        traces[name]?.start()
    }

}
