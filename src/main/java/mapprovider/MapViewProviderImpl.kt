package mapprovider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthHeader
import app.indoormap.style.Resolver
import app.map.annotation.AuthToken
import app.map.annotation.MapViewAuthProvider
import app.map3.IndoorMapView
import app.repository.ContentRepository
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType

/**
 * Written from its callers (IndoorMapUiModule.createMapViewProvider): no file holds it. A template
 * of the instance's own maps gets an IndoorMapView on the instance's URL, whose REST client takes
 * its tokens from the app's token provider; a venue SDK template gets the venue view.
 */
class MapViewProviderImpl(
    private val baseUrl: String,
    private val authTokenProvider: ContentRepository,
    private val indoorMapColorFactory: Resolver,
    private val mapViewOptionsFactory: MapViewOptionsFactory,
    private val mapViewUUIDProvider: MapViewUUIDProvider,
) : MapViewProvider {

    private val authCallback = object : MapViewAuthProvider {
        override suspend fun authenticate(): Result<AuthToken> =
            authTokenProvider.getToken().map { AuthToken.Access(it) }

        override suspend fun authenticateDevice(): Result<AuthHeader> =
            authTokenProvider.getDeviceToken()

        override suspend fun refresh(): Result<Unit> =
            authTokenProvider.refreshToken()
    }

    override fun createMapView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        templateModel: IndoorMapTemplateModel,
    ): Result<MapViewProviderResult> = when (templateModel.mapProvider) {
        MapProviderType.DalroRix -> Result.success(MapViewProviderResult.DalroRixView)
        MapProviderType.ServiceNow ->
            mapViewOptionsFactory.create(baseUrl, templateModel, indoorMapColorFactory.resolve().getOrNull())
                .mapCatching { options ->
                    MapViewProviderResult.ServiceNowView(
                        IndoorMapView(context, options, lifecycleOwner, authCallback, mapViewUUIDProvider.newKey())
                    )
                }
    }
}
