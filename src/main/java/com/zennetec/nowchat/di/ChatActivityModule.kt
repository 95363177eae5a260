/*
 * Declares which fragments and dialogs of the chat activity can receive injection, and supplies
 * that activity's FragmentManager. Each abstract method marked ContributesAndroidInjector names
 * one fragment type by its return type; the matching ChatActivityModule_Bind classes show the
 * subcomponent and class-keyed map entry each one becomes. The companion provider is the only
 * concrete binding here and needs a ChatActivity bound in whatever graph installs this module.
 */
package com.zennetec.nowchat.di

import androidx.fragment.app.FragmentManager
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.ChatFragment
import com.zennetec.nowchat.ui.DatePickerFragment
import com.zennetec.nowchat.ui.ErrorDialogFragment
import com.zennetec.nowchat.ui.TimePickerFragment
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The objects of one chat screen, and the injectors of its fragments.
 */
@Module
abstract class ChatActivityModule {
    /**
     * Only the returned fragment class acts as the key, not the method name, so each return type
     * may appear once; a second entry under the same class key would fail the graph.
     */
    @ContributesAndroidInjector
    abstract fun bindChatActivityFragment(): ChatFragment

    @ContributesAndroidInjector
    abstract fun bindFileTypeSelectionDialogFragment(): FileTypeSelectionDialogFragment

    @ContributesAndroidInjector
    abstract fun bindDatePickerFragment(): DatePickerFragment

    @ContributesAndroidInjector
    abstract fun bindTimePickerFragment(): TimePickerFragment

    @ContributesAndroidInjector
    abstract fun bindLargeImagePreviewDialogFragment(): LargeImagePreviewDialogFragment

    @ContributesAndroidInjector
    abstract fun bindContactSupportDialogFragment(): ContactSupportDialogFragment

    @ContributesAndroidInjector
    abstract fun bindErrorDialogFragment(): ErrorDialogFragment

    @ContributesAndroidInjector
    abstract fun bindEndConversationWarningDialogFragment(): EndConversationWarningDialogFragment

    /**
     * This method returns CategoryTopicPickerDialogFragment while the next one returns
     * TopicPickerDialogFragment; injection follows those return types.
     */
    @ContributesAndroidInjector
    abstract fun bindTopicPickerDialogFragment(): CategoryTopicPickerDialogFragment

    @ContributesAndroidInjector
    abstract fun bindSingleCategoryTopicPickerDialogFragment(): TopicPickerDialogFragment

    companion object {
        /**
         * JvmStatic exposes provideFragmentManager as a static method on the module class, so it
         * can be called without an instance of the abstract module.
         */
        @JvmStatic
        @Provides
        fun provideFragmentManager(activity: ChatActivity): FragmentManager = activity.supportFragmentManager
    }
}
