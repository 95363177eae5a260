package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/**
 * The parameter data of a parameter document, or null when its template is not a parameter
 * template, under the names its callers import from this package.
 */
fun FullDocumentNetworkModel.getParameterData(): ParameterData? =
        (template as? ParameterTemplateModel)?.parameterData

/**
 * The same data as a property; writes go into the template's own ParameterData.
 */
@get:JvmName("parameterDataOf")
val FullDocumentNetworkModel.parameterData: ParameterData?
    get() = (template as? ParameterTemplateModel)?.parameterData

/**
 * Marks the parameter template as modified or not; a document of any other template is left as
 * it is.
 */
fun FullDocumentNetworkModel.isModified(modified: Boolean) {
    (template as? ParameterTemplateModel)?.isModified = modified
}
