/*
 * Implements the indoor-map repository over HTTP against one instance URL. Each fetch builds a URL
 * with newUrlBuilder, which adds icon parameters. It then enqueues the request on the shared
 * OkHttpClient from the companion and suspends until the matching callback class resumes it with a
 * Result; initialize passes a plain callback instead. That client is cached for all Remote
 * objects, keyed only by instance URL. It carries AuthHeaderInterceptor and an authenticator that
 * refreshes the token and retries after a 401. Response bodies are parsed with this class's gson,
 * which each callback reads through the Remote it is given.
 */
package com.zennetec.indoormap.repository

import app.indoormap.domain.Campus
import app.indoormap.domain.DirectionMode
import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapItem
import app.indoormap.domain.MapNode.MapCampus
import app.indoormap.domain.MapNode.MapPlace
import app.map.annotation.MapViewAuthProvider
import app.map.annotation.MapViewOptions
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.internal.typeadapters.RuntimeTypeAdapterFactory
import com.zennetec.indoormap.data.model.CampusResultEntity
import com.zennetec.indoormap.data.model.DirectionBody
import com.zennetec.indoormap.data.model.FloorBody
import com.zennetec.indoormap.data.model.GeojsonLayerEntity
import com.zennetec.indoormap.data.model.GetOneBody
import com.zennetec.indoormap.data.model.InitializationBody
import com.zennetec.indoormap.data.model.LayerEntity
import com.zennetec.indoormap.data.model.MapBuildingEntity
import com.zennetec.indoormap.data.model.MapCampusEntity
import com.zennetec.indoormap.data.model.MapFloorEntity
import com.zennetec.indoormap.data.model.MapObjectEntity
import com.zennetec.indoormap.data.model.MapPlaceEntity
import com.zennetec.indoormap.data.model.RasterLayerEntity
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.TimeUnit

/**
 * iconScale feeds the icon_scale and icon_size query parameters of every URL, and unit is sent
 * only in the directions request body.
 */
