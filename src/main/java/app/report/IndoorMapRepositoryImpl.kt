/*
 * Implements ReportDataSource by fetching floor lists and custom map templates through restClient.
 * Each method builds a reactive call from its arguments, runs it under withContext(ioDispatcher)
 * and suspends until that call reports one result. The result is mapped to the return type, and
 * any error is returned as Result.failure rather than thrown.
 */
package app.report

import app.data2.RestClient
import indoormap.api.ApiCallHandler
import indoormap.api.IndoorMapApi
import app.reservation.FloorListResponse
import app.reservation.FloorListResponse.Companion.toFloorListResponse
import app.reservation.FloorsListRequest
import com.google.gson.JsonElement
import com.zennetec.mobilesky.utils.applySingleSchedulers
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * IndoorMapRepositoryImpl is the data source implementation that delegates calls
 * to the RestClient for indoor map operations.
 * This implementation handles API communication with the backend.
 */
class IndoorMapRepositoryImpl(
    private val indoorMapApi: IndoorMapApi,
    private val restClient: RestClient,
    private val apiCallHandler: ApiCallHandler,
    private val ioDispatcher: CoroutineDispatcher,
) : ReportDataSource {

    /**
     * Every field of getRequest is passed to getReferenceListSingle in a fixed order, so that
     * order must match the client's parameter list.
     */
    override suspend fun fetchReportDocument(getRequest: FloorsListRequest): Result<FloorListResponse> {
        val getCall = restClient.getReferenceListSingle(
            getRequest.paginationContext,
            getRequest.attributes,
            getRequest.dependentValue,
            getRequest.searchQueryString,
            getRequest.context,
            getRequest.parameterData,
            getRequest.buttonId,
            getRequest.currentValue,
            getRequest.filterParams,
            getRequest.screenId,
            getRequest.groupId
        )

        // Errors are delivered as a failed Result instead of being thrown
        return withContext(ioDispatcher) {
            // The coroutine stays suspended until the subscription calls its success or error
            // callback. An exception thrown by toFloorListResponse inside map also reaches the
            // error callback, so it too returns as Result.failure.
            suspendCancellableCoroutine { continuation ->
                val disposable = getCall.applySingleSchedulers()
                    .map { response ->
                        response.toFloorListResponse()
                    }
                    .subscribe(
                        { floorList ->
                            continuation.resume(Result.success(floorList))
                        },
                        { error ->
                            continuation.resume(Result.failure(error))
                        }
                    )
                // If the calling coroutine is cancelled while waiting, the subscription is
                // disposed so the request's callbacks stop.
                continuation.invokeOnCancellation { disposable.dispose() }
            }
        }
    }

    override suspend fun buildCustomMap(
        attributes: Input?,
        component: String?,
        parameterData: ParameterData?,
        templateCacheItem: JsonElement?,
        parameterInputs: List<Input>?
    ): Result<CustomMapTemplateModel> {
        // When parameterData is null, the safe call yields null and null is sent to
        // getCustomMapSingle.
        val parameterDataTransformed = parameterData?.prepareForWritebackAction(parameterInputs)

        // A null attributes, or a null inner attributes list, likewise sends null instead of a
        // stripped copy.
        val attributesStripped = attributes?.attributes?.copyAndStripInvalidBackendAttributes()

        val getCall = restClient.getCustomMapSingle(
            attributesStripped,
            component,
            parameterDataTransformed,
            templateCacheItem
        )

        return withContext(ioDispatcher) {
            // If response.template is not a CustomMapTemplateModel, the cast throws inside map,
            // and the caller receives Result.failure holding a ClassCastException.
            suspendCancellableCoroutine { continuation ->
                val disposable = getCall.applySingleSchedulers()
                    .map { response ->
                        response.template as CustomMapTemplateModel
                    }
                    .subscribe(
                        { templateData ->
                            continuation.resume(Result.success(templateData))
                        },
                        { error ->
                            continuation.resume(Result.failure(error))
                        }
                    )
                // As in fetchReportDocument, cancelling the coroutine disposes the pending
                // subscription.
                continuation.invokeOnCancellation { disposable.dispose() }
            }
        }
    }
}
