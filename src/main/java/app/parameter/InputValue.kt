package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/*
* Data class for storing input's value
*/
data class InputValue(val input: Input, var value: Any?)
