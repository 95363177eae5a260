package mapprovider

import app.map.annotation.MapViewOptions
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Makes the options of an instance's indoor map view for a template. Written from its callers
 * (IndoorMapUiModule, MapViewProviderImpl): no file holds it.
 */
interface MapViewOptionsFactory {
    fun create(
        instanceUrl: String,
        templateModel: IndoorMapTemplateModel,
        mainColor: String?,
    ): Result<MapViewOptions>
}
