/*
 * Bottom sheet that lets the user end impersonation or open the list to choose another user. Its
 * layout is bound to ImpersonationViewModel and the theme colors. The logout button asks the view
 * model to stop impersonating, and the result LiveData then either signs out and dismisses the
 * sheet or shows an error snackbar. The close button dismisses the sheet and pushes the
 * impersonation list screen.
 */
package impersonate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.data2.SdkManager
import app.databinding.ImpersonateMenuSheetBinding
import app.indoormap.ui.DynamicMenuHost
import app.theme.ThemeColors2
import app.util.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import javax.inject.Inject

class ImpersonateMenuSheet() : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var serviceNow: SdkManager

    @Inject
    lateinit var firebaseLogger: AnalyticsLogger


    lateinit var impersonationViewModel: ImpersonationViewModel
    private lateinit var binding: ImpersonateMenuSheetBinding

    /**
     * Read again on each access. It is null when the host activity is not a
     * DynamicMenuHost or holds no stack.
     */
    private val fragmentStackManager: DestinationStack?
        get() = (activity as? DynamicMenuHost)?.destinationStackProvider?.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_impersonate_menu, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // Scoped to the sheet, and it must be assigned before the binding block below passes it to
        // the layout.
        impersonationViewModel = ViewModelProvider(this, viewModelFactory)[ImpersonationViewModel::class.java]

        binding.apply {
            // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
            // update the views.
            lifecycleOwner = this@ImpersonateMenuSheet
            this.impersonationViewModel = this@ImpersonateMenuSheet.impersonationViewModel
            themeColors = this@ImpersonateMenuSheet.themeColors
            closeButton.setOnClickListener(::onCloseClick)
            logoutButton.setOnClickListener(::onLogoutButtonClick)
        }

        impersonationViewModel.getResult().observe(viewLifecycleOwner, ::onImpersonationStateChanged)
    }

    private fun onCloseClick(view: View) {
        dismiss()
        // If the host activity provides no stack, the push is skipped without any message.
        fragmentStackManager?.push(ImpersonateListFragment.createScreen())
    }

    private fun onLogoutButtonClick(view: View) {
        impersonationViewModel.stopImpersonation()
    }

    private fun onImpersonationStateChanged(result: Result<Unit?>) {
        if (result.isSuccess) {
            firebaseLogger.buildLogoutBundle("Logout: Impersonation ended")
            // Sign-out runs before the sheet is dismissed; on failure the sheet stays open.
            serviceNow.signOutWithOptions(null, true)
            dismiss()
        } else {
            SnackbarBuilder.makeWithResource(R.string.impersonate_error, 0).show(binding.root)
        }
    }
}
