/*
 * Shows one navigation section's items in a RecyclerView, choosing the holder class and layout
 * from the section's orientation, tile flag and display type. setSection must run first: it sets
 * itemDisplay and loads the items with a DiffUtil diff, and until then getItemCount is 0, so no
 * holder is requested. The offline flag comes from OfflineModeManager, first as its current value
 * and then from its observed LiveData. Each change rebinds every row, and the flag is passed into
 * each holder's constructor. Clicks are forwarded to the optional ActionListener with the item's
 * action model and title.
 */
package app.navigation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.actions2.ActionListener
import app.core2.OfflineModeManager
import app.databinding.BasicNavigationItemBinding
import app.databinding.CardNavigationBinding
import app.databinding.IconNavigationItemBinding
import app.databinding.IconVerticalNavigationItemBinding
import app.databinding.ImageNavigationItemBinding
import app.databinding.ImageVerticalNavigationItemBinding
import app.ui.diff.ItemDiffCallback
import com.zennetec.mobilesky.utils.VideoThumbnailLoader
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.DisplayType
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

@SuppressLint("NotifyDataSetChanged")
class AlpNavigationAdapter(
    offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentUtils: VideoThumbnailLoader,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy of the items, whose contents are replaced only in setSection;
     * DiffUtil compares against it.
     */
    private val navigations = ArrayList<AlpNavigationModel>()
    /**
     * Read by both onCreateViewHolder and onBindViewHolder; accessing it before setSection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemDisplay: NavigationItemDisplay
    private var offline = false
    private var navigationListener: ActionListener? = null

    init {
        // Seeding from the current value means holders built before the first emission still get
        // the right flag.
        offline = offlineModeTracker.isOffline
        // The observation is bound to lifecycleOwner, so it stops when that owner is destroyed.
        offlineModeTracker.observeOfflineState().observe(lifecycleOwner) {
            onOfflineChanged(
                it
            )
        }
    }

    private fun onOfflineChanged(isOffline: Boolean) {
        offline = isOffline
        // A full rebind is needed because the view type flips between 0 and 1. For example, going
        // offline makes every position report 1, so the cached type-0 holders built with
        // offline=false are not reused and new ones are created with true.
        notifyDataSetChanged()
    }

    private fun onItemClicked(navigationModel: AlpNavigationModel, view: View) {
        // Does nothing when no listener has been set.
        navigationListener?.performActionWithTarget(
            navigationModel.actionModel,
            navigationModel.title
        )
    }

    fun setNavigationListener(navigationListener: ActionListener?) {
        this.navigationListener = navigationListener
    }

    fun setSection(navigationSectionModel: AlpNavigationSectionModel) {
        // The display settings are replaced before the diff is dispatched, so the holders created
        // or bound from here on use the new section's layout rules.
        itemDisplay = NavigationItemDisplay.create(navigationSectionModel)
        // Copying isolates the adapter from later changes to the section model's list.
        val newList = ArrayList(navigationSectionModel.navigations)
        val diffUtil =
            DiffUtil.calculateDiff(
                ItemDiffCallback(
                    navigations,
                    newList
                )
            )
        // calculateDiff finishes before it returns, so mutating the old list afterwards does not
        // affect the result. Dispatching after addAll lets the resulting bind calls see the new
        // items and size.
        navigations.clear()
        navigations.addAll(newList)
        diffUtil.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return navigations.size
    }

    // Holders take the offline flag at construction, so each offline state has its own view type.
    override fun getItemViewType(position: Int): Int {
        return if (offline) 1 else 0
    }

    /**
     * These branches must mirror onCreateViewHolder. getItemViewType only reflects the offline
     * state, so each cast depends on the holder having been built under the same itemDisplay.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val navigationModel = navigations[position]
        val isShouldDisplayCount = itemDisplay.shouldDisplayCount
        if (itemDisplay.orientation === SectionOrientation.HORIZONTAL) {
            when (itemDisplay.displayType) {
                DisplayType.IMAGE -> (holder as NavigationTileViewHolder).bind(
                    navigationModel, isShouldDisplayCount,
                    true, offlineAttachmentUtils
                )

                DisplayType.ICON -> (holder as IconNavigationViewHolder).bind(
                    navigationModel,
                    isShouldDisplayCount
                )

                DisplayType.BASIC -> (holder as BasicNavigationViewHolder).bind(
                    navigationModel,
                    isShouldDisplayCount, true
                )
            }
        } else {
            if (itemDisplay.isTiles) {
                when (itemDisplay.displayType) {
                    DisplayType.IMAGE -> (holder as NavigationTileViewHolder).bind(
                        navigationModel, isShouldDisplayCount,
                        false, offlineAttachmentUtils
                    )

                    DisplayType.ICON -> (holder as CardNavigationViewHolder).bind(
                        navigationModel,
                        isShouldDisplayCount
                    )

                    DisplayType.BASIC -> (holder as BasicNavigationViewHolder).bind(
                        navigationModel,
                        isShouldDisplayCount
                    )
                }
            } else {
                // Only list rows use this flag. With 4 items, position 3 gives true and positions
                // 0 to 2 give false.
                val isLastItem = position == navigations.size - 1
                when (itemDisplay.displayType) {
                    DisplayType.IMAGE -> (holder as NavigationImageRowViewHolder).bind(
                        navigationModel, isShouldDisplayCount,
                        isLastItem, offlineAttachmentUtils
                    )

                    // ICON and BASIC rows share one holder and layout; the last argument, true
                    // here and false below, is the only thing that tells them apart.
                    DisplayType.ICON -> (holder as NavigationRowViewHolder).bind(
                        navigationModel, isShouldDisplayCount,
                        isLastItem, true
                    )

                    DisplayType.BASIC -> (holder as NavigationRowViewHolder).bind(
                        navigationModel, isShouldDisplayCount,
                        isLastItem, false
                    )
                }
            }
        }
        // Reassigned on every bind so the click reports the model now at this position, not one
        // from an earlier recycling.
        holder.itemView.setOnClickListener { view: View ->
            onItemClicked(
                navigationModel,
                view
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Orientation is tested before isTiles, so a horizontal section always gets the horizontal
        // holders whatever its tile setting. These `when` expressions have no else branch, so
        // every DisplayType needs a branch here.
        return if (itemDisplay.orientation === SectionOrientation.HORIZONTAL) {
            when (itemDisplay.displayType) {
                DisplayType.IMAGE -> NavigationTileViewHolder(
                    offline,
                    DataBindingUtil.inflate<ImageNavigationItemBinding>(
                        inflater, R.layout.item_alp_navigation_image, parent, false
                    )
                )

                DisplayType.ICON -> IconNavigationViewHolder(
                    offline,
                    DataBindingUtil.inflate<IconNavigationItemBinding>(
                        inflater, R.layout.item_alp_navigation_icon_horizontal, parent, false
                    )
                )

                DisplayType.BASIC -> BasicNavigationViewHolder(
                    offline,
                    DataBindingUtil.inflate<BasicNavigationItemBinding>(
                        inflater, R.layout.item_alp_navigation_basic, parent, false
                    )
                )
            }
        } else {
            if (itemDisplay.isTiles) {
                when (itemDisplay.displayType) {
                    DisplayType.IMAGE -> NavigationTileViewHolder(
                        offline,
                        DataBindingUtil.inflate<ImageNavigationItemBinding>(
                            inflater, R.layout.item_alp_navigation_image, parent, false
                        )
                    )

                    DisplayType.ICON -> CardNavigationViewHolder(
                        offline,
                        DataBindingUtil.inflate<CardNavigationBinding>(
                            inflater, R.layout.item_alp_navigation_icon_tiles, parent, false
                        )
                    )

                    DisplayType.BASIC -> BasicNavigationViewHolder(
                        offline,
                        DataBindingUtil.inflate<BasicNavigationItemBinding>(
                            inflater, R.layout.item_alp_navigation_basic, parent, false
                        )
                    )
                }
            } else {
                when (itemDisplay.displayType) {
                    DisplayType.IMAGE -> NavigationImageRowViewHolder(
                        offline,
                        DataBindingUtil.inflate<ImageVerticalNavigationItemBinding>(
                            inflater, R.layout.item_alp_navigation_image_vertical, parent, false
                        )
                    )

                    DisplayType.ICON, DisplayType.BASIC -> NavigationRowViewHolder(
                        offline,
                        DataBindingUtil.inflate<IconVerticalNavigationItemBinding>(
                            inflater, R.layout.item_alp_navigation_icon_vertical, parent, false
                        )
                    )
                }
            }
        }
    }
}
