package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * Told when a parameter input row changes the value of its input.
 */
interface InputValueListener {
    fun onInputValueChanged(input: Input, value: Any?)
}
