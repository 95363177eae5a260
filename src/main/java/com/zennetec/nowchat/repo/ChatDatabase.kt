/*
 * Declares the Room database: one table per listed entity class, schema version 1 with no exported
 * schema file, and one abstract accessor per DAO that Room implements.
 */
package com.zennetec.nowchat.repo

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.StartSessionInformation

/**
 * The chat's local database: the conversation, the session state, the session information and
 * the branding.
 */
@Database(
    entities = [
        ConversationItem::class,
        Conversation::class,
        SessionContext::class,
        StartSessionInformation::class,
        BrandingSettings::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Field types that SQLite cannot hold directly go through Converters for every DAO of this
 * database.
 */
@TypeConverters(Converters::class)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun conversationItemDao(): ConversationItemDao

    abstract fun conversationDao(): ConversationDao

    abstract fun sessionContextDao(): SessionContextDao

    abstract fun sessionInformationDao(): SessionInformationDao

    abstract fun brandingSettingsDao(): BrandingSettingsDao

    companion object {
        const val DATABASE_NAME = "nowchat.db"
    }
}
