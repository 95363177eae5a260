package com.zennetec.nowchat.network

import ew.s_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import yn.b
import yn.v_2

interface PlatformService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL. Paths without it stay relative to the base URL.
     */
    @GET("/api/now/v1/cs/topics/tree")
    fun fetchAllTopics(): v_2<s_2<TopicResponse>>

    @GET("api/now/v1/cs/topics/suggest")
    fun fetchTopicSuggestions(@Query("sysparm_message") message: String,
                              @Query("sysparm_deviceId") deviceId: String,
                              @Query("sysparm_consumerAccountId") consumerAccountId: String): v_2<s_2<TopicResponse>>

    /**
     * The query string is fixed here, so the response carries only the count.
     */
    @GET("api/now/v1/cs/consumerAccount/unreadMessage?sysparm_return_only=count")
    fun fetchUnreadMessageCount(): v_2<UnreadMessageCountResponse>

    /**
     * Retrofit leaves null query values out of the URL, so the first page omits lastMessageId and
     * sort. Pages hold at most CONVERSATION_HISTORY_LIMIT messages unless told otherwise.
     */
    @GET("api/now/v1/cs/consumerAccount/{consumerAccountId}/message")
    fun fetchConversationHistory(@Path("consumerAccountId") consumerAccountId: String,
                                 @Query("lastMessageId") lastMessageId: String? = null,
                                 @Query("sysparm_limit") limit: Int = CONVERSATION_HISTORY_LIMIT,
                                 @Query("sysparm_sort") sort: String? = null): v_2<ConversationHistoryResponse>

    @GET("api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesGET(@Path("consumerAccountId") consumerAccountId: String, @Query("sessionId") sessionId: String, @Query("serialNumber") sequenceNumber: Int): v_2<MessageSyncResponse>

    @POST("api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesPOST(@Path("consumerAccountId") consumerAccountId: String, @Query("sessionId") sessionId: String, @Query("serialNumber") sequenceNumber: Int): v_2<MessageSyncResponse>

    @POST("api/now/v1/cs_message")
    fun postMessage(@Header("amb-channel") ambChannel: String, @Body message: ChatMessage): b

    @GET("api/now/v1/cs/console/admin/settings")
    fun fetchBranding(): v_2<BrandingSettings>

    /**
     * Leading slash: resolved from the host root, like fetchAllTopics.
     */
    @POST("/api/now/v2/cs/session")
    fun startSession(@Body request: StartSessionRequest) : v_2<StartSessionInformation>

    @GET("api/now/v1/cs/conversation/{conversationId}/support_queue")
    fun fetchSupportQueue(@Path("conversationId") conversationId: String, @Query("queue_id") queueId: String): v_2<SupportQueueResultEntity>

    companion object {
        // Default page size for fetchConversationHistory.
        const val CONVERSATION_HISTORY_LIMIT = 50
    }
}
