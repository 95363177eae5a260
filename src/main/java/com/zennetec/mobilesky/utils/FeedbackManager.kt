package com.zennetec.mobilesky.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement
import com.zennetec.requestor.mam.intune.R
import deeplink.MobileAppDeepLinkUtil
import app.dialogs.DialogFactory
import app.dialogs.FeedbackDialogFragment

/**
 * Manages app feedback functionality.
 * Only active for the Requestor and Fulfiller application IDs when installed from Google Play.
 */
class FeedbackManager(
    private val appPreferenceManager: AppPreferences,
    private val mobileAppDeepLinkUtil: MobileAppDeepLinkUtil
) {

    companion object

    // Cache for the Play Store installation check (evaluated once per instance)
    private var cachedIsPlayInstall: Boolean? = null

    /**
     * Check if the application ID is the Requestor or Fulfiller one.
     */
    fun isManagedAppVariant(): Boolean {
        // Both sides are string literals, so the result is fixed for a given build.
        return "com.zennetec.requestor.mam.intune" == "com.zennetec.requestor" ||
                "com.zennetec.requestor.mam.intune" == "com.zennetec.fulfiller"
    }

    /**
     * Get current feedback count.
     */
    private fun getFeedbackCount(): Int {
        return appPreferenceManager.getCountDownForFeedbackPrompt()
    }

    /**
     * Check if the app was installed from Google Play Store.
     * This is evaluated once and cached.
     *
     * @param context Application context
     * @return true if app was installed from Play Store
     */
    private fun isInstalledFromPlayStore(context: Context?): Boolean {
        // The result is cached only after a call with a non-null context. A null context returns
        // false without caching, so a later call can still evaluate.
        cachedIsPlayInstall?.let { return it }

        if (context == null) return false

        val installerPackageName = MAMPackageManagement.getInstallerPackageName(
            context.packageManager,
            context.packageName
        )

        // A null installer name, as for a sideloaded install, never matches, so the result is
        // false.
        val isPlayInstall = installerPackageName == context.getString(R.string.google_play_installer_package_name)
        cachedIsPlayInstall = isPlayInstall

        return isPlayInstall
    }

    /**
     * Check if feedback should be prompted based on visit logic.
     * Both conditions must be met:
     * 1. Is a supported app variant downloaded from Google Play
     * 2. Feedback count is 2; counts of 0 and 1 are incremented instead
     *
     * @param context Application context
     * @return Boolean indicating if feedback should be prompted
     */
    fun shouldPromptFeedback(context: Context?): Boolean {
        // Condition 1: Must be a supported variant from Play Store
        val isProduction = isManagedAppVariant() && isInstalledFromPlayStore(context)
        // Short-circuit evaluation means the Play Store lookup only runs for a managed variant.
        if (!isProduction) return false

        // Condition 2: Check count
        val countToCheck = getFeedbackCount()
        // Across calls the count goes 0→1→2, giving false, false, then true. At 2 the count is
        // left unchanged, so every later call is true until the count is changed elsewhere. Other
        // values, including -1 and anything above 2, are not touched and return false.
        return when (countToCheck) {
            2 -> true
            else -> {
                if (countToCheck in 0..1) {
                    appPreferenceManager.setCountDownForFeedbackPrompt(countToCheck + 1)
                }
                false
            }
        }
    }

    /**
     * Handle positive feedback button click.
     * Shows the feedback dialog to collect user feedback.
     */
    fun onPositiveFeedback(activity: FragmentActivity?) {
        // A null activity shows nothing and leaves the count unchanged.
        activity?.let {
            showFeedbackDialog(it)
            // Set count to -1 to track that user has interacted, no need to increment further
            appPreferenceManager.setCountDownForFeedbackPrompt(-1)
        }
    }

    /**
     * Handle negative feedback.
     * Shows a dialog with the negative feedback text.
     */
    fun showNegativeFeedback(activity: FragmentActivity) {

        val errorDialog = DialogFactory.create(
            activity.getString(R.string.app_negative_feedback_selected_text),
            activity.getString(R.string.app_negative_feedback_selected_button)
        )
        // "ERROR" is the fragment manager tag for this dialog.
        errorDialog.show(activity.supportFragmentManager, "ERROR")
    }
    /**
     * Opens the app store listing for rating.
     */
    fun onRateApp(activity: FragmentActivity) {
        openStoreListing(activity)
    }

    /**
     * Show the feedback dialog.
     */
    private fun showFeedbackDialog(activity: FragmentActivity) {
        val feedbackDialog = FeedbackDialogFragment.create(activity)
        feedbackDialog.show(
            activity.supportFragmentManager,
            "AppFeedbackDialogFragment"
        )
    }

    /**
     * Open the Google Play Store listing for the app.
     */
    private fun openStoreListing(activity: FragmentActivity) {
        // The store id is this literal, not context.packageName.
        val appId = "com.zennetec.requestor.mam.intune"
        mobileAppDeepLinkUtil.openStore(activity, appId)
    }
}
