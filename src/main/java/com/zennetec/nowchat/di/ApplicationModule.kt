/*
 * Dagger module that turns the Application and the NowChat object into the Android services,
 * preferences, locale and repositories the chat depends on. Providers marked NowChatScope are
 * created once per component and reused. The rest run on every request, so each SpeechRecognizer
 * or Configuration comes fresh. The device id builds on the scoped preferences: its provider reads
 * the id from them and writes a new one back on first use.
 */
package com.zennetec.nowchat.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.speech.SpeechRecognizer
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.helpers.RandomUUIDProvider
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ChatRepoImpl
import com.zennetec.nowchat.repo.FileUploadActionRepo
import com.zennetec.nowchat.repo.FileUploadActionRepoImpl
import com.zennetec.nowchat.repo.TopicRepo
import com.zennetec.nowchat.repo.TopicRepoImpl
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider
import com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider
import com.squareup.picasso.LruCache
import dagger.Module
import dagger.Provides
import java.net.CookieManager
import java.util.Locale
import java.util.TimeZone

/**
 * The Android objects of the chat, and the bindings of its repositories.
 */
@Module
internal object ApplicationModule {
    /**
     * Preferences file name. Both provideSharedPrefs and the stored device id depend on it staying
     * the same.
     */
    private const val PREFERENCES_NAME = "nowchat"
    private const val DEVICE_ID_KEY = "deviceId"
    private const val CLIENT_TYPE = "mobile"

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideSharedPrefs(application: Application): SharedPreferences =
        application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A random id, made on first use and kept in the preferences.
     */
    @JvmStatic
    @Provides
    @NowChatScope
    fun provideDeviceId(sharedPreferences: SharedPreferences, randomUUIDProvider: RandomUUIDProvider): String =
        sharedPreferences.getString(DEVICE_ID_KEY, null)
            ?: randomUUIDProvider.getShortUUIDString().also {
                // apply writes asynchronously. Because provideDeviceId is scoped, the id held in
                // memory is reused within the component even before the write lands.
                sharedPreferences.edit().putString(DEVICE_ID_KEY, it).apply()
            }

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideClientType(nowChat: NowChat): String = CLIENT_TYPE

    @JvmStatic
    @Provides
    @NowChatScope
    fun getCookieManager(nowChat: NowChat): CookieManager = nowChat.cookieManager

    @JvmStatic
    @Provides
    fun provideApplicationContext(application: Application): Context = application.applicationContext

    @JvmStatic
    @Provides
    fun provideResources(context: Context): Resources = context.resources

    @JvmStatic
    @Provides
    fun providesAssetManager(application: Application): AssetManager = application.assets

    @JvmStatic
    @Provides
    fun provideConnetivityManager(application: Application): ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Exposes ChatRepoImpl as ChatRepo. It is unscoped here, so sharing depends on how
     * ChatRepoImpl itself is scoped.
     */
    @JvmStatic
    @Provides
    fun bindChatRepo(chatRepoImpl: ChatRepoImpl): ChatRepo = chatRepoImpl

    @JvmStatic
    @Provides
    fun bindTopicRepo(topicRepoImpl: TopicRepoImpl): TopicRepo = topicRepoImpl

    /**
     * May be null when NowChat has no custom colors, so consumers must handle a missing
     * ThemeColors.
     */
    @JvmStatic
    @Provides
    fun provideCustomThemeColors(nowChat: NowChat): ThemeColors? = nowChat.customThemeColors

    /**
     * Read each time it is requested, so a locale change shows up in later injections but not in
     * objects already built.
     */
    @JvmStatic
    @Provides
    fun provideLocale(): Locale = Locale.getDefault()

    @JvmStatic
    @Provides
    fun provideDeviceTimezone(): TimeZone = TimeZone.getDefault()

    /**
     * One Picasso memory cache for the component, sized by LruCache from the application.
     */
    @JvmStatic
    @Provides
    @NowChatScope
    fun providePicassoCache(application: Application): LruCache = LruCache(application)

    @JvmStatic
    @Provides
    fun provideResConfiguration(resources: Resources): Configuration = resources.configuration

    /**
     * Unscoped: each injection creates a new recognizer, which the code that received it then
     * owns.
     */
    @JvmStatic
    @Provides
    fun provideSpeechRecognizer(context: Context): SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideContentResolver(application: Application): ContentResolver = application.contentResolver

    @JvmStatic
    @Provides
    @NowChatScope
    fun providesFileUploadRepo(): FileUploadActionRepo = FileUploadActionRepoImpl()

    /**
     * Each injection builds a new MobileDisplayOrientationProvider around the Configuration
     * current at that time.
     */
    @JvmStatic
    @Provides
    fun providesOrientationManager(configuration: Configuration): DisplayOrientationProvider =
        MobileDisplayOrientationProvider(configuration)

    /**
     * Fixed to false here, so anything injecting this Boolean sees the debug path switched off.
     */
    @JvmStatic
    @Provides
    fun provideIsDebugFlag(): Boolean = false
}
