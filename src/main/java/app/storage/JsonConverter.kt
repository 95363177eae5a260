/*
 * Lets Room keep a set of strings in one text column: Gson writes the set as a JSON array and
 * reads it back as Set<String>.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonConverter {
    @TypeConverter
    fun toJson(value: Set<String>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun fromJson(value: String): Set<String> {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose, so Gson can rebuild a Set<String>.
        val type = object : TypeToken<Set<String>>() {}.type
        return Gson().fromJson(value, type)
    }
}
