/*
 * Single-method interface that opens a SqlDatabase.SqlOpenHelper for a given name and version.
 */
package app.storage;

import com.zennetec.storage.SqlDatabase;

public interface SqlOpener {
    SqlDatabase.SqlOpenHelper openDatabase(String name, int version);
}
