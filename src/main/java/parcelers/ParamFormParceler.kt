package parcelers

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel

/**
 * Parcels a form, policies and symbols included, as its JSON text; null stays null.
 */
object ParamFormParceler {

    fun write(form: ParamFormNetworkModel?, parcel: Parcel, flags: Int) {
        parcel.writeString(form?.let { ParcelGson.GSON.toJson(it) })
    }

    fun read(parcel: Parcel): ParamFormNetworkModel? =
        parcel.readString()?.let { ParcelGson.GSON.fromJson(it, ParamFormNetworkModel::class.java) }
}
