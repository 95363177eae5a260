/*
 * Room migration from schema version 2 to 3 that rebuilds the Notification table in a new shape.
 * It reads every old row into memory, turning each one into a PushNotificationEntity through a
 * PushNotification and a PushNotificationWrapper. Then it drops the table, creates it with four
 * columns and inserts the entities back. The read has to finish before the drop, since the drop
 * deletes the rows. The injected Gson parses redirection JSON from the old rows and serializes
 * each wrapper into the new pushNotification column.
 */
package notification.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.database.app.toPushNotificationEntity
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import logging.Logger
import java.util.Calendar
import java.util.Date

class NotificationMigration(private val gson: Gson) : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // All old rows are loaded into a list first, because the table is dropped right after.
        val cursor = database.query("SELECT * FROM Notification")
        val notifications: MutableList<PushNotificationEntity> = mutableListOf()

        if (cursor.moveToFirst()) {
            do {
                notifications.add(readNotification(cursor))
            } while (cursor.moveToNext())
        }
        cursor.close()

        database.execSQL("DROP TABLE Notification")

        database.execSQL(
            """CREATE TABLE Notification (
    mobileRequestId TEXT PRIMARY KEY NOT NULL,
    sentOn INTEGER NOT NULL DEFAULT 0,
    isRead INTEGER NOT NULL DEFAULT 0,
    pushNotification TEXT NOT NULL DEFAULT ''
)"""
        )

        // Re-insert the old notifications into the new table
        notifications.forEach {
            // Rows are keyed by mobileRequestId, so when two old rows give the same id,
            // CONFLICT_REPLACE keeps the one inserted last.
            database.insert("Notification", SQLiteDatabase.CONFLICT_REPLACE, it.toContentValues())
        }

        Logger.info("${notifications.size} notifications added to the 'Notification' table")
    }

    private fun readNotification(cursor: Cursor): PushNotificationEntity {
        // A null text column becomes an empty string, except link, which stays nullable.
        val instanceId = cursor.getStringOrNull("instanceId") ?: ""
        val instanceName = cursor.getStringOrNull("instanceName") ?: ""
        val message = cursor.getStringOrNull("message") ?: ""
        val redirection = cursor.parseRedirection()
        val link = cursor.getStringOrNull("link")
        // A null dateReceived falls back to the current time in epoch millis, which also becomes
        // sentOn.
        val dateReceived = cursor.getColumnIndex("dateReceived")
            .takeIf { !cursor.isNull(it) }
            ?.let { cursor.getLong(it) }
            ?: Calendar.getInstance().timeInMillis
        // This local is true only when the old isUnread column holds 1, and the stored read flag
        // is its negation. For example, isUnread 1 gives isRead false, while 0 or null gives
        // isRead true.
        val isRead = cursor.getColumnIndex("isUnread")
            .takeIf { !cursor.isNull(it) }
            ?.let { cursor.getInt(it) } == 1

        val layout = cursor.parseLayout()
        val notification = PushNotification(
            updatedDate = dateReceived,
            isRead = !isRead,
            instanceId = instanceId,
            instanceName = instanceName,
            message = message,
            redirection = redirection,
            link = link,
            layout = layout
        )

        return PushNotificationWrapper(
            payload = PushNotificationWrapper.Payload(notification),
            isRead = !isRead,
            sentOn = Date(dateReceived)
        ).toPushNotificationEntity()
    }

    private fun Cursor.parseLayout(): PushNotification.Layout {
        // Each block reads columns named with its prefix. For example, "status_" reads
        // status_label, status_background_color and status_fontColor.
        val status = parseDetails("status_")
        val id = parseDetails("id_")
        val desc = parseDetails("desc_")
        val additionalInfo = parseDetails("additionalInfo_")

        return PushNotification.Layout(
            status = status,
            identifier = id,
            description = desc,
            additionalInfo = additionalInfo
        )
    }

    private fun Cursor.parseDetails(prefix: String): PushNotification.Layout.Details {
        val label = getStringOrNull(prefix + "label")
        val backgroundColor = getStringOrNull(prefix + "background_color")
        val fontColor = getStringOrNull(prefix + "fontColor")

        return PushNotification.Layout.Details(
            label = label,
            style = PushNotification.Layout.Details.Style(
                backgroundColor = backgroundColor,
                fontColor = fontColor
            )
        )
    }

    private fun Cursor.parseRedirection(): Redirection? {
        // A null redirection column gives a null Redirection. Otherwise the text is parsed as JSON
        // with Gson.
        return getStringOrNull("redirection")?.let { gson.fromJson(it, Redirection::class.java) }
    }

    private fun Cursor.getStringOrNull(columnName: String): String? {
        return getColumnIndex(columnName).takeIf { !isNull(it) }?.let { getString(it) }
    }

    private fun PushNotificationEntity.toContentValues(): ContentValues {
        val values = ContentValues()

        values.put("mobileRequestId", mobileRequestId)
        // sentOn is stored as epoch millis, and isRead as 1 or 0 to fit the INTEGER columns.
        values.put("sentOn", sentOn.time)
        values.put("isRead", if (isRead) 1 else 0)

        return values.apply {
            // The whole wrapper is stored as Gson JSON text in the pushNotification column.
            put("pushNotification", gson.toJson(pushNotification, PushNotificationWrapper::class.java))
        }
    }
}
