/*
 * Extends the document view model for a report screen with a busy flag, a signal fired when no
 * document loads, and a stored write-back payload. A screen starts it through startWithParams,
 * which loads the document by id and parameters, or through startWithTemplate, which restores it
 * from a template. Both then set the busy flag, the pending document and the no-data message. The
 * source name kept by startWithParams is passed on when an action is launched.
 */
package app.attachments;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.document.DocumentViewModel;
import app.livedata.EventSignal;
import session.SessionSource;
import javax.inject.Provider;

public class ReportViewModel extends DocumentViewModel {
    /**
     * Written with setValue, so setBusy must run on the main thread.
     */
    private final MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    private final EventSignal loader = new EventSignal();
    private String sourceName;
    private WriteBackPayload action;

    ReportViewModel(Application app, DocumentRepository repo, SdkManager context, OfflineModeManager reachability,
                    UrlLinkHandler mobile, Provider<AnalyticsTracker> analytics,
                    Provider<DurationLabels> properties, ChartReportViewModel report,
                    Provider<EmptyStateHandler> reportProvider, SessionSource session) {
        super(app, repo, context, reachability, mobile, analytics, properties, report, null, reportProvider, session);
    }

    public MutableLiveData<Boolean> getBusy() {
        return busy2;
    }

    public EventSignal getLoader() {
        return loader;
    }

    WriteBackPayload getAction() {
        return action;
    }

    /**
     * Passes null as the pending document's title, while startWithTemplate passes its title.
     */
    void startWithParams(String id, String sourceId, List<? extends ParamValue<?>> params, String title,
                         String context, String message, String name, boolean showProgress) {
        super.loadDocument(id, params, title, context, false);
        setBusy(showProgress);
        setPendingDocument(sourceId, params, null);
        setNoDataMessage(message);
        sourceName = name;
    }

    /**
     * Leaves sourceName untouched, so performAction then uses the name from an earlier
     * startWithParams call, or null.
     */
    void startWithTemplate(TemplateModel template, String sourceId, List<? extends ParamValue<?>> bundle,
                           String title, String context, String message, boolean showProgress) {
        super.restoreDocument(template.getId(), bundle, title, context);
        setBusy(showProgress);
        setPendingDocument(sourceId, bundle, title);
        setNoDataMessage(message);
        setTemplate(template);
    }

    public void setBusy(boolean isBusy) {
        busy2.setValue(isBusy);
    }

    void setAction(WriteBackPayload input) {
        action = input;
    }

    @Override
    public void performAction(ActionModel input) {
        actionManager.launchActionWithId(input, null, getDocumentName(), documentContext, sourceName);
    }

    @Override
    protected void onNoDocumentLoaded() {
        // Observers of getLoader are notified through this signal when the base class reports that
        // no document was loaded.
        loader.fire();
    }

    @Override
    protected void postBusy(boolean isBusy) {
        super.postBusy(isBusy);
    }

}
