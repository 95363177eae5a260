/*
 * Room data access for typed preference rows, one table per value type, each row tagged with a
 * namespace name and a key. Reads for a single key are blocking calls that return null when no row
 * matches. The getAll queries return Flowables, which Room re-emits whenever the table changes.
 * Writes go through an insert with replace-on-conflict or an update by key. The companion gathers
 * the six namespace readers so callers can query every type in one pass.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Flowable
import kotlin.reflect.KFunction2

@Dao
interface PreferenceDao {
    @Query("Select key, name, value FROM int_preference WHERE name = :nameSpace")
    fun getAllInt(nameSpace: String) : Flowable<List<IntEntry>>

    @Query("Select key, name, value FROM string_preference WHERE name = :nameSpace")
    fun getAllString(nameSpace: String) : Flowable<List<StringEntry>>

    @Query("Select key, name, value FROM float_preference WHERE name = :nameSpace")
    fun getAllFloat(nameSpace: String) : Flowable<List<FloatEntry>>

    @Query("Select key, name, value FROM string_set_preference WHERE name = :nameSpace")
    fun getAllStringSet(nameSpace: String) : Flowable<List<StringSetEntry>>

    @Query("Select key, name, value FROM long_preference WHERE name = :nameSpace")
    fun getAllLong(nameSpace: String) : Flowable<List<NamespacedLongValue>>

    @Query("Select key, name, value FROM boolean_preference WHERE name = :nameSpace")
    fun getAllBoolean(nameSpace: String) : Flowable<List<BooleanPreference>>

    /**
     * The LIMIT 1 with a nullable return means a missing key yields null rather than an exception;
     * setInt takes the value as a String and changes existing rows only, so a key with no row
     * needs insertInt.
     */
    @Query("SELECT value FROM int_preference WHERE name = :nameSpace AND key = :key LIMIT 1")
    fun getInt(nameSpace: String, key: String) : Int?
    @Query("UPDATE int_preference SET value = :value WHERE key = :key")
    fun setInt(key: String, value: String)
    /**
     * REPLACE deletes a conflicting row and inserts the new one, so a repeated insert for the same
     * key overwrites the old value; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInt(entry: IntEntry) : Long


    @Query("SELECT value FROM string_preference WHERE name = :nameSpace AND key = :key LIMIT 1")
    fun getString(nameSpace: String, key: String) : String?
    @Query("UPDATE string_preference SET value = :value WHERE key = :key")
    fun setString(key: String, value: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertString(entry: StringEntry) : Long

    @Query("SELECT value FROM float_preference WHERE name = :nameSpace AND key = :key LIMIT 1")
    fun getFloat(nameSpace: String, key: String) : Float?
    @Query("UPDATE float_preference SET value = :value WHERE key = :key")
    fun setFloat(key: String, value: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFloat(entry: FloatEntry) : Long

    /**
     * Unlike the other single-key reads, this returns the whole entry, so the stored JSON text
     * comes back already turned into a set by the type converter.
     */
    @Query("SELECT key, name, value FROM string_set_preference WHERE name = :nameSpace AND key = :key LIMIT 1")
    fun getStringSet(nameSpace: String, key: String) : StringSetEntry?
    @Query("UPDATE string_set_preference SET value = :value WHERE key = :key")
    fun setStringSet(key: String, value: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStringSet(entry: StringSetEntry) : Long

    @Query("SELECT value FROM long_preference WHERE name = :nameSpace AND key = :key LIMIT 1")
    fun getLong(nameSpace: String, key: String) : Long?
    @Query("UPDATE long_preference SET value = :value WHERE key = :key")
    fun setLong(key: String, value: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLong(entry: NamespacedLongValue) : Long

    @Query("SELECT value FROM boolean_preference WHERE name = :nameSpace AND key = :key LIMIT 1")
    fun getBoolean(nameSpace: String, key: String) : Boolean?
    @Query("UPDATE boolean_preference SET value = :value WHERE key = :key")
    fun setBoolean(key: String, value: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBoolean(entry: BooleanPreference) : Long


    /**
     * Generic access over all value tables, used without a DAO instance of its own: the caller
     * supplies the DAO and the namespace.
     */
    companion object {
        /**
         * Six unbound function references in a fixed order (float, int, string, string set, long,
         * boolean), each taking the DAO and a namespace.
         */
        fun getAllReaders() = listOf<KFunction2<PreferenceDao, String, Flowable<out List<PreferenceEntity<Any>>>>>(
                PreferenceDao::getAllFloat,
                PreferenceDao::getAllInt,
                PreferenceDao::getAllString,
                PreferenceDao::getAllStringSet,
                PreferenceDao::getAllLong,
                PreferenceDao::getAllBoolean
        )

        /**
         * The readers of all value types, each giving its entries as plain preference entries.
         */
        fun queries(): List<(PreferenceDao, String) -> Flowable<List<PreferenceEntity<*>>>> =
                getAllReaders().map { reader ->
                    { dao: PreferenceDao, nameSpace: String -> reader(dao, nameSpace).map<List<PreferenceEntity<*>>> { it } }
                }
    }
}
