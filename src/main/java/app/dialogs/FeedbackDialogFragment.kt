/*
 * Shows a two-button app-feedback dialog built from string resources, routes each button to the
 * injected FeedbackManager and then dismisses. create() configures the fragment, onAttach injects
 * the manager, and show() adds it with a commit that tolerates saved state.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.utils.FeedbackManager
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FeedbackDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var feedbackManager: FeedbackManager

    /**
     * The positive button goes to showNegativeFeedback; if the fragment has no activity the call
     * is skipped but the dialog still dismisses.
     */
    override fun onPositiveClick(di: DialogInterface?, i: Int) {
        activity?.let {
            feedbackManager.showNegativeFeedback(it)
        }
        dismiss()
    }

    override fun onNegativeClick(dialog: DialogInterface, i: Int) {
        activity?.let {
            feedbackManager.onRateApp(it)
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit feedbackManager is set before any
        // click handler can read it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@FeedbackDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    companion object {
        fun create(context: Context): FeedbackDialogFragment {
            return FeedbackDialogFragment().apply {
                setupDialog(
                    null,
                    context.getString(R.string.app_feedback_popup_message),
                    context.getString(R.string.app_feedback_popup_positive_btn_text),
                    context.getString(R.string.app_feedback_popup_negative_btn_text),
                    R.style.AppFeedbackDialog
                )
            }
        }
    }
}
