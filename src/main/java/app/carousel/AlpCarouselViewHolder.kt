/*
 * Shows a carousel section as a horizontal list that snaps item by item, advances itself every
 * five seconds and keeps a page indicator in step with scrolling. bindSection stores the model,
 * records a render trace, switches the empty state, feeds the adapter, sets up the indicator and
 * list height, and then starts or stops auto-scroll. updateAutoScroll also runs when the
 * active-state LiveData observed in init turns true, and a false value cancels the timer. Touch
 * callbacks from the container cancel the timer, and each non-empty bind clears the touch pause.
 * Two scroll listeners run on every scroll: one moves the indicator, the other shifts title and
 * subtitle for parallax.
 */
package app.carousel

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions2.ActionListener
import app.actions2.RecyclerContainer
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import carousel.CarouselAdapter
import carousel.CarouselItemSnapHelper as CarouselSnapHelper
import app.databinding.CarouselSectionBindingBase
import app.debugdrawer2.PerformanceTraceDispatcher as PerformanceTraceRepository
import app.sgv.CampaignImageCellView
import app.sgv.PlayerCallback
import app.util.hide
import app.util.runOnGlobalLayout
import app.util.show
import com.dalrorix.sdk.R
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel

@Suppress("LeakingThis")
class AlpCarouselViewHolder(
    binding: CarouselSectionBindingBase,
    actionListener: ActionListener?,
    private val alpId: String,
    private val performanceTracker: PerformanceTraceRepository,
    analyticsTracker: AnalyticsTracker?,
    private val lifecycleOwner: LifecycleOwner,
    private val alpIsActiveLiveData: LiveData<Boolean>,
) : BindingViewHolder<CarouselSectionBindingBase>(binding), RecyclerContainer {

    /**
     * Returned as the container label; null until the first bind.
     */
    private var currentSectionId: String? = null
    /**
     * Last bound model; updateAutoScroll does nothing while this is null.
     */
    private var sectionModel: AlpCarouselSectionModel? = null
    private var isUserTouching: Boolean = false
    /**
     * Set from the container's touch callback and cleared on each non-empty bind.
     */
    private var pausedByTouch = false

    /**
     * The timer and page indicator read visible positions from this.
     */
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * The column count is read once from the orientation at construction, so this holder keeps it
     * after the orientation changes.
     */
    private val adapter = CarouselAdapter(orientationColumns(context), layoutManager, analyticsTracker)

    /**
     * Initialisers run in order, so the timer and snap helper exist before init uses them; adapter
     * must come before snapHelper because its span count is read there.
     */
    private val autoScrollTimer = createAutoScrollTimer()

    private val snapHelper = createSnapHelper(adapter)

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getLabel(): String? =
        currentSectionId

    companion object {
        /**
         * Sections with more items than this show an "n/total" text counter instead of dots.
         */
        const val MAX_DOTS_PAGE_COUNT = 8

        private fun createSnapHelper(adapter: CarouselAdapter): CarouselSnapHelper =
            CarouselSnapHelper(adapter.getSpanCount())

        // Two columns in landscape, one otherwise
        private fun orientationColumns(context: Context): Int =
            if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) 1 else 2
    }

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // Touching cancels the timer, and lifting the finger does not restart it; it restarts only
        // on the next updateAutoScroll call.
        binding.container.onTouchListener = { isTouching: Boolean ->
            pausedByTouch = isTouching
            cancelAutoScrollIfPaused()
        }
        adapter.setActionListener(actionListener)
        adapter.setSgvListener(object : PlayerCallback {})
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updatePageIndicator()
            }
        })
        attachScrollParallax()
        // A call from this observer before the first bind does nothing, because sectionModel is
        // still null.
        alpIsActiveLiveData.observe(lifecycleOwner) { isAlpActive ->
            if (isAlpActive) {
                updateAutoScroll()
            } else {
                autoScrollTimer.cancel()
            }
        }
    }

    @Suppress("MagicNumber")
    private fun attachScrollParallax() {
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Children lying fully inside the list are skipped and keep whatever
                    // translation they last had.
                    val parentWidth = recyclerView.measuredWidth
                    val totalVisibleItems = recyclerView.childCount
                    if (totalVisibleItems > 0) {
                        repeat(totalVisibleItems) { index ->
                            val child = recyclerView.getChildAt(index)
                            // Parallax only while we have horizontal scrolling, i.e. not when all the items fit on-screen
                            if (child.left > 0 && child.right < parentWidth) return@repeat

                            val itemWidth = child.measuredWidth
                            // Kotlin's % keeps the sign of the left side: with width 300 and left
                            // -450, offset is -150, so the title moves -30 and the subtitle -45.
                            val offset = (child.left %  itemWidth)

                            child.findViewById<View>(R.id.title)?.apply {
                                translationX = offset * 0.2f
                            }
                            child.findViewById<View>(com.zennetec.requestor.mam.intune.R.id.subtitle)?.apply {
                                translationX = offset * 0.3f
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * With more than one item, the height comes from the measured cell height for the current
     * column count; zero, one or null items give WRAP_CONTENT.
     */
    private fun adjustCarouselHeight(recyclerView: RecyclerView, sectionModel: AlpCarouselSectionModel) {
        val itemCount = sectionModel.items?.size ?: 0
        val height = if (itemCount > 1) {
            CampaignImageCellView.measureCellHeight(
                recyclerView,
                sectionModel,
                orientationColumns(recyclerView.context),
            )
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        recyclerView.layoutParams.height = height
    }

    /**
     * Only onFinish does work: after five seconds it scrolls one step and starts the timer again,
     * so it repeats until cancel() is called.
     */
    private fun createAutoScrollTimer() = object : CountDownTimer(5000L, 5000L) {
        override fun onFinish() {
            // With positions 3 and 4 visible it scrolls to 5; NO_POSITION (-1) gives a scroll to
            // 0.
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            binding.recyclerView.smoothScrollToPosition(lastVisibleItemPosition + 1)
            this.start()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Works in the adapter's real positions and count: with 10 items and real position 2 it shows
     * "3/10"; with 5 items it selects dot 2; with one item it changes nothing.
     */
    private fun updatePageIndicator() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        val realPosition = adapter.getRealPosition(firstVisibleItemPosition)
        val itemCount = adapter.getRealItemCount()
        if (itemCount > 1) {
            if (itemCount > MAX_DOTS_PAGE_COUNT) {
                getBinding().pageNumberTextView.text = "${realPosition + 1}/$itemCount"
            } else {
                getBinding().pageIndicatorView.setSelected(realPosition)
            }
        }
    }

    /**
     * Three modes: hidden for 0 or 1 items, a text counter starting at "1/n" for more than 8, and
     * dots for 2 to 8.
     */
    private fun updatePageIndicatorVisibility(pageCount: Int) {
        when {
            pageCount <= 1 -> {
                getBinding().pageIndicatorFL.hide()
                getBinding().pageNumberTextView.hide()
                getBinding().pageIndicatorView.hide()
            }

            pageCount > MAX_DOTS_PAGE_COUNT -> {
                getBinding().pageIndicatorFL.show()
                getBinding().pageNumberTextView.show()
                getBinding().pageIndicatorView.hide()
                getBinding().pageNumberTextView.text = "1/$pageCount"
            }

            else -> {
                getBinding().pageIndicatorFL.show()
                getBinding().pageNumberTextView.hide()
                getBinding().pageIndicatorView.show()
                getBinding().pageIndicatorView.setCount(pageCount)
            }
        }
    }

    private fun cancelAutoScrollIfPaused() {
         if (isUserTouching || pausedByTouch) { autoScrollTimer.cancel() }
    }

    /**
     * Called through the container to match the indicator to the current scroll position.
     */
    override fun refresh() {
        updatePageIndicator()
    }

    @Suppress("UnusedPrivateMember")
    fun bindSection(carouselSectionModel: AlpCarouselSectionModel) {
        currentSectionId = carouselSectionModel.id
        this.sectionModel = carouselSectionModel
        performanceTracker.recordTraceBundle(
            TraceEventFactory.createRenderCampaignsTrace(alpId, carouselSectionModel.id.orEmpty())
        )
        getBinding().setSection(carouselSectionModel)
        if (carouselSectionModel.isEmpty) {
            getBinding().emptyStateView.show()
        } else {
            getBinding().emptyStateView.hide()
            adapter.updateSection(carouselSectionModel)
            updatePageIndicatorVisibility(carouselSectionModel.items?.size ?: 0)
            pausedByTouch = false

            // Adjust height of carousel once it is laid out
            binding.recyclerView.runOnGlobalLayout {
                adjustCarouselHeight(binding.recyclerView, carouselSectionModel)
            }
        }
        // Also runs for empty sections, where it cancels the timer.
        updateAutoScroll()
        performanceTracker.completeTrace(TraceEvent.RenderCampaigns)
    }

    /**
     * Starts the timer only for a non-empty model with auto-scroll enabled and cancels it
     * otherwise; called by bindSection and by the active-state observer.
     */
    fun updateAutoScroll() {
        sectionModel?.let { model ->
            if (!model.isEmpty && model.isAutoScrollEnabled) {
                autoScrollTimer.start()
            } else {
                autoScrollTimer.cancel()
            }
        }
    }

}
