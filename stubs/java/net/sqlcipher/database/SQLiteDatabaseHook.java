// Stand-in for SQLCipher for Android's key hook (see SupportFactory): accepted, never run, as no key
// is applied on the host.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
