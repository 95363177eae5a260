/*
 * Dagger module that uses ContributesAndroidInjector to declare members injectors for
 * ChatActivity, PermissionsActivity and OptionSelectView. Only ChatActivity's subcomponent also
 * installs ChatActivityModule.
 */
package com.zennetec.nowchat.di

import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.PermissionsActivity
import com.zennetec.nowchat.ui.views.OptionSelectView
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the chat's activities and views.
 */
@Module
abstract class ActivityBuilder {
    /**
     * ChatActivityModule's bindings are available only inside this activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = [ChatActivityModule::class])
    abstract fun bindChatActivity(): ChatActivity

    @ContributesAndroidInjector
    abstract fun bindPermissionsActivity(): PermissionsActivity

    @ContributesAndroidInjector
    abstract fun bindOptionSelectView(): OptionSelectView
}
