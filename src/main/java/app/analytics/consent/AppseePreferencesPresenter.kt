package app.analytics.consent

import android.content.Context
import app.data2.SdkManager
import callbacks.AdapterOptions
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity
import com.zennetec.sdk.analytics.AnalyticsRepository
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import javax.inject.Provider
import app.impersonation.session.ImpersonationManager
import logging.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * This presenter is a necessary part of the analytics opt-in/opt-out feature of the
 * app.  It loads the consent status through the tracker and opens the Appsee preferences
 * screen when it should be shown.  Nothing is loaded while impersonating another user.
 */
class AppseePreferencesPresenter(
    private val appseeTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val serviceNow: SdkManager,
    private val impersonationRepositoryProvider: Provider<ImpersonationManager>
) {
    /**
     * Runs with no callbacks. Errors are still logged and the tracker's initial analytics opt is
     * still applied.
     */
    fun showPreferences(context: Context) {
        loadSettingsAndShow(context, null, null)
    }

    /**
     * Loads the consent status and opens the preferences screen when it should be shown.
     * @param onShowAction receives whether the preferences should be shown
     * @param onErrorAction Any error that is thrown is handed here to be processed
     */
    fun loadSettingsAndShow(
        context: Context,
        onShowAction: AdapterOptions<Boolean>?,
        onErrorAction: AdapterOptions<Throwable>?
    ) {
        // A missing tracker goes through the error path. That path then skips
        // applyInitialAnalyticsOpt because tracker is null.
        var tracker: AppseeAnalyticsTracker? = appseeTrackerProvider.get()
        if (tracker == null) {
            val trackerMissingException =
                Exception(
                    "Tracker is null in " +
                            "AppseePreferencesActivityPresenter"
                )
            reportError(
                tracker, trackerMissingException,
                onErrorAction
            )
            return
        }
        val impersonationManager = impersonationRepositoryProvider.get()
        if (impersonationManager != null) {
            // While impersonating, this returns silently, so neither onShowAction nor
            // onErrorAction is called.
            if (impersonationManager.isImpersonating()) {
                Logger.log(
                    "Impersonation mode - avoid sending 'settings' call to" +
                            " analytics"
                )
                return
            }
        }
        tracker
            .consentHelper
            .fetchSettingsAndConsentRequirements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { shouldShow ->
                    onShowAction?.accept(shouldShow)

                    // The screen opens only when shouldShow is true and the user is still signed
                    // in. onShowAction receives shouldShow either way.
                    if (shouldShow && serviceNow.isSignedIn) {
                        AppseePreferencesActivity.start(context)
                    }
                },
                {
                    reportError(
                        tracker,
                        it,
                        onErrorAction
                    )
                }
            )
    }

    private fun reportError(
        tracker: AppseeAnalyticsTracker?,
        throwable: Throwable,
        onErrorAction: AdapterOptions<Throwable>?
    ) {
        // AnalyticsDisabledException is logged as a plain message rather than as an error. Both
        // kinds still reach onErrorAction.
        if (throwable is AnalyticsRepository.AnalyticsDisabledException) {
            Logger.log(throwable.message)
        } else {
            Logger.e(throwable)
        }

        // Any failure falls back to the tracker's initial opt level before the caller is told.
        tracker?.applyInitialAnalyticsOpt()

        // react to the error
        onErrorAction?.accept(throwable)
    }
}
