/*
 * Shows report template pages in a RecyclerView, one holder per page, each holder getting a
 * SectionAdapter from the provider along with the listeners, view models, lifecycle owner and view
 * pool held by this adapter. The setters only store values, and onCreateViewHolder passes the
 * current values into each new holder, so they must be called before holders are created; a later
 * setter call does not reach holders that already exist. submitList drops null pages and pages
 * with no visible input, sorts the rest by order, and clears the page view model's reload request
 * before handing the list to ListAdapter diffing. positionOf and findPagePosition map a page id
 * back to its row.
 */
package app.parameter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPageBinding
import app.di.ParameterEditorView
import app.di.ParameterViewModel
import app.indoormap2.IndoorMapReservationWrapperViewModel
import app.parametermap.CustomMapViewModel as ParameterCustomMapViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import indoormap.reservation.IndoorMapReservationViewModel
import javax.inject.Provider

class PageAdapter(private val sectionAdapterProvider: Provider<SectionAdapter>) :
    ListAdapter<Page, ParameterPageViewHolder>(PageDiffCallback) {

    /**
     * These three are read only when a holder is created, and null is passed on unchanged.
     */
    private var dataSource: IndoorMapReservationViewModel? = null
    private var actionHandler: IndoorMapReservationWrapperViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun setDataSource(dataSource: IndoorMapReservationViewModel?) {
        this.dataSource = dataSource
    }

    fun setActionHandler(actionHandler: IndoorMapReservationWrapperViewModel?) {
        this.actionHandler = actionHandler
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    private var interactionListener: ParameterEditorView? = null
    private var choiceListener: ParameterCustomMapViewModel? = null
    private var pageListener: ParameterViewModel? = null
    private var poolCache: RecyclerView.RecycledViewPool? = null

    fun setInteractionListener(nextInputListener: ParameterEditorView?) {
        interactionListener = nextInputListener
    }

    fun setChoiceListener(choiceListener: ParameterCustomMapViewModel?) {
        this.choiceListener = choiceListener
    }

    fun setPageListener(pageListener: ParameterViewModel?) {
        this.pageListener = pageListener
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.poolCache = recycledViewPool
    }

    /**
     * Inflates without attaching to the parent because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterPageViewHolder =
        ParameterPageViewHolder(
            ItemPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            sectionAdapterProvider.get(),
            interactionListener,
            pageListener,
            choiceListener,
            actionHandler,
            dataSource,
            lifecycleOwner,
            poolCache
        )

    override fun onBindViewHolder(holder: ParameterPageViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * Position of the page with this id in the current list, or null when it is not shown.
     */
    fun positionOf(pageId: String?): Int? =
        currentList.indexOfFirst { it.id == pageId }.takeIf { it >= 0 }

    /**
     * For example, pages with orders 2 and 1 plus a page whose inputs are all hidden become [order
     * 1, order 2]. A null list stays null, which makes ListAdapter clear the rows. The reload
     * request is cleared on every call, even for null, before the list is submitted.
     */
    override fun submitList(list: List<Page>?) {
        // Pages without any visible input are left out; the rest are ordered.
        val pages = list
            ?.filterNotNull()
            ?.filter {
                val inputCount = countVisibleInputs(it)
                inputCount != 0
            }
            ?.sortedWith(PageOrderComparator())
        pageListener?.clearReloadRequest()
        super.submitList(pages)
    }

    /**
     * Null sections, null input lists and null inputs are skipped, and only inputs with hidden
     * false are counted. For example, section A with inputs [hidden, shown] and section B with
     * null inputs gives 1. Null sections give 0.
     */
    private fun countVisibleInputs(page: Page): Int {
        page.sections?.let { sections ->
            return sections.filterNotNull().mapNotNull { section -> section.inputs }.flatten()
                .filterNotNull().filter { !it.hidden }.count()
        }
        return 0
    }

    /**
     * Linear scan of currentList; with duplicate ids the first match wins, the same as positionOf.
     */
    fun findPagePosition(pageId: String): Int? {
        for (i in 0 until currentList.size) {
            if (currentList[i].id == pageId) {
                return i
            }
        }
        return null
    }
}
