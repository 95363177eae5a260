/*
 * Describes a document by id, name, type string, parameter form and scope info, derives its
 * template kind and parameter fields, and carries itself across Parcels. writeToParcel writes the
 * three strings, hands the form to ParamFormParceler, then writes a 0/1 presence flag followed by
 * the scope info. CREATOR.createFromParcel must read the values in exactly that order.
 * cloneWithDocumentId builds a new instance that differs only in its id.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.responces.AppScopeInfo
import com.google.gson.annotations.SerializedName
import parcelers.ParamFormParceler

data class DocumentMetadata(
    @SerializedName("DocumentId") var id: String?,
    @SerializedName("DocumentName") var name: String?,
    @SerializedName("DocumentType") var type: String?,
    @SerializedName("Form") var form: ParamFormNetworkModel?,
    @SerializedName("AppScopeInfo") var appScopeInfo: AppScopeInfo?,
) : Parcelable {
    /**
     * The form and scope info references are shared with this instance rather than duplicated, so
     * changing them through one instance also changes the other.
     */
    fun cloneWithDocumentId(documentId: String): DocumentMetadata {
        return DocumentMetadata(
            id = documentId,
            name = name,
            type = type,
            form = form,
            appScopeInfo = appScopeInfo
        )
    }

    /**
     * Only the first section's fields are used. A null form, null sections, an empty section list
     * or null fields all give an empty list.
     */
    val paramFields: List<ParamFieldModel>
        get() = form?.sections?.getOrNull(0)?.fields.orEmpty()
    /**
     * A null type is looked up as an empty string. Any key missing from templateTypeMap yields
     * UNKNOWN, for example "template-list", because matching is case-sensitive.
     */
    val templateType: TemplateType
        get() = templateTypeMap.getOrDefault(type.orEmpty(), TemplateType.UNKNOWN)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        ParamFormParceler.write(form, parcel, flags)
        // The int flag tells createFromParcel whether anything follows: 0 means null with nothing
        // after it, and 1 means the scope info's own data comes next.
        if (appScopeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appScopeInfo!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<DocumentMetadata> {
            override fun createFromParcel(parcel: Parcel): DocumentMetadata = DocumentMetadata(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ParamFormParceler.read(parcel),
                if (parcel.readInt() == 0) null else AppScopeInfo.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<DocumentMetadata?> = arrayOfNulls(size)
        }

        /**
         * Both "Template-List" and "Template-MasterDetail" map to LIST, so the conversion from
         * TemplateType back to a string is not unique.
         */
        private val templateTypeMap: Map<String, TemplateType> = mapOf(
            "Template-Cells" to TemplateType.CELLS,
            "Template-Activity-Stream" to TemplateType.ACTIVITY_STREAM,
            "Template-Redirections" to TemplateType.REDIRECTIONS,
            "Template-Browser" to TemplateType.URL,
            "Template-Calendar" to TemplateType.CALENDAR,
            "Template-List" to TemplateType.LIST,
            "Template-MasterDetail" to TemplateType.LIST,
            "Template-Map" to TemplateType.MAP,
            "Template-Form" to TemplateType.FORM,
            "Template-Search" to TemplateType.SEARCH,
            "Template-Chart" to TemplateType.CHART,
            "Template-Sections" to TemplateType.ITEM_SECTIONS,
        )
    }
}
