/*
 * Shows the user's favorites as swipeable rows with edit and delete actions and a tap to open
 * them. setItems diffs the new list against the adapter's own copy, onBindViewHolder wires each
 * row's listeners to the current FavoriteActionListener, and the open path checks offline
 * availability before calling the listener and logging an analytics event. highlightItem marks one
 * id so its next bind plays a background animation, and the first bound row with an icon completes
 * the screen-view trace.
 */
package app.injection

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.mobilesky.utils.animateBackgroundColor
import com.zennetec.mobilesky.utils.toAnalyticsSource
import com.zennetec.mobilesky.utils.AppType
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.general.IconModel
import app.theme.ThemeColors
import app.destination.SwipeListenerSet
import app.debugdrawer2.PerformanceTraceDispatcher
import app.analytics.trace.TraceType
import app.databinding.RowFavoriteBinding
import app.ui.diff.ItemDiffCallback

class FavoritesAdapter(
    private val analyticsTracker: AppseeAnalyticsTracker?,
    private val viewTracker: PerformanceTraceDispatcher?,
    themeColors: ThemeColors,
    var isOfflineMode: Boolean
) :
    RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {

    private val accentColor = themeColors.accentColor

    /**
     * One instance is shared by every ViewHolder's swipe listener, so all rows created by this
     * adapter report to the same set.
     */
    private val swipeLayoutCloser: SwipeListenerSet = SwipeListenerSet()

    private var favoriteActionListener: FavoriteActionListener? = null

    private val favorites = ArrayList<FavoriteModel>()

    /**
     * Stays true until the first row with an icon is bound while viewTracker is non-null.
     */
    private var screenViewPending = true

    private fun sendOpenAnalytics(appletType: String?, appletId: String?) {
        // Nullable ids pass through toString(), so a missing applet type or id is sent as the text
        // "null".
        val eventElements = mutableMapOf(
            AppseeAnalyticsTracker.PropertyKey.APPLICATION_NAME.keyName to (
                AppType.fromRequestorDefault()
            ).toAnalyticsSource().value.toString(),
            AppseeAnalyticsTracker.PropertyKey.APPLET_ID.keyName to appletId.toString(),
            AppseeAnalyticsTracker.PropertyKey.APPLET_TYPE.keyName to appletType.toString(),
            AppseeAnalyticsTracker.PropertyKey.INSTANCE_ID.keyName to analyticsTracker?.getInstanceAndUserIds().toString()
        )
        analyticsTracker?.addEvent(
            AppseeAnalyticsTracker.EventName.FAVORITE_SCREEN_OPEN.eventName,
            eventElements
        )
    }

    private fun notifyScreenViewOnce() {
        // The flag is cleared before completing the trace so later binds skip it; with a null
        // viewTracker the trace is never sent.
        if (viewTracker != null && screenViewPending) {
            screenViewPending = false
            viewTracker.completeTrace(TraceType.SCREEN_VIEW)
        }
    }

    fun setFavoriteActionListener(favoriteActionListener: FavoriteActionListener) {
        this.favoriteActionListener = favoriteActionListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RowFavoriteBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_favorite,
            parent,
            false
        )
        return ViewHolder(
            binding,
            accentColor,
            swipeLayoutCloser
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = favorites[position]
        // Ids starting with PENDING_ mark favorites not yet saved; these rows cannot be swiped to
        // edit or delete.
        val isSavedFavorite = !item.favoriteId.startsWith("PENDING_")
        // Rows with a null icon get only their title and time, a hidden icon and no click
        // listeners. The last argument is true when online, or offline with the item available offline.
        item.icon?.let { iconModel ->
            holder.binding.iconView.visibility = View.VISIBLE
            // The flag equals !isOfflineMode || item.isAvailableOffline; for example offline with
            // isAvailableOffline false gives false, and bind then marks the row unavailable.
            holder.bind(item.title, item.creationDateAsString, iconModel,
                if (item.isAvailableOffline && isOfflineMode || !isOfflineMode) true else false)
            // report the screen view trace only once
            notifyScreenViewOnce()
            holder.binding.swipeLayout.setSwipeEnabled(isSavedFavorite && !isOfflineMode)
            // Listeners capture this item and are replaced on every bind, and they read
            // favoriteActionListener at click time so a listener set later still takes effect.
            holder.binding.editButton.setOnClickListener {
                val listener = favoriteActionListener
                if (listener != null) {
                    holder.binding.swipeLayout.close()
                    listener.onEdit(item)
                }
            }
            holder.binding.deleteButton.setOnClickListener {
                val listener = favoriteActionListener
                if (listener != null) {
                    holder.binding.swipeLayout.close()
                    listener.onDelete(item)
                }
            }
            holder.binding.favoriteItemContainer.setOnClickListener {
                // Offline taps on items not available offline show an error snackbar naming the
                // item instead of opening it.
                if (isOfflineMode && !item.isAvailableOffline) {
                    SnackbarAlerts.createErrorAlert(
                        holder.itemView.context.getString(R.string.unavailable_offline, item.title)
                    ).show(holder.itemView)
                } else {
                    val listener = favoriteActionListener
                    if (listener != null) {
                        listener.onOpen(item)
                        // Analytics are sent only when a listener is set; the type is derived from
                        // the icon value read again at click time.
                        sendOpenAnalytics(IconModel.getFavoriteType(item.icon?.value), item.favoriteId)
                    }
                }
            }
        }
        // Recycled holders keep the previous row's listeners, so the icon-less branch clears them
        // explicitly.
        if (item.icon == null) {
            holder.binding.titleText.text = item.title
            holder.binding.timeText.text = item.creationDateAsString
            holder.binding.iconView.visibility = View.INVISIBLE
            holder.binding.editButton.setOnClickListener(null)
            holder.binding.deleteButton.setOnClickListener(null)
            holder.binding.favoriteItemContainer.setOnClickListener(null)
        }
        // highlightedId is cleared on the first matching bind so the animation plays once, not on
        // every rebind of that row.
        if (item.id == highlightedId) {
            highlightedId = ""
            animateBackgroundColor(holder.binding.favoriteItemLinearLayout)
            animateBackgroundColor(holder.binding.textLayout)
        }
    }

    override fun getItemCount() = favorites.size

    fun setItems(favoriteList: List<FavoriteModel>) {
        // calculateDiff runs on the caller's thread while favorites still holds the old rows; the
        // new rows are then copied in, so later changes to favoriteList do not alter the adapter.
        val result = DiffUtil.calculateDiff(ItemDiffCallback(favorites, favoriteList))
        favorites.clear()
        favorites.addAll(favoriteList)
        result.dispatchUpdatesTo(this)
    }

    private var highlightedId: String = ""

    fun highlightItem(clickedItemId: String) {
        // An empty id clears the highlight without refreshing any row; otherwise every row with a
        // matching id is rebound, and onBindViewHolder plays the animation.
        highlightedId = clickedItemId
        if (clickedItemId.isNotEmpty()) {
            favorites.forEachIndexed { i, o ->
                if (o.id == clickedItemId) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    interface FavoriteActionListener {
        fun onOpen(model: FavoriteModel)
        fun onDelete(model: FavoriteModel)
        fun onEdit(model: FavoriteModel)
    }

    class ViewHolder(
        binding: RowFavoriteBinding,
        private val themeColor: Int,
        private val swipeLayoutCloser: SwipeListenerSet
    ) : BindingViewHolder<RowFavoriteBinding>(binding) {

        init {
            // Registered once per holder at creation, so rebinding does not stack listeners.
            binding.swipeLayout.addSwipeListener(SwipeListenerSet.Listener(swipeLayoutCloser))
        }

        private fun tintIcon(model: IconModel): IconModel {
            // The tint is written onto model.clone() rather than the passed model.
            val newModel = model.clone()
            // The background is the theme color at alpha 43 of 255, formatted as #AARRGGBB; for
            // themeColor 0xFF2196F3 this gives "#2B2196F3", and the font color becomes
            // "#FF2196F3".
            val backgroundColorString = Color.argb(
                43,
                Color.red(themeColor),
                Color.green(themeColor),
                Color.blue(themeColor)
            ).let {
                String.format("#%08X", it)
            }
            newModel.backgroundColor = backgroundColorString
            newModel.fontColor = String.format("#%08X", themeColor)
            newModel.fontName = "now-mobile-icons"
            if (newModel.value == null) {
                newModel.value = "E90F"
            }
            if (newModel.shape == null) {
                newModel.shape = "Circle"
            }
            return newModel
        }

        fun bind(
            title: String,
            time: String,
            iconModel: IconModel,
            isAvailableOffline: Boolean
        ) {
            with(binding) {
                // The parameter is the combined availability flag from onBindViewHolder, not only
                // the item's offline setting.
                this?.setUnavailable(!isAvailableOffline)
                this?.titleText?.text = title
                this?.timeText?.text = time
                this?.iconView?.setIcon(tintIcon(iconModel))
                this?.swipeLayout?.showMode = SwipeLayout.ShowMode.LayDown
            }
        }
    }
}
