/*
 * Feeds a RecyclerView with content sections, turning each one into a loading placeholder, a
 * horizontal section or a vertical section row. setSections drops hidden sections, replaces the
 * list and redraws every row, and setPlaceholderCount fills the list with default-built models
 * through the same path. Item listeners and theme helpers are passed into section holders when
 * they are created, so they need to be set before rows are built. A shared scroll-state cache is
 * attached to each holder that is a RecyclerContainer, restores its position on bind, and is saved
 * to and restored from a Bundle. Every offline-state change redraws all rows.
 */
package app.selrevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.actions2.ActionListener
import app.actions2.QuickActionsDialogFragment
import app.actions2.RecyclerContainer
import app.actions2.ScrollStateCache
import app.carousel.ItemSectionViewHolder
import app.carousel.LoadingSectionViewHolder
import app.core2.OfflineModeManager
import app.databinding.LoadingSectionBinding
import app.databinding.SectionBinding
import app.debugdrawer2.PerformanceTraceDispatcher
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

class AlpListAdapter(private val offlineModeTracker: OfflineModeManager,
                     private val themeColors: ThemeColors2,
                     private val performanceTraceRepository: PerformanceTraceDispatcher,
                     private val appseeAnalyticsTracker: AnalyticsTracker,
                     private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds scroll positions of nested lists across rebinds and, through saveState and
     * restoreState, across recreation.
     */
    private val stateManager = ScrollStateCache()

    private var sections: MutableList<AlpItemSectionModel> = ArrayList()
    private var listener: ActionListener? = null
    private var sectionListener: QuickActionsDialogFragment.ButtonsListener? = null

    init {
        // The observation is tied to lifecycleOwner, so it stops when that owner is destroyed.
        offlineModeTracker.observeOfflineState().observe(lifecycleOwner, Observer<Boolean?> { onOfflineModeChanged(it) })
    }

    fun restoreState(savedInstanceState: Bundle?) {
        stateManager.restoreState(savedInstanceState)
    }

    fun saveState(outState: Bundle) {
        stateManager.saveState(outState)
    }

    /**
     * Read only in onCreateViewHolder, so a listener set later reaches only holders created
     * afterwards.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * A count of zero or less clears the list; for example, 3 adds three default models, and any
     * of them for which shouldHide() is true is then dropped by setSections.
     */
    fun setPlaceholderCount(itemsCount: Int) {
        val placeholders = ArrayList<AlpItemSectionModel>()
        if (itemsCount > 0) {
            for (i in 0 until itemsCount) {
                placeholders.add(AlpItemSectionModel())
            }
        }
        setSections(placeholders)
    }

    fun setSectionListener(sectionListener: QuickActionsDialogFragment.ButtonsListener?) {
        this.sectionListener = sectionListener
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    private fun onOfflineModeChanged(offline: Boolean?) {
        // The emitted value is unused; the full refresh rebinds every row, and each bind reads
        // offlineModeTracker.isOffline again.
        notifyDataSetChanged()
    }

    // View types: 6 loading placeholder, 5 horizontal section, 4 vertical section, -1 unknown
    override fun getItemViewType(position: Int): Int {
        // NO_POSITION, an out-of-range position, or a section that is not loading and has neither
        // orientation yields -1, which onCreateViewHolder rejects by throwing.
        if (position != RecyclerView.NO_POSITION && position < sections.size) {
            val section = sections[position]
            // isLoading is checked first, so a loading section always gets a placeholder whatever
            // its orientation.
            if (section.isLoading) {
                return 6
            } else if (section.orientation === SectionOrientation.HORIZONTAL) {
                return 5
            } else if (section.orientation === SectionOrientation.VERTICAL) {
                return 4
            }
        }
        return -1
    }

    fun setSections(sections: List<AlpItemSectionModel>?) {
        // A null list clears the adapter, and every time a list is given it is copied into a new
        // ArrayList after hidden sections are filtered out.
        sections?.filterNot { it.shouldHide() }?.let {
            this.sections = ArrayList(it)
        } ?: run {
            this.sections = ArrayList()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        // After binding by type, any holder that is a RecyclerContainer gets its saved scroll
        // position back from the cache.
        when (getItemViewType(position)) {
            4, 5 -> {
                (holder as ItemSectionViewHolder)
                    .bind(section, false,
                        offlineModeTracker.isOffline, section.seeAllRedirection?.redirectedDocumentId)
            }

            6 -> (holder as LoadingSectionViewHolder).startShimmer()
        }

        (holder as? RecyclerContainer)?.let(stateManager::restoreScrollPosition)
    }


    /**
     * Type 4 builds a vertical section and 5 a horizontal one from the same layout, while 6 builds
     * a placeholder; each RecyclerContainer holder then gets a scroll listener attached that
     * records its position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            4, 5 -> {
                val orientation = if (viewType == 4) SectionOrientation.VERTICAL
                else SectionOrientation.HORIZONTAL
                val binding = DataBindingUtil.inflate<SectionBinding>(LayoutInflater.from(parent.context), R.layout.row_alp_list_section, parent, false)
                holder = ItemSectionViewHolder(binding, orientation, listener, sectionListener, themeColors, performanceTraceRepository,
                    offlineModeTracker, lifecycleOwner)
            }

            6 -> {
                val loadingBinding = DataBindingUtil.inflate<LoadingSectionBinding>(LayoutInflater.from(parent.context), R.layout.row_alp_list_section_loading, parent, false)
                holder = LoadingSectionViewHolder(loadingBinding)
            }

            else -> throw IllegalArgumentException("Unknown viewType received.")
        }
        (holder as? RecyclerContainer)?.let(stateManager::attachScrollListener)
        return holder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder.itemViewType) {
            // Stops the placeholder animation started in onBindViewHolder once the row leaves the
            // window.
            6 -> (holder as LoadingSectionViewHolder).stopAnimation()
        }
    }
}
