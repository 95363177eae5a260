package parcelers

import android.os.Parcel
import com.zennetec.sdk.rest.models.general.Redirection
import kotlinx.parcelize.Parceler

/**
 * Parcels a redirection as its JSON text; null is written as a null string.
 */
object RedirectionParceler : Parceler<Redirection?> {

    override fun create(parcel: Parcel): Redirection? =
        parcel.readString()?.let { ParcelGson.GSON.fromJson(it, Redirection::class.java) }

    override fun Redirection?.write(parcel: Parcel, flags: Int) {
        write(this, parcel, flags)
    }

    @JvmName("writeValue")
    fun write(value: Redirection?, parcel: Parcel, flags: Int) {
        parcel.writeString(value?.let { ParcelGson.GSON.toJson(it, Redirection::class.java) })
    }
}
