/*
 * Shows an alert whose title, message and button labels come from a ScreenAlertModel, reporting
 * button taps to an optional listener set after creation before dismissing.
 */
package app.dialogs

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel

class ScreenAlertDialogFragment : BaseDialogFragment() {

    /**
     * A plain field, not saved in arguments, so a fragment recreated by the framework has no
     * listener and its buttons only dismiss.
     */
    private var listener: ScreenAlertListener? = null

    interface ScreenAlertListener {
        fun onPrimaryClicked()
        fun onDismissClicked()
    }

    override fun onPositiveClick(di: DialogInterface?, i: Int) {
        listener?.onPrimaryClicked()
        dismiss()
    }

    override fun onNegativeClick(dialog: DialogInterface, i: Int) {
        listener?.onDismissClicked()
        dismiss()
    }

    fun setListener(listener: ScreenAlertListener?) {
        this.listener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@ScreenAlertDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(screenAlertModel: ScreenAlertModel): ScreenAlertDialogFragment {
            return ScreenAlertDialogFragment().apply {
                // A model without a primary or dismiss button yields a null label here.
                setupDialog(
                    screenAlertModel.name,
                    screenAlertModel.message,
                    screenAlertModel.primaryButton?.label,
                    screenAlertModel.dismissButton?.label,
                    R.style.AppFeedbackDialog
                )
            }
        }
    }
}
