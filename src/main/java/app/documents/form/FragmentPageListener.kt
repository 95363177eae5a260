/*
 * Tracks which pager fragment is selected and applies that fragment's orientation to the parent's
 * activity through OrientationUtils. onPageSelected records the fragment and applies its
 * orientation at once, and notifySelectedFragment applies it again later for the last recorded
 * one. Both paths act only while the parent, cast to LoadingView, reports isBusy.
 */
package app.documents.form

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zennetec.mobilesky.utils.OrientationUtils
import app.upload.LoadingView

class FragmentPageListener(
    private val parentFragment: Fragment,
    private val pagerAdapter: FragmentPagerAdapter
) : ViewPager.OnPageChangeListener {
    /**
     * Null until the first onPageSelected, so notifySelectedFragment does nothing before then.
     */
    private var selectedFragment: Fragment? = null

    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        val fragment = pagerAdapter.getItem(position)
        selectedFragment = fragment
        if (isParentActive()) {
            OrientationUtils.setOrientation(fragment, parentFragment.activity)
        }
    }

    fun notifySelectedFragment() {
        if (selectedFragment != null && isParentActive()) {
            OrientationUtils.setOrientation(selectedFragment, parentFragment.activity)
        }
    }

    /**
     * Throws ClassCastException if the parent fragment is not a LoadingView.
     */
    private fun isParentActive() = (parentFragment as LoadingView).isBusy
}
