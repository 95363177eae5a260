/*
 * Speaks Bayeux as JSON over HTTP POST: each call turns a list of message maps into a JSON array
 * with Moshi, posts it to one URL and parses the array that comes back. handshake() must run
 * first, because message() stamps the clientId it stores onto every later message. connect() is
 * the long poll that yields data messages. An unsuccessful connect reply and disconnect() both
 * clear clientId, so isConnected turns false until the next handshake.
 */
package com.zennetec.nowchat.amb

import com.zennetec.nowchat.NowChatLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

/**
 * A client of the Bayeux protocol over HTTP long-polling, as the message channel of the instance
 * speaks it. Every call blocks; AMBClient runs them on background threads.
 */
class BayeuxClient(
    private val okHttpClient: OkHttpClient,
    private val url: String,
    moshi: Moshi
) {
    /**
     * Moshi decodes JSON objects as maps and JSON true as Boolean, which is why replies are
     * checked against true.
     */
    private val adapter: JsonAdapter<List<Map<String, Any?>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
    )
    /**
     * Atomic so concurrent calls get distinct ids; the first message built gets id "1".
     */
    private val messageIds = AtomicLong()

    /**
     * Volatile so a write by handshake, connect or disconnect is seen by reads on any thread,
     * including isConnected.
     */
    @Volatile
    var clientId: String? = null
        private set

    val isConnected: Boolean
        get() = clientId != null

    /**
     * Sends the messages in one request and returns the messages of the answer.
     */
    @Throws(IOException::class)
    private fun send(messages: List<Map<String, Any?>>): List<Map<String, Any?>> {
        val request = Request.Builder()
            .url(url)
            .post(adapter.toJson(messages).toRequestBody(JSON))
            .build()
        // use() closes the response on every path, including the throw for a non-2xx status such
        // as 401.
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("AMB request failed with HTTP ${response.code}")
            }
            // A missing body gives an empty answer, and so does a body of JSON null, through
            // orEmpty().
            val body = response.body?.string() ?: return emptyList()
            return adapter.fromJson(body).orEmpty()
        }
    }

    /**
     * Puts channel and a fresh id, adds clientId only once handshake has set one, then the extra
     * fields. Because putAll runs last, a field with a key already present replaces that value.
     * Example: after handshake, message("/meta/subscribe", "subscription" to "/x") holds channel,
     * the next id, clientId and subscription.
     */
    private fun message(channel: String, vararg fields: Pair<String, Any?>): Map<String, Any?> =
        mutableMapOf<String, Any?>(
            "channel" to channel,
            "id" to messageIds.incrementAndGet().toString(),
        ).apply {
            clientId?.let { put("clientId", it) }
            putAll(fields)
        }

    /**
     * Answers to meta messages must be successful; anything else fails the call.
     */
    @Throws(IOException::class)
    private fun sendMeta(meta: Map<String, Any?>): List<Map<String, Any?>> {
        val answer = send(listOf(meta))
        // The reply is the first answer message on the same channel; if none comes back, reply is
        // null and the check below fails with error "null".
        val reply = answer.firstOrNull { it["channel"] == meta["channel"] }
        if (reply?.get("successful") != true) {
            throw IOException("AMB ${meta["channel"]} failed: ${reply?.get("error")}")
        }
        return answer
    }

    @Throws(IOException::class)
    fun handshake() {
        val answer = send(
            listOf(
                message(
                    "/meta/handshake",
                    "version" to "1.0",
                    "minimumVersion" to "1.0",
                    "supportedConnectionTypes" to listOf("long-polling"),
                )
            )
        )
        val reply = answer.firstOrNull { it["channel"] == "/meta/handshake" }
        if (reply?.get("successful") != true) {
            throw IOException("AMB handshake failed: ${reply?.get("error")}")
        }
        // A successful reply without a string clientId leaves clientId null, so isConnected stays
        // false.
        clientId = reply["clientId"] as? String
    }

    /**
     * One long poll: returns the messages delivered on subscribed channels meanwhile.
     */
    @Throws(IOException::class)
    fun connect(): List<Message> {
        val answer = send(listOf(message("/meta/connect", "connectionType" to "long-polling")))
        val reply = answer.firstOrNull { it["channel"] == "/meta/connect" }
        // No connect reply at all is not an error; only an explicit unsuccessful reply clears
        // clientId and throws.
        if (reply != null && reply["successful"] != true) {
            clientId = null
            throw IOException("AMB connect failed: ${reply["error"]}")
        }
        // Messages whose channel is missing or not a string are dropped too, since the safe call
        // yields null, which is not equal to false.
        return answer
            .filter { (it["channel"] as? String)?.startsWith("/meta/") == false }
            .map {
                // Data that is not a JSON object becomes null here.
                @Suppress("UNCHECKED_CAST")
                Message(it["channel"] as? String, it["id"] as? String, it["data"] as? Map<String, Any?>)
            }
    }

    @Throws(IOException::class)
    fun subscribe(channel: String) {
        sendMeta(message("/meta/subscribe", "subscription" to channel))
    }

    @Throws(IOException::class)
    fun unsubscribe(channel: String) {
        sendMeta(message("/meta/unsubscribe", "subscription" to channel))
    }

    @Throws(IOException::class)
    fun publish(channel: String, data: Any) {
        // The answer is ignored, so only an HTTP failure or an IOException from the call reaches
        // the caller.
        send(listOf(message(channel, "data" to data)))
    }

    /**
     * Ends the session; a failure to tell the server is only logged.
     */
    fun disconnect() {
        try {
            if (clientId != null) {
                send(listOf(message("/meta/disconnect")))
            }
        } catch (e: IOException) {
            NowChatLog.e("AMB: disconnect failed: ${e.message}")
        }
        // Cleared even when the request failed or was skipped because no clientId was set.
        clientId = null
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
