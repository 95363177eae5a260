package com.zennetec.mobilesky.utils

import app.actions2.ActionListener
import app.actions2.QuickActionsDialogFragment
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel

class ActionMenuHelper {

    /**
     * Dispatches the actions of a row item.
     */
    fun dispatchForItem(
        item: SGVItem,
        actions: List<ActionButtonModel>?,
        listener: (ActionModel, SGVItem?) -> Unit,
        buttonsListener: QuickActionsDialogFragment.ButtonsListener?
    ) {
        dispatchAction(item, actions, listener, buttonsListener)
    }

    /**
     * Takes the action of the first button model and invokes it directly, without an item.
     */
    fun invokeFirstAction(
        actions: List<ActionButtonModel>?,
        listener: (ActionModel, SGVItem?) -> Unit
    ) {
        // A null or empty list, or a first button with no actionModel, invokes nothing. Buttons
        // after the first are ignored.
        actions?.firstOrNull()?.actionModel?.let { action ->
            listener(action, null)
        }
    }

    /**
     * Dispatches actions without an item.
     */
    fun dispatchWithoutItem(
        actions: List<ActionButtonModel>?,
        listener: (ActionModel, SGVItem?) -> Unit,
        buttonsListener: QuickActionsDialogFragment.ButtonsListener?
    ) {
        dispatchAction(null, actions, listener, buttonsListener)
    }

    /**
     * Dispatches actions without an item to an [ActionListener].
     */
    fun dispatchToActionListener(
        actions: List<ActionButtonModel>?,
        listener: ActionListener,
        buttonsListener: QuickActionsDialogFragment.ButtonsListener?
    ) {
        // The item is always null on this path and is dropped before reaching performActionWithoutTarget.
        dispatchAction(null, actions, { action, _ -> listener.performActionWithoutTarget(action) }, buttonsListener)
    }

    /**
     * Core dispatch: shared action dispatch logic for both item and non-item cases.
     * Hands multiple actions to the buttons listener, invokes a single one directly.
     */
    fun dispatchAction(
        item: SGVItem?,
        actions: List<ActionButtonModel>?,
        listener: (ActionModel, SGVItem?) -> Unit,
        buttonsListener: QuickActionsDialogFragment.ButtonsListener?
    ) {
        // A null or empty list does nothing. More than one button goes to buttonsListener, and
        // nothing happens if that listener is null. Exactly one button invokes its action with the
        // item.
        actions?.let {
            if (it.isNotEmpty()) {
                if (it.size > 1) {
                    buttonsListener?.onButtonsReady(it)
                } else {
                    // Size is exactly 1 here, so single() cannot throw. A button without an
                    // actionModel is skipped silently.
                    it.single().let { button ->
                        button.actionModel?.let { action ->
                            listener(action, item)
                        }
                    }
                }
            }
        }
    }
}
