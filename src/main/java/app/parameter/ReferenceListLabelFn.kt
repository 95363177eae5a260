/*
 * Gives a selection's displayValue, or empty text when it is null.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

internal val ReferenceListLabelFn: (ReferenceListSelection) -> CharSequence = { it.displayValue.orEmpty() }
