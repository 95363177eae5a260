/*
 * Maps each fragment attach or detach event to the matching TabEvent and sends it to the
 * DynamicMenuViewModel owned by the activity. attach must run before dispatch, because viewModel
 * is lateinit and reading it earlier throws.
 */
package app.navigation4

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel

class BottomNavVisibilityHelperImpl : FentelinHost {
    private lateinit var viewModel: DynamicMenuViewModel

    override fun attach(activity: FragmentActivity) {
        viewModel = ViewModelProvider(activity).get(DynamicMenuViewModel::class.java)
    }

    override fun dispatch(bottomNavVisibilityHelperEvent: FragmentEvent) {
        // There is no else branch, so a new FragmentEvent value fails to compile until it is
        // mapped here.
        val tabEvent = when (bottomNavVisibilityHelperEvent) {
            FragmentEvent.WrapperFragmentAttached -> TabEvent.WrapperFragmentAttached
            FragmentEvent.WrapperFragmentDetached -> TabEvent.WrapperFragmentDetached
            FragmentEvent.FentelinFragmentAttached -> TabEvent.FentelinFragmentAttached
            FragmentEvent.FentelinFragmentDetached -> TabEvent.FentelinFragmentDetached
        }
        viewModel.sendEvent(tabEvent)
    }
}
