/*
 * Wires message handling: a Moshi adapter for JSON objects, a map of message templates loaded from
 * the assets, the set of incoming-message handlers, and values read from stored session and
 * branding data. The adapter feeds the template loader, and the nullable session information feeds
 * both the session id and the consumer account id. Only the agent state repository is scoped;
 * every other binding runs its method again on each injection.
 */
package com.zennetec.nowchat.di

import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SystemMessage
import com.zennetec.nowchat.network.handlers.AMBAckHandler
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler
import com.zennetec.nowchat.network.handlers.RichControlHandler
import com.zennetec.nowchat.network.handlers.SetTopActionHandler
import com.zennetec.nowchat.network.handlers.SystemErrorHandler
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.IOException

/**
 * The message handling of the chat: handlers of the channel's messages, message templates and
 * the ids of the current session.
 */
@Module
internal object ChatServiceModule {
    /**
     * Prefix for asset paths: a jsonTemplateFile of "start.json" is opened as
     * "nowchat/start.json".
     */
    private const val TEMPLATE_FOLDER = "nowchat/"

    /**
     * Reads any JSON object; Moshi gives numbers as Double and nested objects as maps.
     */
    @JvmStatic
    @Provides
    fun provideMessageJsonAdapter(moshi: Moshi): JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * The templates of the messages the client builds itself, read from the assets. A template
     * that is missing is logged and left out.
     */
    @JvmStatic
    @Provides
    fun provideMessageTemplateMap(
        assetManager: AssetManager,
        messageJsonAdapter: JsonAdapter<Map<String, Any>>
    ): Map<MessageType, Map<String, Any>> =
        MessageType.values().mapNotNull { type ->
            val template = type.controlType as? SystemMessage ?: return@mapNotNull null
            // Only types whose controlType is a SystemMessage get here; each is read once, so the
            // final map has no duplicate keys and holds at most one template per type.
            try {
                // use closes the reader even when reading throws; a file containing JSON null is
                // left out.
                assetManager.open(TEMPLATE_FOLDER + template.jsonTemplateFile).bufferedReader().use { reader ->
                    messageJsonAdapter.fromJson(reader.readText())?.let { type to it }
                }
            } catch (e: IOException) {
                // Malformed JSON raises Moshi's JsonEncodingException, an IOException, so it is
                // logged like a missing file; other exceptions are not caught.
                NowChatLog.d("ChatServiceModule: no template ${template.jsonTemplateFile}")
                null
            }
        }.toMap()

    @JvmStatic
    @Provides
    @IntoSet
    fun provideLiveAgentMessageHandler(handler: LiveAgentMessageHandler): IncomingMessageHandler = handler

    @JvmStatic
    @Provides
    @IntoSet
    fun provideRichControlMessageHandler(handler: RichControlHandler): IncomingMessageHandler = handler

    @JvmStatic
    @Provides
    @IntoSet
    fun provideSystemErrorHandler(handler: SystemErrorHandler): IncomingMessageHandler = handler

    @JvmStatic
    @Provides
    @IntoSet
    fun provideSetTopActionHandler(handler: SetTopActionHandler): IncomingMessageHandler = handler

    @JvmStatic
    @Provides
    @IntoSet
    fun provideUnknownRichControlHandler(handler: UnknownRichControlHandler): IncomingMessageHandler = handler

    @JvmStatic
    @Provides
    @IntoSet
    fun provideAMBReflectMessageHandler(handler: AMBAckHandler): IncomingMessageHandler = handler

    @JvmStatic
    @Provides
    @IntoSet
    fun provideActionMessageHandler(handler: ActionMessageHandler): IncomingMessageHandler = handler

    /**
     * Returns whatever the DAO returns, null included, and reads it again on each injection.
     */
    @JvmStatic
    @Provides
    fun provideSessionStartMessage(sessionInformationDao: SessionInformationDao): StartSessionInformation? =
        sessionInformationDao.get()

    @JvmStatic
    @Provides
    fun provideSessionId(startSessionInformation: StartSessionInformation?): String? = startSessionInformation?.sessionId

    @JvmStatic
    @Provides
    fun provideConsumerAccountId(startSessionInformation: StartSessionInformation?): String? =
        startSessionInformation?.consumerAccountId

    /**
     * Within a NowChatScope component one repository is built and shared.
     */
    @JvmStatic
    @Provides
    @NowChatScope
    fun provideChatAgentStateRepository(): ChatAgentStateRepository = ChatAgentStateRepository()

    @JvmStatic
    @Provides
    fun provideBrandingSettings(brandingSettingsDao: BrandingSettingsDao): BrandingSettings? = brandingSettingsDao.get()

    /**
     * Each injection gets a new Handler posting to the main thread.
     */
    @JvmStatic
    @Provides
    fun provideMainThreadHandler(): Handler = Handler(Looper.getMainLooper())
}
