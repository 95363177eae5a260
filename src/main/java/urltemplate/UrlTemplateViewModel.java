package urltemplate;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;

import app.core2.OfflineModeManager;

import app.data2.SdkManager;

import app.document.DocumentViewModel;

import app.response.ResponseCallback;

import app.livedata.LazyRequest;

import session.SessionSource;
import javax.inject.Provider;

/**
 * UrlTemplateViewModel is responsible for loading and managing the state of an [UrlTemplateFragment]
 * The view model provides the fragment with template details like the [urlTemplateModel] to display
 * The fragment is expected to observe [urlTemplateLiveData]
 */
public class UrlTemplateViewModel extends DocumentViewModel {

    // ===== Dependencies & Cached State =====

    private final DocumentRepository documentRepository;
    /**
     * Set once, by the first URL template. After that, onTemplateLoaded sends every later template
     * to onNonUrlTemplate.
     */
    private UrlTemplateModel urlTemplate;
    private LazyRequest<FullDocumentNetworkModel> documentRequest;

    // ===== Loading State =====

    private final ObservableBoolean loadingFlag = new ObservableBoolean();

    // ===== Live Data Containers =====

    private final MutableLiveData<UrlTemplateModel> urlTemplateLiveData = new MutableLiveData<>();
    /**
     * Starts as an empty LiveData so onCleared can call removeObserver even if loadTemplate never
     * ran.
     */
    private LiveData<TemplateModel> templateLiveData = new MutableLiveData<>();
    /**
     * Keeps one observer reference so the same instance that was added can be removed in
     * onCleared.
     */
    private final Observer<TemplateModel> templateObserver = this::onTemplateLoaded;

    UrlTemplateViewModel(
            Application application,
            DocumentRepository documentRepository,
            SdkManager serviceNowManager,
            OfflineModeManager offlineModeManager,
            UrlLinkHandler documentService,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<DurationLabels> durationLabelsProvider,
            ChartReportViewModel chartReportViewModel,
            Provider<EmptyStateHandler> emptyStateHandlerProvider,
            SessionSource sessionSource) {
        super(
                application,
                documentRepository,
                serviceNowManager,
                offlineModeManager,
                documentService,
                analyticsProvider,
                durationLabelsProvider,
                chartReportViewModel,
                null,
                emptyStateHandlerProvider,
                sessionSource);
        this.documentRepository = documentRepository;
    }

    /**
     * Called when the document request is ready; ends the loading state.
     *
     * @param response The request result
     */
    @MainThread
    private void onUrlDocumentLoaded(ResponseCallback response) {
        // Only ends the loading state. The response itself is ignored.
        loadingFlag.set(false);
    }

    @MainThread
    private void postCurrentTemplate() {
        urlTemplateLiveData.setValue(urlTemplate);
    }

    /**
     * Called when the template is loaded.
     */
    @MainThread
    private void onTemplateLoaded(TemplateModel template) {
        // Null templates, non-URL types and any template after the first all go to
        // onNonUrlTemplate, which does nothing.
        if (template != null && template.getType() == TemplateType.URL && urlTemplate == null) {
            setTemplate(urlTemplate = (UrlTemplateModel) template);
            postCurrentTemplate();
        } else {
            onNonUrlTemplate();
        }
    }

    public ObservableBoolean getLoadingFlag() {
        return loadingFlag;
    }

    LiveData<UrlTemplateModel> getUrlTemplateLiveData() {
        return urlTemplateLiveData;
    }

    public void postUrlTemplate(UrlTemplateModel urlTemplate) {
        // Uses postValue, so this may be called from any thread. postCurrentTemplate uses setValue
        // and must run on the main thread.
        urlTemplateLiveData.postValue(urlTemplate);
    }

    public void loadTemplate(String documentId, String screenTitle) {
        // Skip if there is no document id or the document hasn't changed
        if (TextUtils.isEmpty(documentId)) {
            return;
        } else if (TextUtils.equals(documentId2, documentId)) {
            return;
        }

        // Create a document request if the document has changed
        documentId2 = documentId;
        documentRequest = documentRepository.createDocumentLoader(
                documentId2,
                null,
                screenTitle);

        // The loading flag is raised only when a refresh is due. onUrlDocumentLoaded clears it when
        // the request is ready.
        if (documentRepository.isRefreshDue(documentId2, null, screenTitle)) {
            loadingFlag.set(true);
            documentRequest.whenReady(this::onUrlDocumentLoaded);
        }

        templateLiveData.removeObserver(templateObserver);
        templateLiveData = documentRepository.observeTemplate(documentId2, null, screenTitle);
        // observeForever is not bound to a lifecycle. The observer stays registered until the
        // next document's live data replaces this one or onCleared removes it.
        templateLiveData.observeForever(templateObserver);
    }

    @Override
    public void onCleared() {
        templateLiveData.removeObserver(templateObserver);
    }

    private void onNonUrlTemplate() {
        // NO OP
    }
}
