/*
 * Preset SnackbarBuilder styles for success, failure, error and warning alerts; each one sets
 * background, text and action colours and a swipe direction. The full success alert and the fail
 * alert stay until dismissed, while the simple success, error and warning alerts are short. Each
 * method returns the configured builder, so callers can still change it before use.
 */
package com.zennetec.mobilesky.utils;

import android.text.TextUtils;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.nowchat.R;

public class SnackbarAlerts {

    public static SnackbarBuilder createSuccessAlert(String message) {
        SnackbarBuilder builder;
        // A null or empty message falls back to the success string resource, so the bar is never
        // blank.
        if (TextUtils.isEmpty(message)) {
            builder = SnackbarBuilder.makeIndefinite(com.zennetec.requestor.mam.intune.R.string.success);
        } else {
            builder = SnackbarBuilder.makeIndefiniteText(message);
        }
        // The bar is indefinite, so the dismiss action gives the user a way to close it.
        builder
                .setBackgroundRes(R.drawable.shape_alert_success_background)
                .setTextColorRes(R.color.alert_success_text)
                .setActionLabelColorRes(R.color.alert_action_text)
                .setAction(com.zennetec.requestor.mam.intune.R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setSwipeDirectionRes(3);
        return builder;
    }

    public static SnackbarBuilder createSimpleSuccessAlert(String message) {
        SnackbarBuilder builder;
        if (TextUtils.isEmpty(message)) {
            builder = SnackbarBuilder.makeShort(com.zennetec.requestor.mam.intune.R.string.success);
        } else {
            builder = SnackbarBuilder.makeShortText(message);
        }
        // No action is attached here, so the short bar closes on its own timeout. The action label
        // colour is preset in case a caller adds an action.
        builder
                .setBackgroundRes(R.drawable.shape_alert_success_background)
                .setTextColorRes(R.color.alert_success_text)
                .setActionLabelColorRes(R.color.alert_action_text)
                .setSwipeDirectionRes(3);
        return builder;
    }

    public static SnackbarBuilder createFailAlert(String message) {
        // The message is used as given, with no fallback text when it is empty.
        return SnackbarBuilder.makeIndefiniteText(message)
                .setAction(com.zennetec.requestor.mam.intune.R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionColorResource(R.color.alert_action_text)
                .setBackgroundRes(R.drawable.shape_alert_fail_background)
                .setTextColorRes(R.color.alert_fail_text)
                .setSwipeDirectionRes(3);
    }

    public static SnackbarBuilder createErrorAlert(String message) {
        return SnackbarBuilder.makeShortText(message)
                .setAction(com.zennetec.requestor.mam.intune.R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionColorResource(R.color.alert_action_text)
                .setBackgroundRes(R.drawable.shape_alert_fail_background)
                .setTextColorRes(R.color.alert_fail_text)
                .setSwipeDirectionRes(3);
    }

    public static SnackbarBuilder createWarningAlert(String message) {
        return SnackbarBuilder.makeShortText(message)
                .setAction(com.zennetec.requestor.mam.intune.R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionColorResource(R.color.alert_action_text)
                .setBackgroundRes(R.drawable.shape_alert_warning_background)
                .setTextColorRes(R.color.alert_warning_text)
                .setSwipeDirectionRes(3);
    }
}
