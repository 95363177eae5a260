/*
 * Resolves a universal-link URL through the REST client into a destination screen. Each response
 * flows through analytics tracking, then document caching, then screen creation, in that order. A
 * null URL, a null client, a response without a document, or a factory that returns null each
 * yields an error Maybe with the localized invalid-link message. The code's own branches never
 * complete empty.
 */
package app.deeplink

import android.content.res.Resources
import app.data2.RestClient
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import io.reactivex.Maybe

/**
 * This Repository is responsible for the following steps:
 *  1. Call endpoint to get the parsed universal link
 *  2. Hand the response to the [DocumentRepository]
 *  3. Build [DestinationScreen] from the response
 */
class UniversalLinkRepository(
    private val restClient: RestClient?,
    private val documentRepository: DocumentRepository,
    private val resources: Resources,
    private val analytics: AnalyticsTracker?
) {
    fun openUniversalLink(url: String?): Maybe<DestinationScreen> {
        val apiResponse = url?.let { url ->
            restClient?.getUniversalLinkDocument(url)?.map { response ->
                trackScreenOpened(response.fullDocumentNetworkModel, url)
                response
            }?.map { response ->
                applyContextToResponse(response)
            }?.flatMapMaybe { response ->
                createDestinationScreen(response)
            }
        }
        // The elvis covers both a null url and a null restClient, since either makes the chain
        // null.
        return apiResponse ?: buildInvalidLinkError()
    }

    private fun trackScreenOpened(
        fullDocumentNetworkModel: FullDocumentNetworkModel?,
        originatingLink: String
    ) {
        // A missing document is tracked with an empty id.
        val id = fullDocumentNetworkModel?.id.orEmpty()
        // For example, a FORM template is tracked as "Form", while a null model or any other type
        // gives "Unknown".
        val type = when (fullDocumentNetworkModel?.content?.template?.type) {
            TemplateType.URL -> "Browser"
            TemplateType.FORM -> "Form"
            TemplateType.LIST -> "List"
            else -> "Unknown"
        }

        val properties = HashMap<String, String>().apply {
            put(AnalyticsTracker.PropertyKey.ULINK_SCREEN_TYPE.keyString, type)
            put(AnalyticsTracker.PropertyKey.ULINK_SCREEN_ID.keyString, id)
            put(AnalyticsTracker.PropertyKey.ULINK_ORIGINATING_LINK.keyString, originatingLink)
        }
        // With no tracker, the event is skipped and the chain continues normally.
        analytics?.addEvent(
            AnalyticsTracker.EventName.UNIVERSAL_LINK_SCREEN_OPENED.eventString,
            properties
        )
    }

    private fun createDestinationScreen(
        response: UniversalLinkDocumentResponse
    ): Maybe<DestinationScreen> {
        val context = response.context
        val fullDocumentModel = response.fullDocumentNetworkModel
        return if (fullDocumentModel != null) {
            val destination = DestinationFactory.createFromUniversalLink(
                fullDocumentModel,
                context?.toString()
            )
            // A null result from the factory becomes the same invalid-link error as a missing
            // document.
            destination?.let { Maybe.just(it) } ?: buildInvalidLinkError()
        } else {
            buildInvalidLinkError()
        }
    }

    private fun buildInvalidLinkError(): Maybe<DestinationScreen> {
        return Maybe.error(
            Throwable(resources.getString(R.string.err_invalid_deep_link_message))
        )
    }

    private fun applyContextToResponse(
        response: UniversalLinkDocumentResponse
    ): UniversalLinkDocumentResponse {
        val context = response.context
        val documentModel = response.fullDocumentNetworkModel
        // Caching runs before the destination is built. A document can therefore be cached even
        // when screen creation then fails, and a null model is passed on as is.
        documentRepository.cacheDocument(
            documentModel,
            null,
            context?.toString()
        )
        return response
    }
}
