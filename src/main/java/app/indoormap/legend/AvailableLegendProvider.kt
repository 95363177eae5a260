/*
 * Supplies the map legend entry for available space: a localized title read through the Context
 * plus a drawable resource icon, built as a new model on each getSettings call.
 */
package app.indoormap.legend

import android.content.Context
import app.maplegend.ImageType
import app.maplegend.MapLegendUiModel
import com.zennetec.requestor.mam.intune.R

class AvailableLegendProvider(
    private val context: Context
) : ConfigProvider {

    override fun getSettings(): MapLegendUiModel {
        return MapLegendUiModel(
            title = context.getString(R.string.indoor_map_map_legend_available_title),
            imageType = ImageType.DrawableResource(
                resource = R.drawable.ic_available_space
            )
        )
    }
}
