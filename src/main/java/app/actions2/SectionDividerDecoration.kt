/*
 * Picks the divider drawn for each section item from the adapter's span size at that item's
 * position. Span size 13 gets no divider, 14 gets the bordered divider, and any other value gets
 * the plain one. Both drawables are loaded once at construction, without a theme.
 */
package app.actions2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.carousel.AlpSectionAdapter
import com.zennetec.mobilesky.utils.DrawableDividerItemDecoration
import com.zennetec.requestor.mam.intune.R

class SectionDividerDecoration(context: Context, orientation: Int) :
    DrawableDividerItemDecoration(orientation) {
    private val dividerDrawable =
        ResourcesCompat.getDrawable(context.resources, R.drawable.shape_alp_section_divider, null)

    private val dividerWithBorderDrawable: Drawable? =
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.shape_alp_section_divider_with_border,
            null
        )

    override fun getItemDivider(parent: RecyclerView, child: View): Drawable? {
        // If the adapter is not an AlpSectionAdapter, type is null and the plain divider is used.
        val type = (parent.adapter as? AlpSectionAdapter)?.getSpanSize(getChildPosition(parent, child))
        return if (type == 13) {
            null
        } else if (type == 14) {
            dividerWithBorderDrawable
        } else {
            dividerDrawable
        }
    }

    private fun getChildPosition(parent: RecyclerView, child: View): Int {
        return parent.getChildAdapterPosition(child)
    }
}
