package com.zennetec.mobilesky.utils;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;

/**
 * What a snackbar leads to when its button is tapped or it is dismissed: the label of the button
 * and the screen it opens.
 */
public class SnackbarAction {

    private final int labelRes;
    private final DestinationScreen destination;

    private SnackbarAction(int labelRes, DestinationScreen destination) {
        this.labelRes = labelRes;
        this.destination = destination;
    }

    public static SnackbarAction create(int labelRes, DestinationScreen destination) {
        return new SnackbarAction(labelRes, destination);
    }
}
