package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * Values of a parameter screen by input (or variable) name.
 */
class ParameterDataValueMap : HashMap<String, Any?> {
    constructor() : super()
    constructor(values: Map<String, Any?>) : super(values)
}
