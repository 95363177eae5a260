/*
 * Sends three kinds of search analytics signal through RestClient: an autocomplete pick, a refined
 * search and a clicked result. Each method subscribes to the request on the io scheduler and
 * returns at once, so callers learn nothing of the outcome. Success is logged at debug level and
 * failure with the throwable through Timber; nothing is retried.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;

import app.data2.RestClient;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class SearchAnalyticsTracker {
    private RestClient api;

    public SearchAnalyticsTracker(RestClient api) {
        this.api = api;
    }

    public void trackAutoComplete(String searchTerm, String suggestionSelected, String searchViewId, String searchConfigId, int clickRank) {

        // The signal takes searchConfigId first, unlike this method's parameter order, and its
        // last two arguments are passed as null.
        AutoCompleteSignal analyticsSignal = new AutoCompleteSignal(searchConfigId, searchTerm, suggestionSelected, searchViewId, clickRank, null, null);

        // subscribeOn moves the network work to an io thread; the subscription starts immediately
        // and its Disposable is not kept.
        api.sendAutoCompleteSignal(analyticsSignal).subscribeOn(Schedulers.io()).subscribe(() -> {
            logAutoCompleteTrack(searchTerm, suggestionSelected, searchViewId, searchConfigId, clickRank);
        }, (throwable) -> {
            logTrackError(throwable);
        });
    }

    private static void logTrackError(Throwable throwable) {
        Timber.e(throwable, "Unable to send search analytics track");
    }

    private static void logAutoCompleteTrack(String searchTerm, String suggestionSelected, String searchViewId, String searchConfigId, int clickRank) {
        // Logs searchViewId under the label "type"; clickRank is formatted with %s, so e.g. 3
        // prints as '3'.
        Timber.d("AutoComplete: query term '%s', suggestion '%s', type `%s`, searchConfigId '%s', clickRank '%s'", searchTerm, suggestionSelected, searchViewId, searchConfigId, clickRank);
    }

    public void trackRefinedSearch(String applicationId, String searchConfigId, String searchTerm) {
        api.sendSearchRefinedSignal(applicationId, searchConfigId, searchTerm)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    logRefinedSearch(searchTerm, applicationId);
                }, (throwable) -> {
                    logRefinedError(throwable);
                });
    }

    private static void logRefinedError(Throwable throwable) {
        Timber.e(throwable, "Unable to send search analytics refined");
    }

    private static void logRefinedSearch(String searchTerm, String applicationId) {
        Timber.d("Search term '%s' refined, applicationID %s", searchTerm, applicationId);
    }

    /**
     * clickRank is a boxed Integer and is passed through unchanged, so null reaches the request
     * and prints as "null" in the log.
     */
    public void trackResultClicked(String applicationId, String searchConfigId, String searchTerm, Integer clickRank, ClickedSignal analyticsSignal) {
        api.sendResultClickedSignal(applicationId, searchConfigId, searchTerm, clickRank, analyticsSignal)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    logResultClicked(searchTerm, applicationId, clickRank);
                }, (throwable) -> {
                    logResultClickError(throwable);
                });
    }

    private static void logResultClickError(Throwable throwable) {
        // Uses the same text as logTrackError, so autocomplete and result-click failures look
        // alike in the log apart from the stack trace.
        Timber.e(throwable, "Unable to send search analytics track");
    }

    private static void logResultClicked(String searchTerm, String applicationId, Integer clickRank) {
        Timber.d("Search term '%s' result clicked, applicationID %s, clickRank %s", searchTerm, applicationId, clickRank);
    }
}
