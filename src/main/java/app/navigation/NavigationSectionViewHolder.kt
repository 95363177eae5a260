/*
 * Binds one navigation section card. It picks a grid, horizontal or vertical layout manager from
 * the section's display settings, applies fixed padding, and attaches a new AlpNavigationAdapter.
 * The adapter is given the listener, offline tracker, thumbnail loader and lifecycle owner this
 * holder was built with. The section is loaded into the adapter last, after the list, the binding
 * and the visibility are all set.
 */
package app.navigation

import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions2.ActionListener
import app.carousel.BaseCarouselViewHolder
import app.core2.OfflineModeManager
import app.databinding.AlpSectionBinding
import app.util.DisplayUtil
import com.zennetec.mobilesky.utils.VideoThumbnailLoader
import com.zennetec.nowchat.R
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

class NavigationSectionViewHolder(
    binding: AlpSectionBinding,
    private val navigationListener: ActionListener?,
    private val offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentUtils: VideoThumbnailLoader,
    private val lifecycleOwner: LifecycleOwner
) : BaseCarouselViewHolder<AlpSectionBinding>(binding) {
    fun bind(navigationSectionModel: AlpNavigationSectionModel, isVisible: Boolean) {
        val itemDisplay = NavigationItemDisplay.create(navigationSectionModel)
        // Typed as LinearLayoutManager because GridLayoutManager is a subclass of it, so all three
        // branches can assign it.
        val layoutManager: LinearLayoutManager
        // Tiles are checked before orientation here, so a tiled section gets a grid even if its
        // orientation is horizontal.
        if (itemDisplay.isTiles) {
            // Landscape and tablets use the wide-screen column count
            val columnCount =
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || context.resources.getBoolean(
                        R.bool.isTablet
                    )
                ) {
                    itemDisplay.wideScreenColumnCount
                } else {
                    itemDisplay.columnCount
                }
            layoutManager =
                GridLayoutManager(context, columnCount)
        } else if (itemDisplay.orientation == SectionOrientation.HORIZONTAL) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)
        // The padding is fixed: 10dp on each side, 16dp on top and 19dp at the bottom, converted
        // to pixels for the current resources.
        val sidePadding = DisplayUtil.dpToPx(10f, context.resources)
        val top = DisplayUtil.dpToPx(16f, context.resources)
        val bottom = DisplayUtil.dpToPx(19f, context.resources)
        binding.list.setPadding(sidePadding, top, sidePadding, bottom)
        // A new adapter is made on every bind, and each one registers its own offline observer on
        // lifecycleOwner.
        val adapter =
            AlpNavigationAdapter(offlineModeTracker, offlineAttachmentUtils, lifecycleOwner)
        adapter.setNavigationListener(navigationListener)
        binding.list.adapter = adapter
        binding.setSectionModel(navigationSectionModel)
        binding.setVisible(isVisible)
        setClickEnabled(isVisible)
        // Called last so the first items are laid out under this section's display settings, with
        // the listener already set.
        adapter.setSection(navigationSectionModel)
    }
}
