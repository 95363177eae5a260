/*
 * Stores elements as Gson JSON strings in a SharedPreferences file, one key per element id, so
 * saving an id again overwrites it. Writes use apply, which updates memory at once and writes to
 * disk in the background. getAll decodes every string value in the file as elementClass, in the
 * map's iteration order rather than the save order.
 */
package app.offline

import android.content.SharedPreferences
import app.storage.PreferencesProvider
import app.util.Identifiable
import com.google.gson.Gson

open class PersistentCache<T : Identifiable>(
    preferenceProvider: PreferencesProvider,
    private val prefsFileName: String,
    private val elementClass: Class<T>
) {
    private var prefs: SharedPreferences = preferenceProvider.getPreferences(prefsFileName)
    private var gson: Gson = Gson()

    private fun serialize(element: T): String {
        return gson.toJson(element, elementClass)
    }

    private fun deserialize(s: String): T {
        return gson.fromJson(s, elementClass)
    }

    fun save(element: T) {
        prefs.edit().putString(element.id, serialize(element)).apply()
    }

    fun saveAll(elements: List<T>) {
        if (elements.isEmpty()) return
        val editor = prefs.edit()
        for (element in elements) {
            editor.putString(element.id, serialize(element))
        }
        editor.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun getAll(): MutableList<T> {

        val all2 = prefs.all.values
        val all3 = mutableListOf<String>()
        for (value in all2) {
            // Values of any other type are skipped, so only entries stored as strings are decoded.
            if (value is String) all3.add(value)
        }
        val r = all3.map { deserialize(it) }

        return r.toMutableList()
    }

    fun remove(id: String) {
        prefs.edit().remove(id).apply()
    }


}
