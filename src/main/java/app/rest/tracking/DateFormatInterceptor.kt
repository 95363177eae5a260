/*
 * Adds a Date-Format-Type: Epoch header to every outgoing request, replacing any existing header
 * of that name.
 */
package app.rest.tracking

import okhttp3.Interceptor
import okhttp3.Response

class DateFormatInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("Date-Format-Type", "Epoch")
                .build()
        )
    }
}
