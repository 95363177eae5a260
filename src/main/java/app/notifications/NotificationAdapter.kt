/*
 * Feeds ListItem values into a RecyclerView through ListAdapter, which diffs each new list using
 * NotificationDiff. Each item's type maps to a view type: 0 for a notification row and 1 for a
 * loader row. Only notification rows receive data; loader rows are inflated and left as they are.
 * Each notification row gets a lay-down swipe layout wired to one shared SwipeListenerSet, plus
 * whatever action listener is held at the moment the row is created.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationBindingBase
import app.databinding.NotificationLoaderBinding
import app.destination.SwipeListenerSet
import app.theme.ThemeColors2
import com.daimajia.swipe.SwipeLayout
import com.zennetec.requestor.mam.intune.R

class NotificationAdapter(private val themeColors: ThemeColors2) :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(NotificationDiff.diffCallback) {

    private val swipeListener = SwipeListenerSet()
    /**
     * This is read only when a notification holder is created. Holders created before setListener
     * keep the older value, which may be null, so it should be set before rows appear.
     */
    private var listener: NotificationActionListener? = null

    fun setListener(listener: NotificationActionListener?) {
        this.listener = listener
    }

    /**
     * These numbers are shared with onCreateViewHolder and onBindViewHolder, so changing one means
     * changing all three.
     */
    override fun getItemViewType(position: Int): Int {

        return when (this.getItem(position).type) {
            ListItem.ItemType.NOTIFICATION -> 0
            ListItem.ItemType.LOADER -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows (type 1) match no branch and get nothing bound.
        when (getItemViewType(position)) {
            0 -> {
                val notificationHolder = holder as NotificationViewHolder
                // The cast relies on every NOTIFICATION item being a NotificationListItem.
                val item = getItem(position) as NotificationListItem
                notificationHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Every view type other than 1 produces a notification row.
        if (viewType == 1) {
            val binding: NotificationLoaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(
                    parent.context
                ), R.layout.row_sgv_loader, parent, false
            )
            holder = LoaderViewHolder(binding)
        } else {
            val binding: NotificationBindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                R.layout.row_push_notification,
                parent,
                false
            )
            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
            // All rows report to the same SwipeListenerSet, each through its own new Listener
            // wrapper.
            binding
                .swipeLayout
                .addSwipeListener(SwipeListenerSet.Listener(swipeListener))
            holder = NotificationViewHolder(binding, listener, themeColors)
        }
        return holder
    }

    companion object


}
