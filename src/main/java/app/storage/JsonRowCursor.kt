/*
 * Wraps an existing Cursor and forwards every Cursor call to it, adding toJson, which turns the
 * current row into a JSONObject keyed by column name. Position, observers, extras and closing all
 * live in the wrapped cursor, so moving this wrapper moves the source. A caller steps through rows
 * with the move methods and calls toJson on each one. The column names are read once at
 * construction and matched to column indexes by their order.
 */
package app.storage

import android.content.ContentResolver
import android.database.CharArrayBuffer
import android.database.ContentObserver
import android.database.Cursor
import android.database.DataSetObserver
import android.net.Uri
import android.os.Bundle
import org.json.JSONObject

class JsonRowCursor(private val cursor: Cursor) : Cursor {
    /**
     * List order matches column index order, and toJson depends on that to pair each name with its
     * value.
     */
    private val columnNames = cursor.columnNames.toList()

    // Reads the column as a JSON-compatible value; SQL nulls become JSONObject.NULL.
    private fun readColumnValue(cursor: Cursor, index: Int): Any {
        // Integers are read as Long, floats as Float, text as String and blobs as raw ByteArray.
        // Any branch that yields null falls through the elvis to JSONObject.NULL. This matters
        // because JSONObject.put with a null value removes the key, while NULL keeps the key in
        // the output.
        return when (cursor.getType(index)) {
            Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
            Cursor.FIELD_TYPE_INTEGER -> if (!cursor.isNull(index)) cursor.getLong(index) else null
            Cursor.FIELD_TYPE_FLOAT -> if (!cursor.isNull(index)) cursor.getFloat(index) else null
            Cursor.FIELD_TYPE_STRING -> if (!cursor.isNull(index)) cursor.getString(index) else null
            Cursor.FIELD_TYPE_BLOB -> if (!cursor.isNull(index)) cursor.getBlob(index) else null
            else -> throw Exception("Unknown field type for cursor query: " + cursor.getType(index))
        } ?: JSONObject.NULL
    }

    /**
     * These calls go through this class's overrides to the wrapped cursor. Any one of them being
     * true means there is no current row to read, for example an empty result or a cursor that has
     * not been moved yet.
     */
    private fun isInvalidPosition() =
        count == 0 || isBeforeFirst || isAfterLast || isClosed

    // Returns the current row keyed by column name, or null when the cursor is not on a row.
    fun toJson(): JSONObject? {
        if (isInvalidPosition()) {
            return null
        }

        val json = JSONObject()
        // Example: columns [id, name] and row (7, NULL) give {"id":7,"name":null}. If two columns
        // share a name, the later put overwrites the earlier one, so the last column wins.
        for ((index, columnName) in columnNames.withIndex()) {
            json.put(columnName, readColumnValue(cursor, index))
        }
        return json
    }

    /**
     * This method and all the overrides after it pass straight through to the wrapped cursor and
     * add no state of their own.
     */
    override fun getPosition(): Int {
        return cursor.position
    }

    override fun moveToPosition(position: Int): Boolean {
        return cursor.moveToPosition(position)
    }

    override fun move(offset: Int): Boolean {
        return cursor.move(offset)
    }

    override fun moveToFirst(): Boolean {
        return cursor.moveToFirst()
    }

    override fun moveToLast(): Boolean {
        return cursor.moveToLast()
    }

    override fun moveToNext(): Boolean {
        return cursor.moveToNext()
    }

    override fun moveToPrevious(): Boolean {
        return cursor.moveToPrevious()
    }

    override fun isFirst(): Boolean {
        return cursor.isFirst
    }

    override fun isLast(): Boolean {
        return cursor.isLast
    }

    override fun isBeforeFirst(): Boolean {
        return cursor.isBeforeFirst
    }

    override fun isAfterLast(): Boolean {
        return cursor.isAfterLast
    }

    override fun getColumnIndex(columnName: String?): Int {
        return cursor.getColumnIndex(columnName)
    }

    override fun getColumnIndexOrThrow(columnName: String?): Int {
        return cursor.getColumnIndexOrThrow(columnName)
    }

    override fun getColumnName(columnIndex: Int): String? {
        return cursor.getColumnName(columnIndex)
    }

    override fun getColumnNames(): Array<String>? {
        return cursor.columnNames
    }

    override fun getColumnCount(): Int {
        return cursor.columnCount
    }

    override fun getBlob(columnIndex: Int): ByteArray? {
        return cursor.getBlob(columnIndex)
    }

    override fun getString(columnIndex: Int): String? {
        return cursor.getString(columnIndex)
    }

    override fun copyStringToBuffer(columnIndex: Int, buffer: CharArrayBuffer?) {
        cursor.copyStringToBuffer(columnIndex, buffer)
    }

    override fun getShort(columnIndex: Int): Short {
        return cursor.getShort(columnIndex)
    }

    override fun getInt(columnIndex: Int): Int {
        return cursor.getInt(columnIndex)
    }

    override fun getLong(columnIndex: Int): Long {
        return cursor.getLong(columnIndex)
    }

    override fun getFloat(columnIndex: Int): Float {
        return cursor.getFloat(columnIndex)
    }

    override fun getDouble(columnIndex: Int): Double {
        return cursor.getDouble(columnIndex)
    }

    override fun getType(columnIndex: Int): Int {
        return cursor.getType(columnIndex)
    }

    override fun isNull(columnIndex: Int): Boolean {
        return cursor.isNull(columnIndex)
    }

    override fun deactivate() {
        cursor.deactivate()
    }

    override fun requery(): Boolean {
        return cursor.requery()
    }

    /**
     * Closing the wrapper closes the underlying cursor, so a use block on the wrapper releases the
     * database resource.
     */
    override fun close() {
        cursor.close()
    }

    override fun isClosed(): Boolean {
        return cursor.isClosed
    }

    override fun registerContentObserver(observer: ContentObserver?) {
        cursor.registerContentObserver(observer)
    }

    override fun unregisterContentObserver(observer: ContentObserver?) {
        cursor.unregisterContentObserver(observer)
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        cursor.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        cursor.unregisterDataSetObserver(observer)
    }

    override fun setNotificationUri(cr: ContentResolver?, uri: Uri?) {
        cursor.setNotificationUri(cr, uri)
    }

    override fun getNotificationUri(): Uri? {
        return cursor.notificationUri
    }

    override fun getWantsAllOnMoveCalls(): Boolean {
        return cursor.wantsAllOnMoveCalls
    }

    override fun setExtras(extras: Bundle?) {
        cursor.extras = extras
    }

    override fun respond(extras: Bundle?): Bundle? {
        return cursor.respond(extras)
    }

    override fun getExtras(): Bundle? {
        return cursor.extras
    }

    /**
     * Also used by isInvalidPosition, where zero rows means toJson returns null.
     */
    override fun getCount(): Int {
        return cursor.count
    }
}
