/*
 * Turns server document JSON into the string or typed forms the client uses. When the version
 * provider reports V2, each adapt call wraps the input in a JavaScript expression, runs it through
 * the script evaluator in the mobile client environment, decodes the output with Gson as a string,
 * then parses that string into the target model. Otherwise the input is parsed directly, or
 * returned as is for plain documents. Each script run is wrapped in start and end tracking calls,
 * and conversion errors are logged but still passed on to subscribers.
 */
package app.data2

import app.analytics.trace.TraceAttribute
import logging.Logger
import app.rest.tracking.ApiVersion
import app.scripts.ScriptEnvironmentType
import app.scripts.ScriptEvaluator
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.GetSelreVanItemsResponse
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Provider

class DocumentDataAdapter constructor(
        private val scriptRepository: ScriptEvaluator,
        private val gson: Gson,
        private val documentVersionProvider: Provider<ApiVersion?>,
        private val apiPerformanceTracker: AnalyticsTracker
) : RestClient.DocumentConverter {

    /**
     * asString is the value sent as the tracking Type attribute when a conversion starts; the enum
     * name itself appears only in the debug log.
     */
    enum class ConversionTarget(val asString: String) {
        V2_TO_V1_DOCUMENT_CONVERSION("V2ToV1DocumentConversion"),
        V2_TO_V1_DOCUMENT_OFFLINE_CONVERSION("V2ToV1DocumentOfflineConversion"),
        V2_GROUPS_CONVERSION("V2GroupsConversion"),
        V2_GROUPS_CONVERSION_OFFLINE("V2GroupsConversionOffline"),
        V2_SECTION_INITIALIZE_CONVERSION("V2SectionInitializeConversion"),
        V2_ALP_INITIALIZE_CONVERSION("V2AlpInitializeConversion"),
        V2_REFERENCE_LIST("V2ReferenceListConversion")
    }

    companion object


    /**
     * json is inserted unquoted into the script, so it must be valid JSON text. The two group
     * targets fall to the empty script. Their scripts are built in adaptGroups and
     * loadOfflineGroup, so only the targets listed here may go through convertFromV2.
     */
    private fun convertDocument(json: String, targetType: ConversionTarget) = when (targetType) {
        ConversionTarget.V2_TO_V1_DOCUMENT_CONVERSION -> "JSON.stringify(V2Transform.parseDocument($json))"
        ConversionTarget.V2_TO_V1_DOCUMENT_OFFLINE_CONVERSION -> "JSON.stringify(V2Transform.parseDocumentOffline($json))"
        ConversionTarget.V2_SECTION_INITIALIZE_CONVERSION -> "JSON.stringify(V2Transform.sectionInitialize($json))"
        ConversionTarget.V2_ALP_INITIALIZE_CONVERSION -> "JSON.stringify(V2Transform.sectionInitialize($json))"
        ConversionTarget.V2_REFERENCE_LIST -> "JSON.stringify(V2Transform.parseReferenceList($json))"
        else -> ""
    }

    /**
     * Couples script building with evaluation; adaptGroups and loadOfflineGroup skip this and call
     * convertWith with their own scripts because those take extra arguments.
     */
    private fun convertFromV2(json: String, targetType: ConversionTarget): Single<String> = convertWith(targetType, convertDocument(json, targetType))


    private fun convertWith(targetType: ConversionTarget, script: String): Single<String> {
        Logger.debug("DataAdapter: convert $targetType")

        // The start event fires when the evaluator's Single is subscribed, and doFinally sends the
        // end event after success, error or disposal, so each subscription records one start and
        // one end.
        return scriptRepository.evaluateScript(ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS, script)
                .doOnSubscribe { logConversionStart(targetType, it) }
                .doFinally { logConversionEnd() }
                .flatMap { parseConvertedJson(it) }
    }

    private fun logConversionStart(targetType: ConversionTarget, disposable: Disposable?) {
        apiPerformanceTracker.trackApiStart(
                "adaptDocument",
                mapOf(TraceAttribute.Type to targetType.asString)
        )
    }

    private fun logConversionEnd() {
        apiPerformanceTracker.trackScreen("adaptDocument")
    }

    /**
     * Gson exceptions thrown here run inside flatMap, so they become errors of the returned Single
     * rather than escaping to the caller.
     */
    private fun parseConvertedJson(json: String): Single<String> {
        val convertedDocument = gson.fromJson(json, String::class.java)
        Logger.debug("DataAdapter: json converted successfully")
        return Single.just(convertedDocument)
    }

    private fun parseAlpFeeds(json: String): Single<AlpFeeds> {
        return Single.just(gson.fromJson(json, AlpFeeds::class.java))
    }

    private fun parseSectionItems(json: String): Single<GetSelreVanItemsResponse> {
        return Single.just(gson.fromJson(json, GetSelreVanItemsResponse::class.java))
    }

    private fun parseReferenceList(json: String): Single<ParameterReferenceListResponse> {
        return Single.just(gson.fromJson(json, ParameterReferenceListResponse::class.java))
    }

    private fun parseGroups(json: String): Single<SGVGroup<ListTemplateItem?>> {
        // The TypeToken keeps the ListTemplateItem type argument, which SGVGroup::class.java alone
        // would lose to erasure.
        val groupTypeToken = object : TypeToken<SGVGroup<ListTemplateItem?>?>() {}
        return Single.just(gson.fromJson(json, groupTypeToken.type))
    }

    private fun logConversionError(e: Throwable?) {
        Logger.error("DataAdapter: convert error, " + e?.message)
    }

    // Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
    private fun escapeJsLiteral(value: String): String =
            value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    /**
     * The provider is read on every adapt call, so a version change takes effect on the next call
     * without rebuilding the adapter.
     */
    private val isV2Enabled: Boolean
        get() = documentVersionProvider.get() == ApiVersion.V2

    /**
     * With V2 off the string passes through untouched and no script or tracking runs; with V2 on
     * only the string conversion runs, with no typed parse afterwards.
     */
    override fun adaptDocument(jsonElement: String): Single<String> {
        return if (isV2Enabled) convertFromV2(jsonElement, ConversionTarget.V2_TO_V1_DOCUMENT_CONVERSION)
                .doOnError { logConversionError(it) }
        else Single.just(jsonElement)
    }

    override fun adaptSectionItems(element: JsonElement?): Single<GetSelreVanItemsResponse> {
        // A null element becomes the text null through Kotlin's nullable toString, and that text
        // is what the script or Gson receives.
        return if (isV2Enabled) convertFromV2(element.toString(), ConversionTarget.V2_SECTION_INITIALIZE_CONVERSION)
                .flatMap { parseSectionItems(it) }
                .doOnError { logConversionError(it) }
        else parseSectionItems(element.toString())
    }

    override fun adaptAlpFeeds(element: JsonElement?): Single<AlpFeeds> {
        // Runs the same section initialize script as adaptSectionItems but parses the result as
        // AlpFeeds.
        return if (isV2Enabled) convertFromV2(element.toString(), ConversionTarget.V2_ALP_INITIALIZE_CONVERSION)
                .flatMap { parseAlpFeeds(it) }
                .doOnError { logConversionError(it) }
        else parseAlpFeeds(element.toString())
    }

    override fun adaptGroups(element: JsonElement?, documentId: String): Single<SGVGroup<ListTemplateItem?>> {
        // The element goes into the script raw as JSON, while the document id is escaped into a
        // single-quoted literal, so an id such as a'b becomes 'a\'b' inside the call.
        return if (isV2Enabled) convertWith(
                ConversionTarget.V2_GROUPS_CONVERSION,
                "JSON.stringify(V2Transform.parseGroup($element, '${escapeJsLiteral(documentId)}'))"
        )
                .flatMap { parseGroups(it) }
                .doOnError { logConversionError(it) }
        else parseGroups(element.toString())
    }


    override fun adaptReferenceList(element: JsonElement?): Single<ParameterReferenceListResponse> {
        return if (isV2Enabled) convertFromV2(element.toString(), ConversionTarget.V2_REFERENCE_LIST)
                .flatMap { parseReferenceList(it) }
                .doOnError { logConversionError(it) }
        else parseReferenceList(element.toString())
    }

    /**
     * Unlike the adapt methods this does not check isV2Enabled and always runs the script; json is
     * inserted unquoted and must be valid JSON text, while groupId and paginationContext are
     * escaped into single-quoted literals.
     */
    fun loadOfflineGroup(json: String, groupId: String, paginationContext: String): Single<SGVGroup<ListTemplateItem?>> {
        val script = "JSON.stringify(V2Transform.parseDocumentAndBuildGroup($json, '${escapeJsLiteral(groupId)}', '${escapeJsLiteral(paginationContext)}' ))"
        return convertWith(ConversionTarget.V2_GROUPS_CONVERSION_OFFLINE, script)
                .flatMap { parseGroups(it) }
                .doOnError { logConversionError(it) }
    }

}
