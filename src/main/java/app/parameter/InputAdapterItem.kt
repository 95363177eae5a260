/*
 * Pairs an input adapter with a section's inputs; the list may be null.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

data class InputAdapterItem(
    val parameterInputAdapter: ParameterTemplateAdapter,
    val boundInputs: List<Input>?
)
