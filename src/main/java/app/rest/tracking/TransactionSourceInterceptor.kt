/*
 * Sets the header that TransactionSourceHelper built once on every outgoing request, replacing any
 * header of the same name, then forwards the request down the chain.
 */
package app.rest.tracking

import okhttp3.Interceptor
import okhttp3.Response

class TransactionSourceInterceptor(
    private val transactionSourceHelper: TransactionSourceHelper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header(transactionSourceHelper.headerName, transactionSourceHelper.headerValue)
                .build()
        )
    }
}
