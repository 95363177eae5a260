/*
 * Passes documents and list groups through a JavaScript UI-rules environment held by
 * ScriptEvaluator, using Gson to turn models into JSON and the script output back into models.
 * runRulesScript is the single path to the script. It builds the call expression, evaluates it and
 * maps the result to success data, an error or no change. Most public methods fall back to the
 * unprocessed input when the script fails or reports no change. Each
 * UIRulesScriptExecutionException that reaches postScriptError is published through the errors
 * event. Form templates also get their embedded documents run through the same rules.
 */
package app.rules

import app.data2.RestClient as DocumentLoader
import app.livedata.SingleLiveEvent
import app.scripts.CalculationErrorType
import app.scripts.ScriptEnvironmentType
import app.scripts.ScriptEvaluator
import app.scripts.UIRulesScriptResult
import app.scripts.UIRulesScriptResultError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.responces.Document
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.google.gson.annotations.SerializedName

class DocumentUiRulesProcessor(
    private val scriptRepository: ScriptEvaluator, private val gson: Gson
) : DocumentLoader.RulesListener {

    /**
     * One-shot event stream of script failures; only UIRulesScriptExecutionException values reach
     * it, because postScriptError drops every other throwable.
     */
    private val errors = SingleLiveEvent<UIRulesScriptExecutionException>()

    // Empty when UI rules are unavailable or the script left the input unchanged.
    private fun runRulesScript(json: String, trigger: RuleTrigger, target: RuleTarget, additionalArgs: String? = null): Maybe<String> {
        // Without the MOBILE_UI_RULES environment nothing is evaluated, and callers handle the
        // empty result as "unchanged".
        if (!isRulesEnabled()) {
            return Maybe.empty()
        }
        val script = buildRulesScript(json, trigger, target, additionalArgs)
        return scriptRepository.evaluateScript(ScriptEnvironmentType.MOBILE_UI_RULES, script).flatMapMaybe {
            // The evaluator output is first decoded as a JSON string, which gives the stringified
            // object text, and that text is then parsed into the result envelope.
            when (val result = gson.fromJson(gson.fromJson(it, String::class.java), UIRulesScriptResult::class.java)) {
                null -> Maybe.error(
                    UIRulesScriptExecutionException(
                        UIRulesScriptResultError(
                            "Script Error", "Null script result object", CalculationErrorType.General
                        )
                    )
                )
                else -> when (result.scriptResultCode!!) {
                    UIRulesScriptResult.ResultCode.Success -> Maybe.just(result.data.toString())
                    UIRulesScriptResult.ResultCode.Error -> Maybe.error(UIRulesScriptExecutionException(result.scriptResultError))
                    UIRulesScriptResult.ResultCode.Unchanged -> Maybe.empty()
                }
            }
        }
    }

    private fun buildRulesScript(json: String, trigger: RuleTrigger, target: RuleTarget, additionalArgs: String?): String {
        // For example, with additionalArgs ["Save"] this produces
        // JSON.stringify(runUIRules(<json>, "<target>", "<trigger>", ["Save"])). The JSON is
        // spliced in verbatim as a script literal.
        val additionalArgsString = if (additionalArgs == null) "" else ", $additionalArgs"
        return "JSON.stringify(runUIRules($json, \"${target.value}\", \"${trigger.value}\"$additionalArgsString))"
    }

    private fun isRulesEnabled() = scriptRepository.hasEnvironment(ScriptEnvironmentType.MOBILE_UI_RULES)

    private fun toFullDocumentSingle(document: String): Single<FullDocumentNetworkModel> {
        // The document is parsed when this method is called, not on subscription; inside the
        // callers' lambdas a parse failure still becomes a stream error.
        return Single.just(parseFullDocument(document)).flatMap { doc ->
            val template = doc.content?.template
            if (template is FormScreenTemplateModel) {
                // Embedded template updates run one after another, and the parsed document is
                // emitted once all of them finish.
                Completable.concat(buildEmbeddedTemplateCompletables(template))
                    .andThen(Single.just(doc))
                    .onErrorResumeNext { Single.just(doc) }
                    .doOnError { postScriptError(it) }
            } else {
                Single.just(doc)
            }
        }
    }

    private fun buildEmbeddedTemplateCompletables(template: FormScreenTemplateModel): List<Completable> {
        val embeddedTemplates = template.embeddedTemplates ?: emptyList()
        // Only templates whose fetch type is NotRequired are processed; the others are left
        // untouched.
        val eligibleTemplates = embeddedTemplates.filter { it.fetchType == EmbeddedTemplate.FetchType.NotRequired }

        return eligibleTemplates.map { embeddedTemplate ->
            if (embeddedTemplate.document == null) {
                // A template without a document contributes a no-op so the concat still completes.
                Completable.complete()
            } else {
                // Each embedded document is serialized, run through OnLoad/Document rules and
                // replaced in place. An unchanged result completes without updating, and errors
                // are posted and then swallowed, so one failing template does not stop the rest.
                Single.just(embeddedTemplate.document).map { serializeDocument(it) }
                    .flatMapCompletable { documentJson ->
                        runRulesScript(documentJson, RuleTrigger.OnLoad, RuleTarget.Document).doOnError { postScriptError(it) }
                            .map { parseFullDocument(it) }
                            .flatMapCompletable { document ->
                                Completable.fromRunnable {
                                    embeddedTemplate.updateDocument(document)
                                }
                            }
                            .onErrorComplete()
                    }
            }
        }
    }

    fun processDocumentJsonWithRules(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel> {
        // Empty results (rules disabled or unchanged) make toSingle fail. That failure, like a
        // script error, falls back to parsing the original JSON, which still gets its embedded
        // templates processed.
        return runRulesScript(fullDocumentNetworkModelJson, RuleTrigger.OnLoad, RuleTarget.Document).doOnError { postScriptError(it) }
            .flatMapSingleElement { toFullDocumentSingle(it) }
            .toSingle()
            .onErrorResumeNext { toFullDocumentSingle(fullDocumentNetworkModelJson) }
    }

    fun loadParameterReferences(parameterReferenceListResponse: ParameterReferenceListResponse): Single<ParameterReferenceListResponse> {
        // Rules run only when the template has both item views and groups; otherwise the response
        // is returned as-is.
        val itemViewsCount = parameterReferenceListResponse.document?.content?.template?.itemViews?.size ?: 0
        val groupsCount = parameterReferenceListResponse.document?.content?.template?.groups?.size ?: 0
        return if (itemViewsCount > 0 && groupsCount > 0) {
            val documentJson =
                gson.toJson(parameterReferenceListResponse.document)
            runRulesScript(documentJson, RuleTrigger.OnLoad, RuleTarget.Document).doOnError { postScriptError(it) }
                .onErrorComplete().toSingle(documentJson).map {
                ParameterReferenceListResponse(document = gson.fromJson(it, Document::class.java))
            }
        } else {
            Single.just(parameterReferenceListResponse)
        }
    }

    private fun parseFullDocument(documentJson: String): FullDocumentNetworkModel {
        return gson.fromJson(documentJson, FullDocumentNetworkModel::class.java)
    }

    fun processDocumentRules(
        fullDocumentNetworkModel: FullDocumentNetworkModel, trigger: RuleTrigger, triggerName: String?
    ): Maybe<FullDocumentNetworkModel> {
        // Mutates the caller's model before serializing, so its pages may be cleared even if the
        // script later fails.
        clearPages(fullDocumentNetworkModel)
        return runRulesScript(
            serializeDocument(fullDocumentNetworkModel), trigger, RuleTarget.ParameterScreen, if (triggerName == null) null else gson.toJson(
                listOf(
                    triggerName
                ), List::class.java
            )
        ).map { parseFullDocument(it) }
    }

    fun processListGroups(
        itemViews: List<ItemView>, groups: List<SGVGroup<ListTemplateItem>>
    ): Single<List<SGVGroup<ListTemplateItem>>> {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can rebuild the
        // concrete group elements.
        val typeToken = object : TypeToken<ItemsAndItemViews<SGVGroup<ListTemplateItem>>>() {}
        return processItemsAndItemViews(ItemsAndItemViews(itemViews, groups), typeToken)
    }

    fun processSearchGroups(
        itemViews: List<ItemView>, groups: List<SearchGroup<ListTemplateItem>>
    ): Single<List<SearchGroup<ListTemplateItem>>> {
        val typeToken = object : TypeToken<ItemsAndItemViews<SearchGroup<ListTemplateItem>>>() {}
        return processItemsAndItemViews(ItemsAndItemViews(itemViews, groups), typeToken)
    }

    private fun <E : SGVGroup<*>> processItemsAndItemViews(jsonToProcess: ItemsAndItemViews<E>, typeToken: TypeToken<ItemsAndItemViews<E>>): Single<List<E>> {
        // The wrapper is serialized under the "ItemViews" and "Groups" keys. Script errors are
        // posted and swallowed, and an empty result falls back to the original wrapper, so only
        // its groups are ever emitted.
        return runRulesScript(jsonToProcess.toJsonString(gson), RuleTrigger.OnLoad, RuleTarget.Items).doOnError { postScriptError(it) }.map {
            ItemsAndItemViews.fromJson(gson, it, typeToken)
        }.onErrorComplete().switchIfEmpty(Single.just(jsonToProcess)).map { it.groups }
    }

    /**
     * Pairs item views with groups for one script call; equality and hashing cover both lists.
     */
    class ItemsAndItemViews<E : SGVGroup<*>>(
        @field:SerializedName("ItemViews") private val itemViews: List<ItemView>,
        @field:SerializedName("Groups") val groups: List<E>
    ) {
        companion object {
            fun <E : SGVGroup<*>> fromJson(gson: Gson, json: String, typeToken: TypeToken<ItemsAndItemViews<E>>): ItemsAndItemViews<E> {
                return gson.fromJson(json, typeToken.type)
            }
        }

        fun toJsonString(gson: Gson): String {
            return gson.toJson(this)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemsAndItemViews<*>) return false

            if (itemViews != other.itemViews) return false
            if (groups != other.groups) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemViews.hashCode()
            result = 31 * result + groups.hashCode()
            return result
        }

        override fun toString(): String {
            return "ItemsAndItemViews(itemViews=$itemViews, groups=$groups)"
        }
    }

    fun clearPages(currentDocument: FullDocumentNetworkModel) {
        val template = currentDocument.content?.template
        // Pages are dropped only for parameter templates flagged hasQuebecModels, by mutating the
        // template in place.
        if (template is ParameterTemplateModel && template.hasQuebecModels) {
            template.pages = null
        }
    }

    /**
     * RulesListener entry point; it shares the same fallback behaviour as
     * processDocumentJsonWithRules.
     */
    override fun processDocumentJson(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel> {
        return processDocumentJsonWithRules(fullDocumentNetworkModelJson)
    }

    private fun serializeDocument(document: FullDocumentNetworkModel?): String {
        // A null document yields empty text rather than Gson's "null".
        if (document == null) {
            return ""
        }
        return gson.toJson(document, FullDocumentNetworkModel::class.java) ?: ""
    }

    private fun postScriptError(e: Throwable) {
        // Errors of any other type return early and are never published.
        errors.postValue(e as? UIRulesScriptExecutionException ?: return)
    }

    /**
     * Exposes the same event instance that postScriptError writes to.
     */
    internal fun getErrors(): SingleLiveEvent<UIRulesScriptExecutionException> = errors

    fun processDocument(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        // The model is serialized first so it follows exactly the JSON path, including its
        // fallback to the unprocessed document.
        return processDocumentJsonWithRules(serializeDocument(fullDocumentNetworkModel))
    }
}
