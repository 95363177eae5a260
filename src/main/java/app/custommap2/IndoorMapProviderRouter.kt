/*
 * Turns a custom map template into a map fragment shown in a container. showCustomMap asks the
 * repository to resolve a provider type from the template, then loadFragment asks the report
 * factory for that provider's fragment and swaps it into the container. A template whose provider
 * comes back as Unresolved is shown with the DalroRix fragment instead, while any other resolution
 * failure is returned as a failed Result rather than thrown.
 */
package app.custommap2

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.custommap.CustomMapFragment
import app.map.provider.MapProviderFailure
import app.map.provider.MapTemplateRepository
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import indoormap.fentelin.ReportFactory
import indoormap.fentelin3.IndoorMapFentelinFragment

/**
 * Chooses a map provider from the template and shows its fragment. An unresolved provider falls
 * back to DalroRix.
 */
class IndoorMapProviderRouter(
    private val indoorMapPropertyParser: MapTemplateRepository,
    private val indoorMapFragmentFactory: ReportFactory
) : CustomMapLauncher {
    /**
     * Returns the factory's failure unchanged when no fragment is built, and turns an exception
     * thrown during the transaction into a failure. Success carries Unit and only means the
     * replace was committed, which FragmentManager runs later, not that the fragment is already
     * attached.
     */
    private fun loadFragment(
        mapProviderType: MapProviderType,
        fragmentManager: FragmentManager,
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String,
        params: List<ParamValue<*>>?,
        modality: String,
        @IdRes containerId: Int
    ): Result<Unit> {
        // Each branch pairs the built fragment with a tag, the simple class name of the fragment
        // class tied to that provider, so the shown fragment can later be found with
        // findFragmentByTag.
        val (result, tag) = when (mapProviderType) {
            // DalroRix builds its report without the template. Only ServiceNow passes it through.
            MapProviderType.DalroRix -> (indoorMapFragmentFactory.createReport(
                documentId,
                params,
                modality
            ) as Result<Fragment>) to CustomMapFragment::class.java.simpleName

            MapProviderType.ServiceNow -> (indoorMapFragmentFactory.createCustomMapReport(
                customMapTemplateModel,
                documentId,
                params,
                modality
            ) as Result<Fragment>) to IndoorMapFentelinFragment::class.java.simpleName
        }

        // replace first removes any fragment already in containerId, so repeated calls leave one
        // map fragment in the container.
        return result.mapCatching { fragment ->
            fragmentManager
                .beginTransaction()
                .replace(containerId, fragment, tag)
                .commit()
        }
    }

    override fun showCustomMap(
        fragmentManager: FragmentManager,
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String,
        params: List<ParamValue<*>>?,
        documentContext: String,
        @IdRes containerId: Int
    ): Result<*> {
        // documentContext is passed on as the factory's modality argument. A resolved provider
        // ends in loadFragment's own Result, and its failures are passed back as they are rather
        // than turned into the generic IllegalStateException.
        return (indoorMapPropertyParser.render(customMapTemplateModel) as Result<MapProviderType>)
            .mapCatching { mapProviderType ->
                return loadFragment(
                    mapProviderType = mapProviderType,
                    fragmentManager = fragmentManager,
                    customMapTemplateModel = customMapTemplateModel,
                    documentId = documentId,
                    params = params,
                    modality = documentContext,
                    containerId = containerId
                )
            }.getOrElse { throwable ->
                // A resolved provider returns from inside mapCatching, so only failures get here
                when (throwable) {
                    // Only the Unresolved failure gets the fallback. Any other error from render
                    // is replaced by an IllegalStateException that does not keep the original
                    // throwable as its cause.
                    MapProviderFailure.Unresolved -> loadFragment(
                        mapProviderType = MapProviderType.DalroRix,
                        fragmentManager = fragmentManager,
                        customMapTemplateModel = customMapTemplateModel,
                        documentId = documentId,
                        params = params,
                        modality = documentContext,
                        containerId = containerId
                    )

                    else -> Result.failure(
                        IllegalStateException("Failed to conduct to map provider")
                    )
                }
            }
    }
}
