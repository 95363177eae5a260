package pe

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.PointOfInterestAltBinding
import databinding.PointOfInterestBinding
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.sgv.decoration.ContextLoader
import app.theme.ThemeColors2
import indoormap.fentelin.clicks
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Binds the view data to a [PointOfInterestItem] */
class PointOfInterestBinder(
  private val mapMobileViewGenerator: ContextLoader,
  private val indoorMapLogger: ResultCallback,
  private val themeColors: ThemeColors2
) {

  companion object

  private val clickJobs = WeakHashMap<CardView, Job>()

  /**
   * Both binding variants share this method, so both layouts load, colour and handle clicks the
   * same way.
   */
  private fun bindMobileView(
    pointOfInterestItem: PointOfInterestItem,
    mobileViewContainer: FrameLayout,
    flCardBackground: FrameLayout,
    cardView: CardView,
    lifecycleOwner: LifecycleOwner,
    onClickListener: (PointOfInterestItem) -> Unit
  ) {
    with(mobileViewContainer) {
      // A recycled container still holds the previous item's view, so it is cleared first. If
      // loading fails it stays empty.
      removeAllViews()
      val result = mapMobileViewGenerator.load(context, pointOfInterestItem.placeId) as Result<android.view.View>
      if (result.isSuccess) addView(result.getOrNull())

      // A failed load is reported here rather than thrown, so the background tint and click
      // handling below still get bound.
      result.exceptionOrNull()?.let {
        indoorMapLogger.onResult(
            MapFailure.FailedToGenerateMobileView(it)
          )
      }
    }

    // Update the card view for selection state
    flCardBackground.backgroundTintList = when (pointOfInterestItem.isSelected) {
      // Selected rows take the theme accent colour and all others plain white, so every bind sets
      // the tint again.
      true -> ColorStateList.valueOf(themeColors.brand)
      false -> ColorStateList.valueOf(Color.WHITE)
    }

    // debounce(300) fires the listener only after 300 ms with no further clicks, once per burst.
    // Collection runs in lifecycleOwner's lifecycleScope and ends when that scope is cancelled or
    // the card is bound again.
    clickJobs[cardView]?.cancel()
    clickJobs[cardView] = cardView.clicks()
        .debounce(300)
        .onEach { onClickListener(pointOfInterestItem) }
        .launchIn(lifecycleOwner.lifecycleScope)
  }

  /**
   * Bind an [item] to a [binding].
   *
   * @param binding to bind the data to.
   * @param item the data to bind
   * @param lifecycleOwner used for launching coroutine for lifecycle aware clicks.
   * @param onClickListener to fire on click. The passed PointOfInterestItem will be that
   * of the PointOfInterestItem provided to this function
   */
  fun bindPointOfInterest(
    binding: PointOfInterestBinding,
    item: PointOfInterestItem,
    lifecycleOwner: LifecycleOwner,
    onClickListener: (PointOfInterestItem) -> Unit
  ) {
    val mobileViewContainer = binding.mobileViewContainer
    val flCardBackground = binding.flCardBackground
    val cardView = binding.cardView

    bindMobileView(
        item,
        mobileViewContainer,
        flCardBackground,
        cardView,
        lifecycleOwner,
        onClickListener
      )
  }

  /** Same as bindPointOfInterest but with alternate views */
  fun bindPointOfInterestAlt(
    binding: PointOfInterestAltBinding,
    item: PointOfInterestItem,
    lifecycleOwner: LifecycleOwner,
    onClickListener: (PointOfInterestItem) -> Unit
  ) {
    val mobileViewContainer = binding.flMobileViewContainer
    val flCardBackground = binding.flCardBackground
    val cardView = binding.cardView

    bindMobileView(
        item,
        mobileViewContainer,
        flCardBackground,
        cardView,
        lifecycleOwner,
        onClickListener
      )
  }
}
