/*
 * Sealed parameter type whose single Initialize case carries an optional document id, context and
 * parameter list.
 */
package app.custommap2

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

sealed class MapProviderParams {
    data class Initialize(
        val documentId: String?,
        val documentContext: String?,
        val documentParams: List<ParamValue<*>>?
    ): MapProviderParams()
}
