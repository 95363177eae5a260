/*
 * Fills a bottom sheet layout with either a route overview or a destination overview, then reports
 * how tall the sheet's collapsed peek should be. `bind` must run first: it stores the binding,
 * themes the button and origin sections, attaches the directions list and wires every click. After
 * that, either bind method writes texts, swaps in a generated map view and toggles section and
 * button visibility. It then suspends until the next layout pass and measures the peek height. The
 * nullable binding and the single `DirectionsAdapter` are shared by all methods and reused across
 * binds.
 */
package app.indoormap.bottomsheet

import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BottomSheetBinding
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.feed2.DirectionsAdapter
import app.indoormap.fentelin.IndoorMapOverview
import app.indoormap.fentelin.IndoorMapOverview.DestinationOverview
import app.indoormap.fentelin.IndoorMapOverview.RouteOverview
import app.sgv.decoration.ContextLoader
import app.theme.ThemeColors2
import app.util.DisplayUtil
import com.bumptech.glide.Glide
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.nowchat.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BottomSheetViewBinderImpl(
    private val mapMobileViewGenerator: ContextLoader,
    private val indoorMapLogger: ResultCallback,
    private val themeColors: ThemeColors2,
) : BottomSheetViewBinder {

    private companion object {
        /**
         * Peek height is the on-screen distance from the top of `contentContainer` to the bottom
         * of the button row, plus the margin. For example, a top of 400, a bottom of 700 and a
         * margin of 32 give 332. Measured sizes are only meaningful once layout has run.
         */
        fun BottomSheetBinding.measurePeekHeight(buttonMargin: Int): Int {
            val contentTop = getScreenRect(contentContainer).top
            val buttonBottom = getScreenRect(buttonContainer.root).bottom
            val peekHeight = buttonBottom - contentTop
            return peekHeight.toInt() + buttonMargin
        }

        /**
         * Builds a rectangle from the view's on-screen position and its measured size. A view at
         * (10, 400) that is 300 wide and 50 high gives (10, 400, 310, 450).
         */
        fun BottomSheetBinding.getScreenRect(view: View): RectF {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + view.measuredWidth).toFloat(),
                (location[1] + view.measuredHeight).toFloat(),
            )
        }
    }

    /**
     * Null until `bind` runs. `getBinding` throws a `NullPointerException` if it is called before
     * then.
     */
    private var binding: BottomSheetBinding? = null
    /**
     * One adapter lives for the whole binder; each overview bind replaces its list with
     * `submitList`.
     */
    private val directionsAdapter = DirectionsAdapter()

    private fun getBinding(): BottomSheetBinding = binding!!

    override fun bind(
        newBinding: BottomSheetBinding,
        onEditLocationClick: () -> Unit,
        onGetDirectionsClick: () -> Unit,
        onViewStepsClick: () -> Unit,
        onViewMapClick: () -> Unit,
        onDirectionsClick: () -> Unit,
    ) {
        // Stored before the helper calls below, because they all read the binding through
        // `getBinding`.
        this.binding = newBinding

        getBinding().buttonContainer.setButtonState(themeColors)
        getBinding().fromContainer.setThemeColors(themeColors)

        setupDirectionsRecycler()
        bindClickListeners(
            onEditLocationClick,
            onGetDirectionsClick,
            onViewStepsClick,
            onViewMapClick,
            onDirectionsClick,
        )
    }

    /**
     * Only a `RouteOverview` changes anything: the View Map (tertiary) button replaces the View
     * Steps (secondary) one. Any other overview leaves the buttons as they are.
     */
    override fun showViewMapButton(indoorMapOverview: IndoorMapOverview) {
        if (indoorMapOverview is RouteOverview) {
            val buttonContainer = getBinding().buttonContainer
            buttonContainer.tertiaryButton.visibility = View.VISIBLE
            buttonContainer.secondaryButton.visibility = View.GONE
        }
    }

    /**
     * This is the reverse of `showViewMapButton`, again only for a `RouteOverview`.
     */
    override fun showViewStepsButton(indoorMapOverview: IndoorMapOverview) {
        if (indoorMapOverview is RouteOverview) {
            val buttonContainer = getBinding().buttonContainer
            buttonContainer.tertiaryButton.visibility = View.GONE
            buttonContainer.secondaryButton.visibility = View.VISIBLE
        }
    }

    override suspend fun bindRouteOverview(overview: RouteOverview): Result<Int> {
        val binding = getBinding()
        binding.pinText.text = overview.destinationName

        val fromContainer = binding.fromContainer
        fromContainer.fromName.text = overview.fromName
        fromContainer.fromBuilding.text = overview.fromBuilding
        // The divider and the floor label share one condition, so both are hidden when the floor
        // is null or empty.
        fromContainer.viewBuildingFloorDivider.visibility =
            if (!overview.fromStartingFloor.isNullOrEmpty()) View.VISIBLE else View.GONE
        fromContainer.fromStartingFloor.visibility =
            if (!overview.fromStartingFloor.isNullOrEmpty()) View.VISIBLE else View.GONE
        fromContainer.fromStartingFloor.text = overview.fromStartingFloor

        directionsAdapter.submitList(overview.directions.toMutableList())

        val routePreference = binding.routePreference
        routePreference.root.visibility = View.VISIBLE
        Glide.with(routePreference.root)
            .load(overview.routePreferenceImage)
            .into(routePreference.routePreferenceImage)
        routePreference.navigationTimeText.text = overview.navigationTimeText

        // Each bind replaces the previous map view, so switching overviews never stacks map views.
        showMapView(binding, overview.indoorMapTemplateModel)

        binding.dragIndicator.visibility = View.VISIBLE
        binding.verticalLine.visibility = View.VISIBLE
        binding.fromContainer.root.visibility = View.VISIBLE
        fromContainer.editLocationImageButton.visibility = View.VISIBLE
        binding.buttonContainer.root.visibility = View.VISIBLE
        // A route sheet starts with only View Steps in the button row; `showViewMapButton` and
        // `showViewStepsButton` later swap it with View Map.
        binding.buttonContainer.primaryButton.visibility = View.GONE
        binding.buttonContainer.secondaryButton.visibility = View.VISIBLE
        binding.buttonContainer.tertiaryButton.visibility = View.GONE
        binding.buttonContainer.closeButton.visibility = View.GONE
        binding.divider.visibility = View.VISIBLE
        binding.directionsList.visibility = View.VISIBLE

        // Route sheets add no margin. This path always returns success once a layout pass has
        // happened.
        return Result.success(binding.awaitPeekHeight(0))
    }

    override suspend fun bindDestinationOverview(overview: DestinationOverview): Result<Int> {
        val binding = getBinding()
        binding.pinText.text = overview.destinationName

        // Clearing the list stops steps from an earlier route from lingering behind a destination
        // sheet.
        directionsAdapter.submitList(emptyList())

        binding.routePreference.root.visibility = View.GONE
        showMapView(binding, overview.indoorMapTemplateModel)

        binding.dragIndicator.visibility = View.GONE
        binding.verticalLine.visibility = View.GONE
        binding.fromContainer.root.visibility = View.GONE
        binding.buttonContainer.root.visibility = View.VISIBLE
        binding.buttonContainer.primaryButton.visibility = View.VISIBLE
        binding.buttonContainer.secondaryButton.visibility = View.GONE
        binding.buttonContainer.tertiaryButton.visibility = View.GONE
        binding.buttonContainer.closeButton.visibility = View.GONE
        binding.divider.visibility = View.VISIBLE
        binding.directionsList.visibility = View.GONE

        // Destination sheets keep the margin_2x dimension, already resolved to pixels, as space
        // below the Get Directions button.
        val buttonMargin = binding.root.context.resources.getDimension(R.dimen.margin_2x).toInt()

        return Result.success(binding.awaitPeekHeight(buttonMargin))
    }

    /**
     * The container is emptied before loading. When loading fails, the failure is sent to the
     * logger as `FailedToGenerateMobileView` and the container stays empty.
     */
    private fun showMapView(
        binding: BottomSheetBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel,
    ) {
        binding.mobileContainer.removeAllViews()
        val mobileView = mapMobileViewGenerator.load(
            binding.root.context,
            indoorMapTemplateModel.id,
        ) as Result<View>
        if (mobileView.isSuccess) {
            binding.mobileContainer.addView(mobileView.getOrThrow())
        }
        mobileView.exceptionOrNull()?.let {
            indoorMapLogger.onResult(MapFailure.FailedToGenerateMobileView(it))
        }
    }

    private fun BottomSheetBinding.calculatePeekHeight(buttonMargin: Int): Int {
        return measurePeekHeight(buttonMargin)
    }

    // Suspends until the next layout pass, then measures the peek height from the laid-out views.
    private suspend fun BottomSheetBinding.awaitPeekHeight(buttonMargin: Int): Int {
        // Observers and views are touched on the main thread. If no layout pass ever follows, this
        // call stays suspended.
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                contentContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself before resuming. It therefore runs once, and
                        // the continuation is never resumed twice, which would throw.
                        contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        continuation.resume(calculatePeekHeight(buttonMargin))
                    }
                })
            }
        }
    }

    private fun setupDirectionsRecycler() {
        val recycler = getBinding().directionsList
        // Gives the directions a vertical list inside the sheet; nested scrolling lets it take
        // part in the parent's scrolling.
        recycler.layoutManager = LinearLayoutManager(getBinding().root.context)
        recycler.adapter = directionsAdapter
        recycler.isNestedScrollingEnabled = true
    }

    /**
     * Maps each control to one callback: primary to get directions, secondary to view steps,
     * tertiary to view map, and close to `onDirectionsClick`. Calling `bind` again replaces all
     * five listeners.
     */
    private fun bindClickListeners(
        onEditLocationClick: () -> Unit,
        onGetDirectionsClick: () -> Unit,
        onViewStepsClick: () -> Unit,
        onViewMapClick: () -> Unit,
        onDirectionsClick: () -> Unit,
    ) {
        getBinding().fromContainer.editLocationImageButton.setOnClickListener { onEditLocationClick() }
        val buttonContainer = getBinding().buttonContainer
        buttonContainer.primaryButton.setOnClickListener { onGetDirectionsClick() }
        buttonContainer.secondaryButton.setOnClickListener { onViewStepsClick() }
        buttonContainer.tertiaryButton.setOnClickListener { onViewMapClick() }
        buttonContainer.closeButton.setOnClickListener { onDirectionsClick() }
    }
}
