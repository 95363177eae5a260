package app.custommap

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.bottomsheet.BottomSheetState
import app.databinding.CustomMapBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drives the custom map's bottom sheet: its behavior in the screen's coordinator layout, which
 * buttons it offers (the destination's, or the route's once directions are shown), the steps list
 * and its height by orientation. The sheet's settled states go to the callback.
 */
class BottomSheetManager {

    private var binding: CustomMapBottomSheetBinding? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private var directionsVisible = false

    fun setup(context: Context?, binding: CustomMapBottomSheetBinding, callback: BottomSheetCallback) {
        this.binding = binding
        val sheet = binding.root
        val params = sheet.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        val sheetBehavior = params.behavior as? BottomSheetBehavior<View> ?: BottomSheetBehavior<View>().also {
            params.behavior = it
        }
        sheetBehavior.isHideable = false
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging and settling are passing states; only settled ones are reported.
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) return
                callback.onResult(BottomSheetState.fromBehaviorState(newState))
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        behavior = sheetBehavior
        showButtons()
    }

    fun setDirectionsVisible(visible: Boolean) {
        directionsVisible = visible
        showButtons()
    }

    /**
     * The steps list opens the sheet in full; in landscape on a tablet it shows beside the map.
     */
    fun showSteps(isLandscape: Boolean) {
        val sheet = binding ?: return
        sheet.instructionList.visibility = View.VISIBLE
        behavior?.state = if (isLandscape) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        binding?.instructionList?.visibility = View.GONE
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun updateOrientation(orientation: Int?) {
        applyOrientation(orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * In landscape the sheet peeks lower, leaving the map more room.
     */
    fun applyOrientation(orientation: Int) {
        val sheetBehavior = behavior ?: return
        val root = binding?.root ?: return
        val density = root.resources.displayMetrics.density
        sheetBehavior.peekHeight = ((if (orientation == Configuration.ORIENTATION_LANDSCAPE) LAND_PEEK_DP else PEEK_DP) * density).toInt()
    }

    private fun showButtons() {
        val sheet = binding ?: return
        val route = if (directionsVisible) View.VISIBLE else View.GONE
        val destination = if (directionsVisible) View.GONE else View.VISIBLE
        sheet.startLocationButton.visibility = destination
        sheet.editLocationButton.visibility = route
        sheet.viewStepsButton.visibility = route
        sheet.startDirectionsButton.visibility = route
        if (!directionsVisible) sheet.instructionList.visibility = View.GONE
    }

    companion object {
        private const val PEEK_DP = 160
        private const val LAND_PEEK_DP = 96
    }
}
