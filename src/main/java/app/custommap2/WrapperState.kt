/*
 * Defines the states that IndoorMapFentelinWrapperViewModel publishes and the wrapper fragment
 * renders. Idle means waiting for arguments, and Loading holds arguments already checked as
 * non-null. Success adds the loaded template, and Error carries the failure.
 */
package app.custommap2

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

sealed class WrapperState {
    object Idle : WrapperState()
    data class Loading(
        val documentId: String,
        val documentContext: String,
        val documentParams: List<ParamValue<*>>
    ) : WrapperState()

    data class Success(
        val customMapTemplateModel: CustomMapTemplateModel,
        val documentId: String,
        val documentContext: String,
        val documentParams: List<ParamValue<*>>
    ) : WrapperState()

    data class Error(val exception: Exception) : WrapperState()
}