class Remote(
    val instanceUrl: String,
    val authCallback: MapViewAuthProvider?,
    private val iconScale: Float,
    private val unit: String
) : IndoorMapRepository {
    /**
     * Paths are appended directly to instanceUrl, so a trailing slash on instanceUrl gives a
     * double slash. The campus and floor paths also get a sys_id appended as a path segment.
     */
    private val initPath = "/api/sn_map_core/sdk/init"
    val campusPath = "/api/sn_map_core/sdk/campus"
    val floorPath = "/api/sn_map_core/sdk/floor"
    val objectPath = "/api/sn_map_core/sdk/get_one"
    val directionsPath = "/api/sn_map_core/directions"

    /**
     * Polymorphic entities are picked by a discriminator field in the JSON. An object with
     * "object_class": "Place" becomes a MapPlaceEntity, and a layer with "content_type": "geojson"
     * becomes a GeojsonLayerEntity. FeatureCollection values are handed to the Mapbox parser
     * through FeatureCollectionDeserializer.
     */
    internal val gson = GsonBuilder()
        .registerTypeAdapter(FeatureCollection::class.java, FeatureCollectionDeserializer())
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory
                .of(MapObjectEntity::class.java, "object_class")
                .registerSubtype(MapCampusEntity::class.java, "Campus")
                .registerSubtype(MapBuildingEntity::class.java, "Building")
                .registerSubtype(MapPlaceEntity::class.java, "Place")
                .registerSubtype(MapFloorEntity::class.java, "Floor")
        )
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory
                .of(LayerEntity::class.java, "content_type")
                .registerSubtype(
                    RasterLayerEntity::class.java, "raster_tiles"
                )
                .registerSubtype(
                    GeojsonLayerEntity::class.java, "geojson"
                )
        )
        .setPrettyPrinting()
        .create()

    /*
     * Delivers the InitializationBody, or the error, to the callback.
     */
    override fun initialize(
        mapViewOptions: MapViewOptions,
        callback: (InitializationBody?, Exception?) -> Unit
    ) {
        // If the URL does not parse, urlBuilder is null, so every ?. call below is skipped and no
        // request is sent.
        val urlBuilder = newUrlBuilder("$instanceUrl$initPath")
            ?.addQueryParameter("view_type_id", mapViewOptions.viewTypeId)
        // Each centering id is added only when it is set.
        mapViewOptions.centerOnCampusId?.let {
            urlBuilder?.addQueryParameter("center_on_campus_id", it)
        }
        mapViewOptions.centerOnBuildingId?.let {
            urlBuilder?.addQueryParameter("center_on_building_id", it)
        }
        mapViewOptions.centerOnFloorId?.let {
            urlBuilder?.addQueryParameter("center_on_floor_id", it)
        }
        mapViewOptions.centerOnPlaceId?.let {
            urlBuilder?.addQueryParameter("center_on_place_id", it)
        }

        // campus_id repeats once per id. For example, ids a and b give campus_id=a&campus_id=b.
        mapViewOptions.campusesIds?.forEach {
            urlBuilder?.addQueryParameter("campus_id", it)
        }
        urlBuilder?.addQueryParameter("instance_url", instanceUrl)
        if (urlBuilder != null) {
            val request = Request.Builder().url(urlBuilder.build())
                .build()

            val client = getOrCreateClient(authCallback, instanceUrl)
            val call = client.newCall(request)
            // The outcome arrives on an OkHttp thread through InitializationCallback, not on the
            // caller's thread.
            FirebasePerfOkHttpClient.enqueue(call, InitializationCallback(callback, this))
        }
    }

    /*
     * @returns GetOneBody for the requested object
     */
    override suspend fun fetchObject(
        viewTypeId: String,
        sysId: String,
        objectClass: String
    ): Result<GetOneBody> {
        val urlBuilder = newUrlBuilder("$instanceUrl$objectPath")
            ?.addQueryParameter("view_type_id", viewTypeId)
            ?.addQueryParameter("sys_id", sysId)
            ?.addQueryParameter("object_class", objectClass)

        val result = if (urlBuilder != null) {
            val request = Request.Builder().url(urlBuilder.build())
                .build()

            // Suspends the caller until ObjectCallback resumes the continuation from onFailure or
            // onResponse.
            suspendCoroutine<Result<GetOneBody>> { callback ->
                val client = getOrCreateClient(authCallback, instanceUrl)
                val call = client.newCall(request)
                FirebasePerfOkHttpClient.enqueue(call, ObjectCallback(callback, this))
            }
        } else null
        // An unparseable URL is reported as a failed Result with IllegalArgumentException rather
        // than thrown.
        return result ?: Result.failure(IllegalArgumentException("Invalid url given"))
    }

    /*
     * @returns Campus built from the fetched campus result
     */
    override suspend fun fetchCampusResponse(viewTypeId: String, campusSysId: String): Result<Campus> {
        // campusSysId goes into the path before parsing, so a value that makes the URL invalid
        // leads to the failure below.
        val urlBuilder = newUrlBuilder("$instanceUrl$campusPath/$campusSysId")
            ?.addQueryParameter("view_type_id", viewTypeId)

        val result = if (urlBuilder != null) {
            val request = Request.Builder().url(urlBuilder.build()).build()
            suspendCoroutine<Result<CampusResultEntity>> { callback ->
                val client = getOrCreateClient(authCallback, instanceUrl)
                val call = client.newCall(request)
                FirebasePerfOkHttpClient.enqueue(call, CampusCallback(callback, this))
            }
        } else null
        // mapCatching converts the entity's result into a Campus. An exception from
        // Campus.fromEntity becomes a failure, and an earlier failure passes through unchanged.
        return (result ?: Result.failure(IllegalArgumentException("Invalid url given")))
            .mapCatching { Campus.fromEntity(it.result) }
    }

    override suspend fun fetchFloorResponse(viewTypeId: String, floorSysId: String): Result<FloorBody> {
        val urlBuilder = newUrlBuilder("$instanceUrl$floorPath/$floorSysId")?.addQueryParameter(
            "view_type_id",
            viewTypeId
        )

        val result = if (urlBuilder != null) {
            val request = Request.Builder().url(urlBuilder.build()).build()
            suspendCoroutine<Result<FloorBody>> { callback ->
                val client = getOrCreateClient(authCallback, instanceUrl)
                FirebasePerfOkHttpClient.enqueue(client.newCall(request), FloorCallback(callback, this))
            }
        } else null
        // The null case means the floor URL did not parse.
        return result
            ?: Result.failure(IllegalArgumentException("Failed to get UrlBuilder. UrlBuilder was null."))
    }

    /**
     * @param [from] [MapCoordinate] or [MapPlace]
     * @param [to] [MapCoordinate] or [MapPlace]
     */
    override suspend fun fetchDirection(
        campus: MapCampus,
        mode: DirectionMode,
        from: MapItem,
        to: MapItem
    ): Result<DirectionBody> {
        // Unlike the other fetches, directions send no view_type_id. The query carries only the
        // icon parameters, and the payload is a JSON POST body.
        val urlBuilder = newUrlBuilder("$instanceUrl$directionsPath")
        val reqMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body is built even when the URL is invalid, but it is sent only when urlBuilder is
        // non-null.
        val jsonBody = buildDirectionBody(campus.sysId, mode.sysId, from.toEndpointJson(), to.toEndpointJson())

        val reqBody = jsonBody.toRequestBody(reqMediaType)
        val result = if (urlBuilder != null) {
            val request = Request.Builder().url(urlBuilder.build()).post(reqBody).build()
            // DirectionCallback resumes this continuation once with the parsed DirectionBody or a
            // failure.
            suspendCoroutine<Result<DirectionBody>> {
                FirebasePerfOkHttpClient.enqueue(
                    getOrCreateClient(authCallback, instanceUrl).newCall(request),
                    DirectionCallback(it, this)
                )
            }
        } else null
        return result ?: Result.failure(IllegalArgumentException("Invalid url given"))
    }

    /**
     * Serializes a payload of the form
     * {"campus":{"sys_id":…},"direction_mode":{"sys_id":…},"from":…,"to":…,"unit":…}. Gson's
     * JsonObject.add stores a null endpoint as JSON null, so an unsupported MapItem is sent as
     * "from": null.
     */
    private fun buildDirectionBody(
        campusSysId: String,
        modeSysId: String,
        from: JsonObject?,
        to: JsonObject?
    ) = JsonObject()
        .apply {
            val campus = JsonObject()
            campus.addProperty("sys_id", campusSysId)
            add("campus", campus)

            val directionMode = JsonObject()
            directionMode.addProperty("sys_id", modeSysId)
            add("direction_mode", directionMode)

            add("from", from)

            add("to", to)

            addProperty("unit", unit)
        }.toString()

    /***
     * Provide a builder with some defaults injected into it.
     */
    private fun newUrlBuilder(url: String): HttpUrl.Builder? {
        // With iconScale 1.5, this adds icon_scale=1.5 and icon_size=45.0, the size being
        // iconScale times 30. It returns null when the URL cannot be parsed, and each caller
        // checks for that.
        return url.toHttpUrlOrNull()?.newBuilder()?.apply {
            addQueryParameter("icon_scale", iconScale.toString())
            addQueryParameter("icon_size", (iconScale * 30f).toString())
        }
    }

    /**
     * A place is encoded as {"place":{"sys_id":…}}, and a coordinate as
     * {"coordinates":{"latitude":…,"longitude":…,"floor":{"sys_id":…}}}. The floor is written as
     * JSON null when absent, and any other MapItem yields null.
     */
    private fun MapItem.toEndpointJson(): JsonObject? {
        return when (this) {
            is MapPlace -> JsonObject()
                .apply {
                    val place = JsonObject()
                    place.addProperty("sys_id", sysId)
                    add("place", place)
                }

            is MapCoordinate -> JsonObject().apply {
                val coordinates = JsonObject()
                coordinates.addProperty("latitude", latitude)
                coordinates.addProperty("longitude", longitude)

                val floorJson = floor?.let {
                    JsonObject()
                        .apply {
                            addProperty("sys_id", it.sysId)
                        }
                }
                coordinates.add("floor", floorJson)

                add("coordinates", coordinates)
            }

            else -> null
        }
    }

    /**
     * State here is shared by every Remote in the process: one OkHttpClient and the instance URL
     * it was built for.
     */
    companion object {
        private var client: OkHttpClient? = null
        private var cachedInstanceUrl: String? = null

        /**
         * Throws IllegalStateException when there is no authCallback or authenticate() returns a
         * failed Result. AuthHeaderInterceptor turns that into an IOException, and
         * requestWithRefreshedToken turns it into a null retry.
         */
        internal suspend fun authorizationHeader(authCallback: MapViewAuthProvider?): String {
            val authToken = authCallback?.authenticate()
            if (authToken == null || !authToken.isSuccess) {
                throw (IllegalStateException("AuthCallback and Authorization Token must not be null"))
            }

            return authToken.getOrThrow().toHeaderValue()
        }

        private fun refreshTokenIfAuthFails(
            builder: OkHttpClient.Builder,
            authCallback: MapViewAuthProvider?,
            instanceUrl: String
        ): OkHttpClient.Builder {
            // OkHttp calls the authenticator after a 401 response. Returning a Request retries
            // with it, and returning null passes the 401 to the caller.
            builder.authenticator { route, response ->
                requestWithRefreshedToken(instanceUrl, authCallback, route, response)
            }
            return builder
        }

        private fun addAuthHeader(
            builder: OkHttpClient.Builder,
            authCallback: MapViewAuthProvider?,
            instanceUrl: String
        ): OkHttpClient.Builder {
            // Registered as an application interceptor, so it runs once per call before the
            // network layer and adds the headers only to instance URLs.
            builder.addInterceptor(
                AuthHeaderInterceptor(
                    instanceUrl, authCallback
                )
            )
            return builder
        }

        private fun applyTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // Connects and writes time out after 10 seconds, and reads after 30.
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.writeTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            return builder
        }

        private fun requestWithRefreshedToken(
            instanceUrl: String, authCallback: MapViewAuthProvider?, route: Route?, response: Response
        ): Request? {
            // If we've failed 3 times, give up.
            if (countPriorResponses(response) >= 3) {
                return null
            }
            // Only instance requests are refreshed; a 401 from any other host is returned as it
            // is.
            return if (!response.request.url.toString().contains(instanceUrl)) null
            else try {
                // The authenticator is a synchronous OkHttp callback, while refresh and
                // authorizationHeader suspend. runBlocking therefore blocks the OkHttp thread
                // until both finish, with refresh first so the header uses the new token.
                runBlocking {
                    authCallback?.refresh()
                    val header = authorizationHeader(authCallback)
                    // header() replaces the Authorization value set by AuthHeaderInterceptor
                    // instead of adding a second one. The retry does not pass through application
                    // interceptors again, so the other headers of the original request are kept as
                    // they are.
                    response.request.newBuilder()
                        .header(
                            "Authorization", header
                        ).build()
                }
            } catch (e: IllegalStateException) {
                // A missing callback or a failed token ends the retries, and the 401 reaches the
                // caller.
                null
            }
        }

        // Counts the given response together with all responses that came before it.
        private fun countPriorResponses(response: Response?): Int {
            // Trace: the first 401 has no prior response and counts 1, and the second counts 2.
            // The third counts 3 and stops the retries, so at most two refreshed retries follow
            // the original request.
            var result = 1
            var prior = response?.priorResponse
            while (prior != null) {
                result++
                prior = prior.priorResponse
            }
            return result
        }

        /**
         * Synchronized on the companion, so concurrent calls cannot build two clients at once.
         * Only a change of instanceUrl causes a rebuild, so the authCallback captured by the
         * interceptor and the authenticator stays that of the first caller for that URL.
         */
        @Synchronized
        fun getOrCreateClient(authCallback: MapViewAuthProvider?, instanceUrl: String): OkHttpClient {
            val current = client
            return if (current == null || instanceUrl != cachedInstanceUrl) {
                cachedInstanceUrl = instanceUrl
                // Each helper changes the builder it is given and returns that same builder, so
                // the calls nest into one chain before build().
                val created = applyTimeouts(
                    refreshTokenIfAuthFails(
                        addAuthHeader(
                            builder = OkHttpClient.Builder(), authCallback = authCallback, instanceUrl = instanceUrl
                        ), authCallback, instanceUrl
                    )
                ).build()
                client = created
                created
            } else current
        }
    }
}
