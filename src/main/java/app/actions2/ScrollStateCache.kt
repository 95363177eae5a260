/*
 * Remembers the scroll positions of labelled RecyclerContainer sections. A listener attached to
 * each section marks its label once it scrolls right. On every later idle state it saves the
 * layout manager state under that label. saveState and restoreState carry those states through a
 * Bundle, and restoreScrollPosition applies one back to a section.
 */
package app.actions2

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

class ScrollStateCache{
    companion object

    private val scrolledSectionIds = LinkedHashSet<String>()
    private val scrollStates: MutableMap<String, Parcelable?> = LinkedHashMap()

    /**
     * Returns the live map, so the listener and callers write into it directly.
     */
    fun getScrollStates() = scrollStates

    @JvmName("scrolledSectionIds")
    fun getScrolledSectionIds() = scrolledSectionIds

    fun attachScrollListener(recyclerViewSection: RecyclerContainer){
        recyclerViewSection.getRecyclerView().addOnScrollListener(
            ScrollTrackingListener(recyclerViewSection, this)
        )
    }

    private class ScrollTrackingListener(private val section: RecyclerContainer,
            private val cache: ScrollStateCache) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val sectionId = section.getLabel()
            if (sectionId != null) {
                // Only labels already marked in onScrolled are saved, so a section never scrolled
                // right keeps no state.
                if (cache.getScrolledSectionIds().contains(sectionId) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // save state and section id
                    cache.getScrollStates()[sectionId] =
                        section.getRecyclerView().layoutManager?.onSaveInstanceState()
                }
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only rightward movement marks the section: dx = 12 adds its label, while dx = 0 or a
            // negative dx does not.
            if (dx > 0) {
                val sectionId = section.getLabel()
                if (sectionId != null) {
                    cache.getScrolledSectionIds().add(sectionId)
                }
            }
        }
    }

    /**
     * Only the states are refilled, not the marked label set; restoreScrollPosition needs nothing
     * more than a stored state.
     */
    fun restoreState(savedInstanceState: Bundle?){
        val scrollStateBundle = savedInstanceState?.getBundle("ScrollStateBundle")
        scrollStateBundle?.keySet()?.forEach { key ->
            getScrollStates()[key] = scrollStateBundle.getParcelable(key)
        }
    }

    fun saveState(outState: Bundle){
        val scrollStateBundle = Bundle()
        for ((key, value) in scrollStates) {
            scrollStateBundle.putParcelable(key, value)
        }
        outState.putBundle("ScrollStateBundle", scrollStateBundle)
    }

    fun restoreScrollPosition(recyclerViewSection: RecyclerContainer){
        val label  = recyclerViewSection.getLabel()
        if(label != null && scrollStates.containsKey(label)){
            recyclerViewSection.getRecyclerView().layoutManager?.onRestoreInstanceState(getScrollStates()[label])
            recyclerViewSection.refresh()
        }
    }

}
