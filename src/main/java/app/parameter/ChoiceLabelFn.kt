/*
 * Gives a Choice's label, or empty text for null or non-Choice values.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

internal val ChoiceLabelFn: (Any?) -> CharSequence = { (it as? Choice)?.label.orEmpty() }
