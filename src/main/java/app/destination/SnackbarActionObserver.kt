/*
 * Shows snackbars published by a SnackbarPresenter. observeActions subscribes to the presenter's
 * live data for the given lifecycle owner, and each emitted SnackbarBuilder has its action and
 * dismiss callbacks invoked with the action manager before it is shown in the container.
 */
package app.destination

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.SnackbarBuilder
import snackbar.SnackbarPresenter

/**
 * Observes snackbar messages from the message manager and shows them.
 * @param messageManager The manager which publishes the snackbar messages.
 */
class SnackbarActionObserver(private val messageManager: SnackbarPresenter) {

    fun observeActions(
        lifecycleOwner: LifecycleOwner,
        actionManager: ActionManager,
        snackbarContainer: ViewGroup
    ) {

        // LiveData delivers only while the owner is at least started and drops this observer when
        // the owner is destroyed.
        messageManager.getSnackbarLiveData().observe(lifecycleOwner) { snackbar ->
            handleAction(snackbar, actionManager, snackbarContainer)
        }
    }

    private fun handleAction(
        snackbarBuilder: SnackbarBuilder,
        actionManager: ActionManager,
        view: ViewGroup,
    ) {
        // The action callback gets false and the dismiss callback true as third argument; either
        // may be null and is then skipped before show.
        snackbarBuilder.actionCallback?.show(snackbarBuilder,actionManager, false)
        snackbarBuilder.dismissCallback?.show(snackbarBuilder,actionManager, true)
        snackbarBuilder.show(view)
    }
}
