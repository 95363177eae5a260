/*
 * Declares the chat's dependency graph, scoped to NowChatScope and built from the listed modules.
 * The builder binds five runtime values: the NowChat, the Application, the base URL, the
 * server-branding switch and the logger. Modules then inject these like any other dependency. Each
 * of them must be set before build(), which throws if one is missing.
 */
package com.zennetec.nowchat.di

import android.app.Application
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLogging
import com.zennetec.nowchat.NowChatScope
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

/**
 * The component of one NowChat: everything the chat creates lives in it.
 */
@NowChatScope
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ApplicationModule::class,
        NetModule::class,
        ChatServiceModule::class,
        ChatRepoModule::class,
        ActivityBuilder::class,
    ]
)
interface NowChatComponent {
    fun inject(nowChat: NowChat)

    fun provideApplication(): Application

    fun provideLogger(): NowChatLogging

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun nowChat(nowChat: NowChat): Builder

        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun baseUrl(baseUrl: String): Builder

        @BindsInstance
        fun disableServerBranding(disableServerBranding: Boolean): Builder

        @BindsInstance
        fun logger(logger: NowChatLogging): Builder

        fun build(): NowChatComponent
    }
}
