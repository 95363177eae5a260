/*
 * Converts an Android Cursor into a JsonRowCursor through its single method, map.
 */
package app.storage;

import android.database.Cursor;

public interface CursorMapper {
    JsonRowCursor map(Cursor cursor);
}
