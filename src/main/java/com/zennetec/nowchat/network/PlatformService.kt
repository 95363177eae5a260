/*
 * Declares the Retrofit endpoints the chat client calls: topic lists and suggestions, unread
 * counts, message history and sync, posting messages, branding, session start and support-queue
 * status. Each method returns an RxJava Single or Completable, so nothing is sent until the caller
 * subscribes. Methods that return Response<T> let callers inspect the HTTP status themselves,
 * while the plain types emit an error on a non-2xx reply.
 */
package com.zennetec.nowchat.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Completable
import io.reactivex.Single

interface PlatformService {
    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL; the paths without a slash are appended to the base URL's path.
     */
    @GET("/api/now/v1/cs/topics/tree")
    fun fetchAllTopics(): Single<Response<TopicResponse>>

    @GET("api/now/v1/cs/topics/suggest")
    fun fetchTopicSuggestions(@Query("sysparm_message") message: String,
                              @Query("sysparm_deviceId") deviceId: String,
                              @Query("sysparm_consumerAccountId") consumerAccountId: String): Single<Response<TopicResponse>>

    @GET("api/now/v1/cs/consumerAccount/unreadMessage?sysparm_return_only=count")
    fun fetchUnreadMessageCount(): Single<UnreadMessageCountResponse>

    /**
     * Retrofit drops a null lastMessageId or sort from the query; limit is 50
     * (CONVERSATION_HISTORY_LIMIT) when the caller omits it.
     */
    @GET("api/now/v1/cs/consumerAccount/{consumerAccountId}/message")
    fun fetchConversationHistory(@Path("consumerAccountId") consumerAccountId: String,
                                 @Query("lastMessageId") lastMessageId: String? = null,
                                 @Query("sysparm_limit") limit: Int = CONVERSATION_HISTORY_LIMIT,
                                 @Query("sysparm_sort") sort: String? = null): Single<ConversationHistoryResponse>

    /**
     * The sequenceNumber argument goes out as the serialNumber query parameter; the POST variant
     * at the same path sends the same parameters.
     */
    @GET("api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesGET(@Path("consumerAccountId") consumerAccountId: String, @Query("sessionId") sessionId: String, @Query("serialNumber") sequenceNumber: Int): Single<MessageSyncResponse>

    @POST("api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesPOST(@Path("consumerAccountId") consumerAccountId: String, @Query("sessionId") sessionId: String, @Query("serialNumber") sequenceNumber: Int): Single<MessageSyncResponse>

    /**
     * Completable discards any response body, so callers learn only success or failure.
     */
    @POST("api/now/v1/cs_message")
    fun postMessage(@Header("amb-channel") ambChannel: String, @Body message: ChatMessage): Completable

    @GET("api/now/v1/cs/console/admin/settings")
    fun fetchBranding(): Single<BrandingSettings>

    @POST("/api/now/v2/cs/session")
    fun startSession(@Body request: StartSessionRequest) : Single<StartSessionInformation>

    @GET("api/now/v1/cs/conversation/{conversationId}/support_queue")
    fun fetchSupportQueue(@Path("conversationId") conversationId: String, @Query("queue_id") queueId: String): Single<SupportQueueResultEntity>

    companion object {
        const val CONVERSATION_HISTORY_LIMIT = 50
    }
}
