package app.ranking

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * Told the new order of the choices after the user moved one.
 */
interface RankingActionHandler {
    fun onChoicesRanked(choices: List<Choice>)
}
