/*
 * Persists chart items per id in a ParcelableCache. saveChartItems wraps a chart-id map in a new
 * AlpChartsReportsWrapper and writes it, and getChartItems reads it back through getWrapper. A
 * failed read is logged and the stored entry removed, so callers see only null.
 */
package app.actions2

import com.zennetec.mobilesky.ui.homepage.AlpChartsReportsWrapper
import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import timber.log.Timber

class ChartCache(parcelBox: ParcelableCache) {
    private val parcelStore = parcelBox
    private val chartsById = HashMap<String,AlpChartsReportsWrapper>()

    fun clear(){
        chartsById.clear()
        parcelStore.clear()
    }

    /**
     * Every read, removal and write goes through this key, e.g. id "a1" becomes "a1_chart_data".
     */
    fun cacheKey(alpId: String) = "${alpId}_chart_data"


    fun getWrapper(alpId: String): AlpChartsReportsWrapper?{
        return try {
            parcelStore.getParcelable(cacheKey(alpId)) as AlpChartsReportsWrapper?
        }catch (ex: Exception){
            Timber.e(ex)
            parcelStore.removeAsync(cacheKey(alpId))
            null
        }
    }

    fun getChartItems(alpId: String): Map<String,ChartItem>?{
        return getWrapper(alpId)?.getChartItemsByChartId()
    }

    fun saveChartItems(alpId: String, chartItemsByChartId: Map<String,ChartItem>){
        val wrapper = AlpChartsReportsWrapper().also {
            it.setChartItemsByChartId(chartItemsByChartId)
        }
        parcelStore.putParcelableAsync(cacheKey(alpId), wrapper)
    }
}
