package parcelers

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import kotlinx.parcelize.Parceler

/**
 * Parcels an action, of whichever type as its JSON text; null is written as a null string.
 */
object ActionModelParceler : Parceler<ActionModel?> {

    override fun create(parcel: Parcel): ActionModel? =
        parcel.readString()?.let { ParcelGson.GSON.fromJson(it, ActionModel::class.java) }

    override fun ActionModel?.write(parcel: Parcel, flags: Int) {
        write(this, parcel, flags)
    }

    @JvmName("writeValue")
    fun write(value: ActionModel?, parcel: Parcel, flags: Int) {
        parcel.writeString(value?.let { ParcelGson.GSON.toJson(it, ActionModel::class.java) })
    }
}
