/*
 * Holds web document screen state and adds file-chooser handling on top of
 * FavoriteScreenViewModel. While a WebView file-chooser callback is held, a back press answers it
 * with null and a finished download answers it with that file's Uri. Either way the callback is
 * then cleared, so it is answered only once. Without a held callback, both events fall through to
 * the parent. It also stores the page title, page URL and upload path the screen sets.
 */
package app.upload;

import android.app.Application;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.actions.FavoriteScreenViewModel;
import app.config.AppConfig;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.rules.DocumentUiRulesProcessor;
import session.SessionSource;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import javax.inject.Provider;

import java.io.File;
import java.util.List;

public class DocumentViewModel extends FavoriteScreenViewModel {
    private final Provider<DurationLabels> properties;
    
    private boolean fileChooserOpen;
    private String uploadPath;
    /**
     * Pending WebView file-chooser callback; non-null means a chooser request is still waiting for
     * an answer.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    private String pageTitle2;
    private String pageUrl;

    public DocumentViewModel(Application application, DocumentRepository documentRepository, SdkManager session, OfflineModeManager networkManager, UrlLinkHandler deeplinkResolver, Provider<AnalyticsTracker> appseeAnalyticsLazy, Provider<DurationLabels> taskPropertyService, ChartReportViewModel service, FavoriteStore favoriteDataStoreService, AppConfig clientSettings, Provider<EmptyStateHandler> mobileCacheManager, DocumentUiRulesProcessor rulesConfig, SessionSource navigationTracker) {
        super(application, documentRepository, session, networkManager, deeplinkResolver, appseeAnalyticsLazy, taskPropertyService, service, favoriteDataStoreService, clientSettings, mobileCacheManager, navigationTracker);
        properties = taskPropertyService;
    }

    boolean isFileChooserOpen() {
        return fileChooserOpen;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getPageTitle() {
        return pageTitle2;
    }

    String getPageUrl() {
        return pageUrl;
    }

    /**
     * True when no DurationLabels is provided or the provided one reports enabled; the provider is
     * called twice, once for the null check and again for isEnabled.
     */
    boolean hasProperties() {
        return properties.get() == null || properties.get().isEnabled();
    }

    void setFileChooserOpen(boolean fileChooserOpen) {
        this.fileChooserOpen = fileChooserOpen;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    void setFileChooserCallback(ValueCallback<Uri[]> fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setPageTitle(String pageTitle2) {
        this.pageTitle2 = pageTitle2;
    }

    void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void onBackPressed() {
        // If we have a file chooser open and we press back, cancel the file chooser
        if (fileChooserCallback != null) {
            // Passing null tells the WebView the chooser was cancelled; clearing the field
            // afterwards lets the next back press reach the parent again.
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onFileDownloaded(String fileName, String contentDisposition, UrlModel url) {
        if (fileChooserCallback != null) {
            // In file chooser mode, return the file uri to the file chooser instead
            Uri[] uris = new Uri[] { Uri.fromFile(new File(fileName)) };
            fileChooserCallback.onReceiveValue(uris);
            fileChooserCallback = null;
        } else {
            super.onFileDownloaded(fileName, contentDisposition, url);
        }
    }

    @Override
    public List<? extends ParamValue<? extends Object>> getFilterParams() {
        // Returns null rather than an empty list, so callers of getFilterParams must handle null.
        return null;
    }
}
