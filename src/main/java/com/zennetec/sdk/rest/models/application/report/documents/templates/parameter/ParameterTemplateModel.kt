/*
 * Models a parameter form template read from JSON by Gson, whose inputs come either from
 * categories or from pages of sections. The derived properties pick the input source through
 * hasQuebecModels, and the page lookups walk pages, sections and inputs, matching by id.
 * Parcelling goes through the companion Parceler, which writes the whole object as one JSON string
 * and reads it back, so fields travel under their Gson names.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import parcelers.ParcelGson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParameterTemplateModel(
    @SerializedName("PaginationType")
    var paginationType: PaginationType? = null,

    @SerializedName("Resume")
    val resume: Boolean? = null,

    @SerializedName("Active")
    val active: Boolean = true,

    // Only used in Québec Models
    @SerializedName("Categories")
    val categories: List<Categories>? = null,

    @SerializedName("Variables")
    val variables: List<Variable>? = null,

    @SerializedName("CancelLabel")
    val cancelLabel: String? = null,

    @SerializedName("PrevLabel")
    val prevLabel: String? = null,

    @SerializedName("SubmitLabel")
    val submitLabel: String? = null,

    @SerializedName("NextLabel")
    val nextLabel: String? = null,

    @SerializedName("UIRules")
    val uiRules: JsonElement? = null,

    @SerializedName("ParameterData")
    private var _parameterData: ParameterData? = null,

    @SerializedName("Header")
    val header: Header? = null,

    @SerializedName("HeaderOnlyOnFirstPage")
    val headerOnlyOnFirstPage: Boolean? = null,

    @SerializedName("Pages")
    var pages: List<Page>? = null,

    var isModified: Boolean = false,

    @SerializedName("ResetAfterSubmit")
    val resetAfterSubmit: Boolean = false
) : BaseTemplateModel(), Parcelable {

    /**
     * Reading while the backing field is null creates a default ParameterData and stores it, so
     * later reads and the next parcel carry that same instance.
     */
    @IgnoredOnParcel
    var parameterData: ParameterData
        get() = _parameterData ?: ParameterData().also { _parameterData = it }
        set(value) { _parameterData = value }

    /**
     * Takes inputs from categories when hasQuebecModels holds, otherwise from every section of
     * every page; null pages, sections and inputs are dropped.
     */
    @IgnoredOnParcel
    val allInputs: List<Input>
        get() = if (hasQuebecModels) {
            categories?.map { it.inputs?.filterNotNull().orEmpty() }?.flatten().orEmpty()
        } else {
            pages?.map { it?.sections?.map { s -> s?.inputs?.filterNotNull().orEmpty() }.orEmpty() }?.flatten()?.flatten().orEmpty()
        }

    /**
     * A template with categories but no paginationType still reads its inputs from pages.
     */
    @IgnoredOnParcel
    val hasQuebecModels: Boolean
        get() = categories != null && paginationType != null

    // Parcelled as a JSON string through Gson
    companion object : Parceler<ParameterTemplateModel> {
        val gson by lazy { ParcelGson.GSON }

        /**
         * Reads back the JSON string written by write, using the same lazily built Gson instance,
         * so keys follow the SerializedName annotations.
         */
        override fun create(parcel: Parcel): ParameterTemplateModel {
            return gson.fromJson(parcel.readString(), ParameterTemplateModel::class.java)
        }

        override fun ParameterTemplateModel.write(dest: Parcel, flags: Int) {
            dest.writeString(gson.toJson(this))
        }
    }

    /**
     * Returns the first page holding an input whose id equals that of inputArg, or null; only
     * pages are searched, so categories are never consulted.
     */
    fun getPageFromInput(inputArg: Input): Page? {
        pages?.filterNotNull()?.forEach {
            it.sections?.filterNotNull()?.forEach { sec ->
                sec.inputs?.filterNotNull()?.forEach { input ->
                    if (inputArg.id == input.id) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * Hidden inputs are removed before matching, so a hidden inputArg gives null, as does one not
     * found. The result is true only when the matching section is the page's only non-null section
     * and has one visible input; for example, a single section with visible A and hidden B returns
     * true for A.
     */
    fun isInputAloneInPage(inputArg: Input): Boolean? {
        pages?.filterNotNull()?.forEach { page ->
            page.sections?.filterNotNull()?.let { sections ->
                sections.forEach { section ->
                    section.inputs?.filterNotNull()?.filter {
                        !it.hidden
                    }?.let { inputList ->
                        inputList.forEach { input ->
                            if (inputArg.id == input.id) {
                                return inputList.size == 1 && sections.size == 1
                            }
                        }
                    }
                }
            }
        }
        return null
    }
}
