package extensions

import android.os.Parcel

/**
 * Writes the enum constant's name, or null.
 */
fun Parcel.writeEnum(value: Enum<*>?) {
    writeString(value?.name)
}

/**
 * Reads a list written with writeStringList; null when null was written.
 */
fun Parcel.readStringList(): MutableList<String>? = createStringArrayList()
