package app.storage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Backs SharedPreferences with one store table per value type. Reads and writes go straight to the
 * store, scoped to nameSpace.
 */
class DaoSharedPreferences(private val preferenceDao: PreferenceStore, val nameSpace: String) : SharedPreferences {

    private val listeners = mutableListOf<OnSharedPreferenceChangeListener>()

    private var disposables = CompositeDisposable()

    private fun notifyKey(key: String) {
        listeners.forEach {
            it.onSharedPreferenceChanged(this@DaoSharedPreferences, key)
        }
    }

    /**
     * Compares two consecutive results of one query. It notifies removed keys, added keys, and
     * kept keys whose value changed. A kept key whose old value is null is not notified.
     */
    private fun <E> diffKeys(old: List<PreferenceEntity<out E>>, new: List<PreferenceEntity<out E>>): Boolean {
        val oldKeys = old.map { it.key }
        val newKeys = new.map { it.key }
        (oldKeys - newKeys).forEach { removed -> notifyKey(removed) }
        (newKeys - oldKeys).forEach { new -> notifyKey(new) }

        val existing = oldKeys intersect newKeys

        val oldMap = old.toMap()

        val newMap = new.toMap()

        (existing).forEach {
            val oldValue = oldMap[it]
            if (oldValue != null && oldValue != newMap[it]) {
                notifyKey(it)
            }
        }

        return false
    }

    /**
     * There is one subscription per typed query. Each is held in disposables, so removing the last
     * listener stops them all.
     */
    private fun observe(p: (PreferenceStore, String) -> Flowable<List<PreferenceEntity<*>>>) {
        // the predicate always answers "not equal", so every emission passes after the keys were diffed
        val disposable = p.invoke(preferenceDao, nameSpace).distinctUntilChanged { x, y -> diffKeys(x, y) }
                .subscribe({}, { Timber.e(it) })
        disposables.add(disposable)
    }

    /**
     * This goes through getAll, so every call reads all tables of the namespace.
     */
    override fun contains(key: String) = all.contains(key)

    override fun edit(): SharedPreferences.Editor = DaoEditor()

    override fun getAll(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // If a key exists in more than one table, the value from the later query wins.
        PreferenceStore.queries().forEach {
            val all = it.invoke(preferenceDao, nameSpace).blockingFirst()
            all.toMap().forEach { (key, value) -> if (value != null) map[key] = value }
        }
        return map
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean = preferenceDao.getBoolean(nameSpace, key) ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = preferenceDao.getFloat(nameSpace, key) ?: defValue

    override fun getInt(key: String, defValue: Int): Int = preferenceDao.getInt(nameSpace, key) ?: defValue

    override fun getLong(key: String, defValue: Long): Long = preferenceDao.getLong(nameSpace, key) ?: defValue

    override fun getString(key: String, defValue: String?): String? = preferenceDao.getString(nameSpace, key) ?: defValue

    override fun getStringSet(key: String, defValues: MutableSet<String>?): Set<String>? = preferenceDao.getStringSet(nameSpace, key)?.value ?: defValues

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        // A fresh container is needed because the last unregister disposed the previous one.
        if (listeners.isEmpty()) {
            disposables = CompositeDisposable()
        }

        listeners.add(listener)
        // Only the first listener subscribes; notifyKey reaches every registered listener.
        if (listeners.size == 1) PreferenceStore.queries().forEach {
            observe(it)
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
            listeners.remove(listener)
            // Subscriptions stop only once no listener remains.
            if (listeners.isEmpty()) {
                disposables.dispose()
            }
    }

    inner class DaoEditor : SharedPreferences.Editor {
        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            // the db is type safe, so we must delete to reset the type.
            if (contains(key) && preferenceDao.getLong(nameSpace, key) == null) {
                // For example, if the key holds an Int, getLong finds nothing. The Int row is then
                // removed from every table before the long is inserted.
                remove(key)
            }
            preferenceDao.insertLong(NamespacedLongValue(nameSpace, key, value))
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            // the db is type safe, so we must delete to reset the type.
            if (contains(key) && preferenceDao.getInt(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertInt(IntEntry(nameSpace, key, value))
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            // the db is type safe, so we must delete to reset the type.
            if (contains(key) && preferenceDao.getBoolean(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertBoolean(BooleanPreference(nameSpace, key, value))
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            // the db is type safe, so we must delete to reset the type.
            if (contains(key) && preferenceDao.getFloat(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertFloat(FloatEntry(nameSpace, key, value))
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            // the db is type safe, so we must delete to reset the type.
            if (contains(key) && preferenceDao.getStringSet(nameSpace, key) == null) {
                remove(key)
            }
            // A null set is stored as an empty set, so getStringSet then returns it instead of
            // defValues.
            preferenceDao.insertStringSet(StringSetEntry(nameSpace, key, values ?: setOf()))
            return this
        }

        @SuppressLint("CheckResult")
        override fun clear(): SharedPreferences.Editor {
            // Removes every key of this namespace from every table, immediately.
            all.keys.forEach {
                remove(it)
            }
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            // the db is type safe, so we must delete to reset the type.
            if (contains(key) && preferenceDao.getString(nameSpace, key) == null) {
                remove(key)
            }
            // A null is stored as an empty string, so getString no longer falls back to defValue
            // for this key.
            preferenceDao.insertString(StringEntry(nameSpace, key, value ?: ""))
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            // because the db is type safe, we need to be able to delete all values of all types for a key. hence the cascade
            preferenceDao.setStringSet(nameSpace, key)
            preferenceDao.setLong(nameSpace, key)
            preferenceDao.setInt(nameSpace, key)
            preferenceDao.setFloat(nameSpace, key)
            preferenceDao.setString(nameSpace, key)
            preferenceDao.setBoolean(nameSpace, key)

            return this
        }

        override fun commit(): Boolean = true // writes go straight to the dao
        /**
         * There is nothing to flush; every put has already written to the store.
         */
        override fun apply() {}
    }
}
