// Stand-in for SQLCipher for Android's database (see SupportFactory): a framework SQLite database
// (android.database.sqlite, which Robolectric runs natively); nothing is encrypted. It answers SQLCipher's
// "select sqlcipher_export('target')" itself, which the framework SQLite lacks (see export).
package net.sqlcipher.database;

import android.content.Context;
import android.database.MatrixCursor;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public interface CursorFactory {
        net.sqlcipher.Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
                                       SQLiteQuery query);
    }

    private static final Pattern EXPORT =
            Pattern.compile("^\\s*select\\s+sqlcipher_export\\s*\\(\\s*'([^']*)'\\s*\\)", Pattern.CASE_INSENSITIVE);

    private static final Pattern CREATE =
            Pattern.compile("^(CREATE (?:UNIQUE INDEX|INDEX|TABLE|VIRTUAL TABLE|VIEW|TRIGGER) )");

    private final android.database.sqlite.SQLiteDatabase db;

    private final CursorFactory factory;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, CursorFactory factory) {
        this.db = db;
        this.factory = factory;
    }

    /**
     * SQLCipher loads its native library here; the framework SQLite needs none.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * The passphrase's UTF-8 bytes.
     */
    public static byte[] getBytes(char[] data) {
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOfRange(bytes.array(), bytes.position(), bytes.limit());
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public android.database.Cursor query(String sql) {
        return rawQuery(sql, null);
    }

    /**
     * Runs the query with the database's cursor factory, when it has one.
     */
    public android.database.Cursor rawQuery(String sql, Object[] args) {
        Matcher export = EXPORT.matcher(sql);
        if (export.find()) {
            export(export.group(1));
            MatrixCursor result = new MatrixCursor(new String[] {"sqlcipher_export"});
            result.addRow(new Object[] {null});
            return result;
        }
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = String.valueOf(args[i]);
            }
        }
        android.database.sqlite.SQLiteDatabase.CursorFactory cursors = factory == null ? null
                : (frameworkDb, driver, editTable, query) ->
                        factory.newCursor(this, new SQLiteCursorDriver(driver), editTable, new SQLiteQuery(query));
        return db.rawQueryWithFactory(cursors, sql, selectionArgs, null);
    }

    /**
     * SQLCipher's sqlcipher_export(target): copies the main database into the attached database named
     * target, in SQLCipher's order: the tables and indexes, the tables' rows, the AUTOINCREMENT counters,
     * then the views, triggers and virtual tables, and the user version.
     */
    private void export(String target) {
        String into = "\"" + target.replace("\"", "\"\"") + "\".";
        String objects = "SELECT sql, quote(name) FROM main.sqlite_master WHERE sql NOT NULL AND name != 'sqlite_sequence' AND ";
        List<String[]> tables = strings(objects + "type = 'table' AND rootpage > 0");
        for (String[] table : tables) {
            db.execSQL(CREATE.matcher(table[0]).replaceFirst("$1" + Matcher.quoteReplacement(into)));
        }
        for (String[] index : strings(objects + "type = 'index'")) {
            db.execSQL(CREATE.matcher(index[0]).replaceFirst("$1" + Matcher.quoteReplacement(into)));
        }
        for (String[] table : tables) {
            db.execSQL("INSERT INTO " + into + table[1] + " SELECT * FROM main." + table[1]);
        }
        if (!strings("SELECT name FROM main.sqlite_master WHERE name = 'sqlite_sequence'").isEmpty()) {
            db.execSQL("DELETE FROM " + into + "sqlite_sequence");
            db.execSQL("INSERT INTO " + into + "sqlite_sequence SELECT * FROM main.sqlite_sequence");
        }
        for (String[] other : strings(objects + "(type IN ('view', 'trigger') OR (type = 'table' AND rootpage = 0))")) {
            db.execSQL(CREATE.matcher(other[0]).replaceFirst("$1" + Matcher.quoteReplacement(into)));
        }
        db.execSQL("PRAGMA " + into + "user_version = " + db.getVersion());
    }

    /** The query's rows, each as its columns' texts. */
    private List<String[]> strings(String sql) {
        List<String[]> rows = new ArrayList<>();
        try (android.database.Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
