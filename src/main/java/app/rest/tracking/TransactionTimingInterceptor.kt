package app.rest.tracking

import app.data2.MetricRecorder
import okhttp3.Interceptor
import okhttp3.Response

/*
 * Interceptor class that records the amount of time it takes to complete (execute) an HTTP request to an API endpoint
 */
class TransactionTimingInterceptor(private val timingTracker: MetricRecorder?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // encodedPath leaves out the query string, so calls that differ only in query share one
        // event name.
        val path = chain.request().url.encodedPath
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        val endTime = System.currentTimeMillis()
        // Wall-clock difference in ms, e.g. start 1000, end 1250 gives 250.
        val timeElapsed = endTime - startTime
        val serverTransactionId = response.header("X-Transaction-ID")
        timingTracker?.recordWithDetail(path, serverTransactionId, timeElapsed)
        return response
    }
}
