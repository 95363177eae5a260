/*
 * Shows a dialog saying location permission was denied, with a settings button and a deny button.
 * onAttach resolves the click listener from the host, the positive button calls
 * onSettingsRequested and dismisses, and the negative button only dismisses.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.zennetec.requestor.mam.intune.R

class LocationPermissionsDialogFragment : BaseDialogFragment() {
    /**
     * Assigned only in onAttach; reading it before attach throws because it is lateinit.
     */
    lateinit var locationPermissionsDialogFragmentClickListener: LocationPermissionsDialogFragmentClickListener

    override fun onPositiveClick(di: DialogInterface?, i: Int) {
        locationPermissionsDialogFragmentClickListener.onSettingsRequested()
        dismiss()
    }

    override fun onNegativeClick(di: DialogInterface?, i: Int) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment, so if both implement the
        // listener the activity wins; with neither, attaching fails with a RuntimeException.
        locationPermissionsDialogFragmentClickListener = when {
            context is LocationPermissionsDialogFragmentClickListener -> context
            parentFragment is LocationPermissionsDialogFragmentClickListener -> parentFragment as LocationPermissionsDialogFragmentClickListener
            else -> throw RuntimeException("context must implement LocationPermissionsDialogFragmentClickListener")
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@LocationPermissionsDialogFragment, tag)
            // commitAllowingStateLoss lets show run after the host saved its state without an
            // IllegalStateException, though the dialog may then not be restored.
            commitAllowingStateLoss()
        }
    }

    interface LocationPermissionsDialogFragmentClickListener {
        fun onSettingsRequested()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): LocationPermissionsDialogFragment {
            return LocationPermissionsDialogFragment().apply {
                setupDialog(
                    null,
                    context.getString(R.string.map_location_permission_denied_dialog),
                    context.getString(R.string.action_go_to_settings),
                    context.getString(R.string.deny),
                    R.style.LocationDialog
                )
            }
        }
    }
}
