/*
 * Extends a chart legend entry with a fixed amount string, passing no dash effect, which callers
 * read back through getAmountLabel.
 */
package app.chart2

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry

/**
 * Legend entry that also holds an amount label
 */
class LabelWithAmount(
    label: String,
    labelForm: Legend.LegendForm,
    formSize: Float,
    formLineWidth: Float,
    formColor: Int,
    private val amountLabel: String
) : LegendEntry(label, labelForm, formSize, formLineWidth, null, formColor) {

    fun getAmountLabel(): String {
        return amountLabel
    }
}
