package parcelers

import android.os.Parcel
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.sgv.cells.Cell

/**
 * Parcels a list of cells of any kind as its JSON text; a null list stays null.
 */
object CellListParceler {

    private val listType = object : TypeToken<List<Cell>>() {}.type

    fun write(cells: List<Cell>?, parcel: Parcel, flags: Int) {
        parcel.writeString(cells?.let { ParcelGson.GSON.toJson(it, listType) })
    }

    fun read(parcel: Parcel): List<Cell>? =
        parcel.readString()?.let { ParcelGson.GSON.fromJson<List<Cell>>(it, listType) }
}
