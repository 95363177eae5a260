/*
 * Prepares OkHttp client settings: a builder with fixed timeouts, an injected socket factory and
 * five request interceptors, plus a TLS 1.2 connection spec list that a caller can pass back into
 * that builder. No client is built here, so the caller must finish the builder and call build.
 */
package app.di2

import torvivex.domain.NetworkTokenInterceptor
import app.rest.tracking.SnClientTypeInterceptor as ClientTypeInterceptor
import app.rest.tracking.DateFormatInterceptor
import app.rest.tracking.TransactionSourceInterceptor
import app.rest.tracking.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

class HttpClientFactory {
    fun createClientBuilder(
            userAgentInterceptor: UserAgentInterceptor,
            transactionSourceInterceptor: TransactionSourceInterceptor,
            clientTypeInterceptor: ClientTypeInterceptor,
            dateFormatTypeInterceptor: DateFormatInterceptor,
            proxySocketFactory: SocketFactory,
            connectionSpecs: List<ConnectionSpec>?,
            networkTokenInterceptor: NetworkTokenInterceptor): OkHttpClient.Builder {

        return OkHttpClient.Builder().apply {
            // Connecting fails after 10 seconds, while each read or write may stall for up to 60
            // seconds.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            // When null, OkHttp's default connection specs stay in place; a non-null list, such as
            // the one from getConnectionSpecs, replaces them.
            connectionSpecs?.let { this.connectionSpecs(it) }
            // Application interceptors run in the order they are added, so on each request the
            // user-agent interceptor runs first and the network-token interceptor runs last; the
            // socket factory call placed between them does not affect that order.
            addInterceptor(userAgentInterceptor)
            socketFactory(proxySocketFactory)
            addInterceptor(transactionSourceInterceptor)
            addInterceptor(clientTypeInterceptor)
            addInterceptor(dateFormatTypeInterceptor)
            addInterceptor(networkTokenInterceptor)
        }
    }

    // TLS 1.2 only, limited to the listed cipher suites
    fun getConnectionSpecs(): List<ConnectionSpec> =
            listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256)
                    .build())
}
