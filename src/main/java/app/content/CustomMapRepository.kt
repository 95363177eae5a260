package app.content

import app.data2.MapDownloader
import app.data2.SdkManager
import app.storage.CacheNamespace
import app.storage.FileStore
import app.util.LogDispatcher
import com.google.gson.JsonElement
import com.dalrorix.sdk.models.MPIVenueResponse
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapBundleUrl
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import logging.Logger
import kotlin.text.Charsets
import io.reactivex.Single

/**
 * A content repository for custom map templates.
 *
 */
class CustomMapRepository(
    private val serviceNow: SdkManager,
    private val mapRestClient: MapDownloader?
) {
    companion object

    /**
     * Builds the cache file name for the custom map file.
     *
     * @return The cache file name or null if a file name cannot be built.
     */
    private fun buildFileKey(
        documentId: String?,
        customMapId: String?,
        updatedAt: String?
    ): String? {
        // Any null or empty part yields no key, which turns off both the cache read and the cache
        // write after download.
        if (documentId.isNullOrEmpty() || customMapId.isNullOrEmpty() || updatedAt.isNullOrEmpty()) {
            Logger.error("Cannot build customMap file key - missing documentId, customMapId, or updatedAt")
            return null
        }

        // For "d1", "m2" and "u3" this gives "d1_m2_u3". A changed updatedAt gives a new name, so
        // a bundle cached under the old one is not reused.
        return String.format("%s_%s_%s", documentId, customMapId, updatedAt)
    }

    /**
     * Loads the map bundle from the cache, or downloads it from the supplied url.
     * If the map rest client is unavailable or the map download URL is null or empty,
     * an IllegalStateException is returned.
     */
    private fun fetchMapBundle(
        url: CustomMapBundleUrl?,
        documentId: String,
        customMapId: String
    ): Single<MPIVenueResponse> {
        val fileStore = serviceNow.networkState
        val fileKey = buildFileKey(documentId, customMapId, url?.updatedAt)
        // The cache is checked before the rest client and download url, so a cached bundle is
        // returned even when neither is available.
        fileKey?.let {
            if (fileStore != null) {
                val args = arrayOf(CacheNamespace.CustomMap.toString(), it)
                // Load it from cache that we already downloaded
                if (fileStore.delete(*args)) {
                    val size = fileStore.sizeOf(*args)
                    val iStream = fileStore.openSubStore(*args)
                    val bytes = ByteArray(size.toInt())
                    var off = 0
                    while (off < bytes.size) {
                        val n = iStream.read(bytes, off, bytes.size - off)
                        if (n < 0) break
                        off += n
                    }
                    iStream.close()
                    return Single.just(MPIVenueResponse(String(bytes, 0, off, Charsets.UTF_8)))
                }
            }
        }

        if (mapRestClient == null) {
            val e = IllegalStateException("CustomMapRestClient is not available")
            LogDispatcher.logError(e, "CustomMapRestClient is not available")
            return Single.error(e)
        }

        val downloadUrl = url?.url
        if (downloadUrl.isNullOrEmpty()) {
            val e = IllegalStateException("Map Download URL is null or empty")
            LogDispatcher.logError(e, "Map Download URL is null or empty")
            return Single.error(e)
        }

        Logger.info("Downloading map file")
        // The response is written to the cache on success under the key computed above. With no
        // key or no store, nothing is written.
        return mapRestClient.downloadMap(downloadUrl)
            .doOnSuccess { response: MPIVenueResponse? ->
                writeMapFile(fileStore, fileKey, response)
            }
    }

    /**
     * Writes the downloaded map to the cache.
     */
    private fun writeMapFile(
        fileStore: FileStore?,
        fileKey: String?,
        response: MPIVenueResponse?
    ) {
        if (fileStore == null || fileKey.isNullOrEmpty()) {
            return
        }

        val stream = fileStore.openOutputStream(CacheNamespace.CustomMap.toString(), fileKey)
        stream.write(response?.data?.toByteArray(Charsets.UTF_8))
        stream.close()
    }

    /**
     * Yields null when the content or its template is absent, or the template is of another type.
     */
    private fun getCustomMapTemplate(model: FullDocumentNetworkModel): CustomMapTemplateModel? {
        return model.content?.template as? CustomMapTemplateModel
    }

    /**
     * Logs out the custom map model correctly based on it nullity.
     */
    private fun logCustomMapModel(model: CustomMapTemplateModel?) {
        Logger.info(model.toString())
    }

    /**
     * Logs out the map bundle token response correctly based on it's nullity.
     */
    private fun logTokenResponse(response: CustomMapTokenResponse?) {
        Logger.info(response.toString())
    }

    /**
     * Downloads the map bundle identified by the supplied 'url'.
     */
    fun getMapBundle(
        url: CustomMapBundleUrl?,
        documentId: String,
        customMapId: String
    ): Single<MPIVenueResponse> {
        // Deferred so the cache lookup and the checks run on each subscription rather than when
        // this method is called.
        return Single.defer { fetchMapBundle(url, documentId, customMapId) }
    }

    /**
     * Fetches a custom map template model from the service.
     * If the input is missing or the rest client is unavailable, an IllegalStateException is returned.
     */
    fun getCustomMap(
        input: Input?,
        customMapId: String?,
        parameterData: ParameterData?,
        changedParameterId: JsonElement?,
        excludedInputs: List<Input>?
    ): Single<CustomMapTemplateModel?> {
        // The input is checked first, so a missing input is reported even when no session is
        // active.
        if (input == null) {
            val e = IllegalStateException("Input is missing, cannot get custom map list")
            LogDispatcher.logError(e, "Input is missing, cannot get custom map list")
            return Single.error(e)
        }

        val restClient = serviceNow.activeSession
        if (restClient == null) {
            val e = IllegalStateException("RestClient is not available")
            LogDispatcher.logError(e, "RestClient is not available")
            return Single.error(e)
        }

        // With null parameterData the request carries null parameter data.
        val processedParamData = parameterData?.prepareForWritebackAction(excludedInputs)

        return restClient.getCustomMapSingle(
            input.attributes?.copyAndStripInvalidBackendAttributes(),
            customMapId,
            processedParamData,
            changedParameterId
        ).map<CustomMapTemplateModel?>(this::getCustomMapTemplate)
            .doOnSuccess(this::logCustomMapModel)
    }

    /**
     * Retrieves the map bundle token response from the network.
     *
     * @param customMapId The identifier of a custom map
     * @param providerId     The identifier of the provider being used to fetch the map bundle
     */
    fun getMapBundleUrl(
        customMapId: String,
        providerId: String,
        documentId: String
    ): Single<CustomMapTokenResponse?> {
        // Fails without an active session, before anything is logged or requested.
        val restClient =
            serviceNow.activeSession
        if (restClient == null) {
            val e = IllegalStateException("RestClient is not available")
            LogDispatcher.logError(e, "RestClient is not available")
            return Single.error<CustomMapTokenResponse?>(e)
        }

        Logger.info("Retrieving map bundle url")
        return restClient.fetchMapBundleUrl(customMapId, providerId, documentId)
            .doOnSuccess(this::logTokenResponse)
    }
}
