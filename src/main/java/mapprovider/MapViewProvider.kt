package mapprovider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Creates the map view for an indoor map template.
 */
interface MapViewProvider {
    fun createMapView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        templateModel: IndoorMapTemplateModel,
    ): Result<MapViewProviderResult>
}
