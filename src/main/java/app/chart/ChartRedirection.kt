package app.chart

import app.actions2.ActionListener
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.clp.chart.ChartItem

/**
 * A tap on a home chart card: the card's redirection opens through the action listener. A card
 * without a redirection does nothing. The repository and the section orientation are what the
 * card holders pass along; the redirection itself carries its destination.
 */
@JvmOverloads
fun BarChartUtils.handleRedirection(
    chartItem: ChartItem,
    actionListener: ActionListener,
    documentRepository: DocumentRepository,
    orientation: String? = null
) {
    val redirection = chartItem.chartMetadata?.redirection ?: return
    actionListener.openRedirect(redirection)
}
