/*
 * Renders an SGV model as a map marker bitmap. Construction builds the SGV view, each item is
 * applied to that view as decoration, and the view is then measured and drawn through the base
 * class. The one view is reused for every item.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.MapUtils
import app.sgv.SGVContainer
import app.sgv.SgvViewFactory
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.views.SGVModel

open class SgvMarker(
    context: Context,
    private val sgvModel: SGVModel,
) : BitmapMarker<SGVContainer>(context) {

    /**
     * Runs in the constructor, so an override of inflateLayout executes before a subclass's own
     * properties are initialised.
     */
    init {
        inflateLayout()
    }

    open fun renderItem(item: ListTemplateItem) = getView()?.apply { applyDecoration(item, MapUtils.defaultMap()) }.run { renderMeasured() }

    override fun renderMeasured(): Bitmap? {
        val size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        getView()?.measure(size, size)
        val sgvView = getView()
        if (sgvView != null) {
            // An unconstrained measure can report zero; in that case the marker group dimension
            // resources supply the size, truncated to whole pixels.
            val width = if (sgvView.measuredWidth <= 0) getContext().resources.getDimension(R.dimen.map_marker_group_width).toInt()
                else sgvView.measuredWidth
            val height = if (sgvView.measuredHeight <= 0) getContext().resources.getDimension(R.dimen.map_marker_group_height).toInt()
                else sgvView.measuredHeight
            sgvView.layout(0, 0, width, height)
            return super.renderBitmap(width, height)
        }
        return null
    }

    open fun inflateLayout() {
        val root = LayoutInflater.from(getContext())
            .inflate(R.layout.marker_map_sgv, null, false) as ViewGroup
        val sgvView = SgvViewFactory.createView(
            context = getContext(),
            sgvModel = sgvModel,
            rootLayoutType = SgvViewFactory.RootLayoutType.MATCH_BOTH
        )
        // The factory view, not the inflated root, is what gets rendered; the root only gives it a
        // parent.
        setView(sgvView)
        root.addView(getView())
    }
}
