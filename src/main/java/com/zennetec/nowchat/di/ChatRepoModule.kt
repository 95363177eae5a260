/*
 * Builds one Room database for the chat and hands out its DAOs, each taken from that same
 * ChatDatabase so that all of them work on the file named by ChatDatabase.DATABASE_NAME. Every
 * binding carries @NowChatScope, so within a component of that scope the database and each DAO are
 * created once and reused.
 */
package com.zennetec.nowchat.di

import android.content.Context
import androidx.room.Room
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.ChatDatabase
import com.zennetec.nowchat.repo.ConversationDao
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import dagger.Module
import dagger.Provides

/**
 * The chat database and its DAOs.
 */
@Module
internal object ChatRepoModule {
    /**
     * Queries may run on the main thread, where Room would otherwise throw. When the stored schema
     * version has no migration path, Room drops and recreates the tables, so stored chat data is
     * lost instead of the open failing.
     */
    @JvmStatic
    @Provides
    @NowChatScope
    fun getChatRoomDatabase(context: Context): ChatDatabase =
        Room.databaseBuilder(context, ChatDatabase::class.java, ChatDatabase.DATABASE_NAME)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideSessionContextDao(chatDatabase: ChatDatabase): SessionContextDao = chatDatabase.sessionContextDao()

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideConversationItemDao(chatDatabase: ChatDatabase): ConversationItemDao = chatDatabase.conversationItemDao()

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideSessionInfoDao(chatDatabase: ChatDatabase): SessionInformationDao = chatDatabase.sessionInformationDao()

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideConversationDao(chatDatabase: ChatDatabase): ConversationDao = chatDatabase.conversationDao()

    @JvmStatic
    @Provides
    @NowChatScope
    fun provideBrandingSettingsDao(chatDatabase: ChatDatabase): BrandingSettingsDao = chatDatabase.brandingSettingsDao()
}
