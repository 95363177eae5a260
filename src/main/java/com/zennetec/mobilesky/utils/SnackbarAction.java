/*
 * Describes a snackbar action button and what it does when tapped: it either navigates through a
 * Redirection or pushes a DestinationScreen through an ActionManager. The constructor is private,
 * so outside code gets instances only from the static factory. show binds the label resource and a
 * callback to a SnackbarBuilder, and the callback dismisses the snackbar after the navigation
 * call.
 */
package com.zennetec.mobilesky.utils;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.rest.models.general.Redirection;

public class SnackbarAction {

    private SnackbarAction() {
    }

    @Nullable
    private Redirection redirection;
    @Nullable
    private DestinationScreen destination;
    private int messageResId;

    private ActionType2 actionType;

    public void show(SnackbarBuilder builder, ActionManager actionManager, boolean actionResource) {
        SnackbarBuilder.ActionCallback callback;
        // A null actionType makes this switch throw NullPointerException, and a type without a
        // case here throws IllegalStateException.
        switch (actionType) {
            case HANDLE_REDIRECTION:
                callback = snackbar -> handleRedirection(actionManager, snackbar);
                break;
            case OPEN_DESTINATION_SCREEN:
                callback = snackbar -> openDestination(actionManager, snackbar);
                break;
            default:
                throw new IllegalStateException("Unknown action type");
        }
        // actionResource picks which builder method receives the label resource and the callback;
        // both methods take the same arguments.
        if (actionResource) {
            builder.setActionResource(messageResId, callback);

        } else {
            builder.setAction(messageResId, callback);
        }
    }

    private void handleRedirection(ActionManager actionManager, Snackbar snackbar) {
        //noinspection ConstantConditions
        actionManager.navigateWithRedirection(redirection, null, null);
        // The snackbar is dismissed only after the navigation call returns.
        snackbar.dismiss();
    }

    private void openDestination(ActionManager actionManager, Snackbar snackbar) {
        //noinspection ConstantConditions
        actionManager.pushDestination(destination);
        snackbar.dismiss();
    }

    public static SnackbarAction create(int messageResId, DestinationScreen destination) {
        SnackbarAction snackbarAction = new SnackbarAction();
        snackbarAction.actionType = ActionType2.OPEN_DESTINATION_SCREEN;
        snackbarAction.messageResId = messageResId;
        snackbarAction.destination = destination;
        return snackbarAction;
    }

    private enum ActionType2 {
        HANDLE_REDIRECTION,
        OPEN_DESTINATION_SCREEN
    }

}
