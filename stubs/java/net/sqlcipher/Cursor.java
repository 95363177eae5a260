// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its native library is
// built for devices only, so the host runs the framework SQLite instead. No encryption: see
// database/SupportFactory. Its cursor type is the framework's cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
