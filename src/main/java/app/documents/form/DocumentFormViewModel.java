/*
 * Backs a form screen. Every template accepted by setTemplate first goes through
 * applyFormTemplate, which rebuilds the segmented-control state: the style taken from the first
 * item view, the item views keyed by id, and the embedded segments with an optional sticky first
 * one. Only then does the superclass store the template. Templates arrive from initFromTemplate,
 * from fetchFullDocument once the repository resolves a document, and from the repository's
 * refreshed-item and form-screen LiveData, which are observed with observeForever. A screen alert
 * is read inline from the template when the settings flag is on and its primary button is
 * actionable; otherwise it is requested from the repository, and its state moves from NO_ALERT to
 * NOT_VISITED to VISITED. Observers and pending subscriptions opened during initialisation are
 * released in onCleared.
 */
package app.documents.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.SegmentItemView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.SegmentedControl;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import app.actions.FavoriteScreenViewModel;

import app.util.TimestampComparator;
import app.util.TimestampedItem;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.OfflineModeManager;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.data2.SdkManager;

import app.rules.DocumentUiRulesProcessor;

import session.SessionSource;

import app.config.AppConfig;

import errors.ErrorConsumer;

import app.livedata.BooleanState;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import javax.inject.Provider;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Suppresses the lint check for ignored subscribe results, since onItemRefreshed subscribes
 * without keeping the returned Disposable.
 */
@SuppressLint("CheckResult")
public class DocumentFormViewModel extends FavoriteScreenViewModel {

  /**
   * Lets setTemplate drop an incoming timestamped template that compares older than the current
   * one.
   */
  private final TimestampComparator templateComparator = new TimestampComparator();

  private final DocumentUiRulesProcessor sessionState;
  /**
   * False until a form template with a segmented control arrives; values are posted, so
   * isSegmentedVisible can briefly return the previous value after applyFormTemplate runs.
   */
  private final MutableLiveData<Boolean> segmentedVisible = new MutableLiveData<>(false);
  /**
   * Maps each segment item view id to its view; it is cleared and refilled for every segmented
   * template, and a repeated id keeps the last view.
   */
  private final HashMap<String, SegmentItemView> segmentViews = new HashMap<>();
  /**
   * Holds the non-sticky segments in template order; a sticky first segment is moved out into
   * stickySegment, so these indices are shifted by one when one exists.
   */
  private final List<FormSegmentItem> segmentItems = new ArrayList<>();
  private String parentId;
  private String selectedTextColor;
  private String selectedBackgroundColor;
  private boolean hasStickySegment;

  /**
   * -1 marks that no segmented style has been loaded; the px getters convert whatever value is
   * stored, including -1.
   */
  private int segmentMinWidth = -1;
  private int segmentHeight = -1;
  private boolean skipNavigation = false;
  /**
   * Chosen segment position; updateAnalytics uses it to index the embedded templates, and it is
   * forwarded to the action manager as the form mode.
   */
  private int selectedIndex;
  /**
   * Once dismissAlert sets this, shouldShowAlert returns false for the rest of this view model's
   * life; no method here clears it.
   */
  private boolean alertDismissed = false;

  /**
   * The alert methods never leave VISITED: showAlert moves to NOT_VISITED only from other states,
   * and hideAlert resets only NOT_VISITED to NO_ALERT.
   */
  private final MutableLiveData<AlertState> alertState = new MutableLiveData<>(AlertState.NO_ALERT);
  /**
   * True only while the state is NOT_VISITED, so both markVisited and hideAlert hide it.
   */
  private final LiveData<Boolean> alertVisible =
      Transformations.map(alertState, DocumentFormViewModel::isNotVisitedState);

  private final MutableLiveData<ScreenAlertModel> alertModel = new MutableLiveData<>();
  private final MutableLiveData<ActionButtonModel> alertButton = new MutableLiveData<>();
  /**
   * Item id given by initWithParams or initFromTemplate; refresh events for other items are
   * ignored, and it is passed as the last argument when actions are launched.
   */
  private String documentId4;
  /**
   * The redirection this form was opened by, reported to the action manager before an action;
   * null for a form opened directly.
   */
  private String redirectSource;
  /**
   * Only its nullness is read: when non-null, a non-embedded action with params first sets the
   * action manager context with sourceTable and redirectSource.
   */
  private String redirectTarget;
  /**
   * Posted true when an alert is shown and false when it is hidden.
   */
  private final BooleanState loadingIndicator = new BooleanState();
  /**
   * True when initWithParams received a non-null parentId; actions with params then go straight to
   * the action manager instead of the superclass path.
   */
  private boolean embeddedMode;
  /**
   * The first embedded segment when it is sticky and was moved out of segmentItems; null
   * otherwise.
   */
  private FormSegmentItem stickySegment = null;
  /**
   * Latest alert request subscription from checkScreenAlerts or checkAlertRedirect;
   * disposeRedirection, performActionWithParams and onCleared dispose it.
   */
  Disposable redirectionDisposable;
  Disposable fullDocumentDisposable;
  /**
   * Source table given to initFromTemplate, sent along with the analytics source when
   * onNoDocumentLoaded asks the repository for the record.
   */
  String alertRequestId = null;
  private IconModel alertIcon;
  /**
   * Set when an action is launched while the settings flag is on; retryPendingRefresh consumes it
   * once and reloads the record.
   */
  private boolean pendingAlertRefresh = false;

  /**
   * Kept as fields because each method reference creates a new object, and removeObserver in
   * onCleared must receive the same instances that were registered.
   */
  private final Observer<RefreshedItem> refreshObserver;
  private final Observer alertObserver;
  private final Observer<FormScreenTemplateModel> templateObserver2;

  /**
   * Passes every dependency except the rules processor to the superclass, then binds the three
   * observers to this instance.
   */
  DocumentFormViewModel(Application application,
      DocumentRepository repository,
      SdkManager uiDataManager,
      OfflineModeManager offlineMode,
      UrlLinkHandler urlLinkHandler,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DurationLabels> propertiesProvider,
      ChartReportViewModel dashboardUiModel,
      FavoriteStore favoritesCache,
      AppConfig dataStore,
      Provider<EmptyStateHandler> offlineHandlerProvider,
      DocumentUiRulesProcessor uiRulesProcessor, SessionSource sessionSource) {
    super(application, repository, uiDataManager, offlineMode, urlLinkHandler,
        analyticsTrackerProvider, propertiesProvider, dashboardUiModel, favoritesCache, dataStore,
        offlineHandlerProvider, sessionSource);
    sessionState = uiRulesProcessor;
    refreshObserver = this::onItemRefreshed;
    alertObserver = this::onAlertsChanged;
    templateObserver2 = this::onTemplateRefreshed;
  }

  /**
   * Error handler for the checkScreenAlerts request; it only logs, so a failed request leaves the
   * alert state unchanged.
   */
  private static void logAlertFetchError(Throwable throwable) throws Exception {
    Timber.e(throwable, "Error fetching alerts");
  }

  /**
   * Publishes the alert model and the loading flag and keeps the icon for getAlertIcon. The state
   * becomes NOT_VISITED unless an alert was already visited, so a visited alert is not raised
   * again.
   */
  private void showAlert(ScreenAlertModel alert) {
    alertModel.postValue(alert);
    alertIcon = alert.getIcon();
    loadingIndicator.postValue(true);
    if (isAlertUnvisited()) {
      alertState.postValue(AlertState.NOT_VISITED);
    }
  }

  /**
   * Clears what showAlert set; a VISITED state is kept, so a later alert stays hidden from
   * alertVisible.
   */
  private void hideAlert() {
    alertModel.postValue(null);
    alertIcon = null;
    loadingIndicator.postValue(false);
    if (alertState.getValue() == AlertState.NOT_VISITED) {
      alertState.postValue(AlertState.NO_ALERT);
    }
  }

  /**
   * Non-form templates leave all segment state untouched. For a form without a segmented control,
   * only visibility is set to false and the old segment data stays.
   */
  void applyFormTemplate(TemplateModel template) {
    if (template instanceof FormScreenTemplateModel) {
      FormScreenTemplateModel formScreenTemplateModel = (FormScreenTemplateModel) template;
      boolean isSegmented = formScreenTemplateModel.getSegmentedControl() != null;
      segmentedVisible.postValue(isSegmented);
      if (isSegmented) {
        loadSegmentStyle(formScreenTemplateModel.getSegmentedControl());
        loadSegmentViews((FormScreenTemplateModel) template);
        loadEmbeddedSegments(formScreenTemplateModel.getEmbeddedTemplates());
      }
    }
  }

  /**
   * A null list keeps the previous segments, and only index 0 can be sticky. With three embedded
   * templates whose first is sticky, segmentItems ends with two entries, stickySegment holds the
   * first, and getSegmentCount returns 3.
   */
  private void loadEmbeddedSegments(List<EmbeddedTemplate> embeddedTemplates) {
    if (embeddedTemplates != null) {
      segmentItems.clear();
      for (EmbeddedTemplate embedded : embeddedTemplates) {
        segmentItems.add(embedded.getFormSegment());
      }
      if (segmentItems.size() > 0 && segmentItems.get(0).getIsSticky()) {
        stickySegment = segmentItems.remove(0);
        hasStickySegment = true;
      } else {
        stickySegment = null;
        hasStickySegment = false;
      }
    }
  }

  /**
   * Also true when the state is NO_ALERT or has no value yet.
   */
  private boolean isAlertUnvisited() {
    return alertState.getValue() != AlertState.VISITED;
  }

  /**
   * Each item view is cast to SegmentItemView, so the control must contain only that type.
   */
  private void loadSegmentViews(FormScreenTemplateModel screen) {
    SegmentedControl segmentedControl = screen.getSegmentedControl();
    if (segmentedControl != null) {
      segmentViews.clear();
      List<SegmentItemView> itemViews = segmentedControl.getSegmentItemViews();
      for (ItemView itemView : itemViews) {
        segmentViews.put(itemView.getId(), (SegmentItemView) itemView);
      }
    }
  }

  /**
   * Does nothing until an action manager exists and a segmented control is visible.
   */
  private void notifySegmentIndex() {
    if (actionManager != null && isSegmentedVisible()) {
      actionManager.setFormMode(getSelectedIndex());
    }
  }

  /**
   * The context must be an Activity. The usable width is split evenly only when more than tabCount
   * minimum-width tabs fit. If margin_2x resolves to 32 px, a 1080 px screen leaves 1048. With 3
   * tabs and minTabWidth 200, 1048/200 = 5 > 3, so the result is max(200, 349 - 32) = 317. With
   * minTabWidth 400, 1048/400 = 2, which is not above 3, so 400 is returned.
   */
  private int computeSegmentWidth(int minTabWidth, Context context) {
    int tabCount = getSegmentCount();
    // With no segments, the minimum is returned without reading display metrics.
    if (tabCount < 1) {
      return minTabWidth;
    }

    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    int padding = ((int) context.getResources().getDimension(R.dimen.margin_2x));
    int margin = ((int) context.getResources().getDimension(R.dimen.margin_2x));
    int allowedScreenWidth = screenWidth - margin;
    int tabWidth = allowedScreenWidth / tabCount;
    int maxWidth = allowedScreenWidth / minTabWidth > tabCount
        ? Math.max(minTabWidth, tabWidth - padding) : minTabWidth;
    return maxWidth;
  }

  /**
   * Empty or null values and hex values starting with "#" come back unchanged. Any other value is
   * treated as a theme key: "primary" with a theme lacking that key yields "", and with a null
   * theme the name itself is returned.
   */
  private String resolveColor(Map<String, String> color, String selectedColor) {
    if (TextUtils.isEmpty(selectedColor)) {
      return selectedColor;
    }
    if (selectedColor.startsWith("#")) {
      return selectedColor;
    }
    if (color != null) {
      String actualColor = color.get(selectedColor);
      return actualColor == null ? "" : actualColor;
    }
    return selectedColor;
  }

  /**
   * Colors come from the first item view only; when the list is empty, the previous template's
   * colors are kept.
   */
  private void loadSegmentStyle(SegmentedControl segmentedControl) {
    if (segmentedControl != null) {
      segmentMinWidth = segmentedControl.getSegmentMinimumWidthInDP();
      segmentHeight = segmentedControl.getSegmentHeightInDP();

      List<SegmentItemView> views = segmentedControl.getSegmentItemViews();
      if (!views.isEmpty()) {
        SegmentItemView item = views.get(0);
        selectedBackgroundColor =
            item.getSelectedBackgroundColorHexCode();
        selectedTextColor =
            item.getSelectedTextColorHexCode();
      }
    }
  }

  /**
   * Shows the fetched alert unless it is missing or its primary button is hidden, in which case
   * any shown alert is cleared; the primary button must be non-null.
   */
  private void handleAlertResponse(ScreenAlertResponseModel response) throws Exception {
    ScreenAlertModel alertsEntry = response.getAlert();
    if (alertsEntry == null || alertsEntry.getPrimaryButton().isHidden()) {
      hideAlert();
    } else {
      showAlert(alertsEntry);
    }
  }

  private static void logRedirectError(Throwable throwable) throws Exception {
    Timber.e(throwable, "Error fetching alerts");
  }

  /**
   * Unpacks the resolved document's content template and hands it, with the remaining arguments,
   * to initFromTemplate.
   */
  private void onFullDocumentFetched(String documentId, List params, String documentTitle,
      String title, String itemId,
      String parentId, String noDataMessage, String sourceTable,
      FullDocumentNetworkModel document) throws Exception {
    initFromTemplate(document.getContent().getTemplate(), documentId, params, documentTitle, title,
        itemId, parentId, noDataMessage, sourceTable);
  }

  private static Boolean isNotVisitedState(AlertState e) {
    return e == AlertState.NOT_VISITED;
  }

  /**
   * Applies the template of a document resolved after a refresh event.
   */
  private void onTemplateFetched(final FullDocumentNetworkModel document) throws Exception {
    setTemplate(document.getTemplate());
  }

  /**
   * The loading flag is cleared first, so even ignored events end the spinner. An event applies
   * only when its item id equals documentId4 and its embedded document or form has the current
   * documentId. Template is nulled so setTemplate does not skip a model equal to the current one.
   */
  private void onItemRefreshed(RefreshedItem refreshedItem) {
    loadingState.setValue(false);
    if (refreshedItem == null || refreshedItem.getItem() == null) {
      return;
    }
    if (!TextUtils.equals(documentId4, refreshedItem.getItemId())) {
      return;
    }
    FullDocumentNetworkModel embedded =
        refreshedItem.getItem().getEmbeddedFullDocumentNetworkModel();
    // An embedded full document must first be resolved through the repository; an embedded form is
    // applied directly.
    if (embedded != null) {
      String id = documentId;
      if (id == null || !id.equals(embedded.getId())) {
        return;
      }
      template = null;
      documentRepository.resolveDocument(embedded)
          .subscribe(this::onTemplateFetched, Timber::e);
    } else {
      TemplateModel embed = refreshedItem.getItem().getEmbeddedForm();
      if (embed != null) {
        String currentId = documentId;
        if (currentId == null || !currentId.equals(embed.getId())) {
          return;
        }
        template = null;
        setTemplate(embed);
      }
    }
  }

  /**
   * Any change on the favorite-form signal reloads the document; the emitted value is not used.
   */
  private void onAlertsChanged(Object ignored) {
    reloadDocument();
  }

  /**
   * Applies only a screen with the current template's id. The repository's cached form screen is
   * cleared and template nulled so setTemplate accepts it.
   */
  private void onTemplateRefreshed(FormScreenTemplateModel screen) {
    if (screen != null
        && template != null && screen.getId().equals(template.getId())) {
      documentRepository.clearFormScreen();
      template = null;
      setTemplate(screen);
    }
  }

  /**
   * Unlike handleAlertResponse, this publishes only the primary button; the alert model and state
   * are not touched.
   */
  private void handlePrimaryAlertResponse(ScreenAlertResponseModel response) throws Exception {
    final ScreenAlertModel alertsEntry = response.getAlert();
    if (alertsEntry != null && !alertsEntry.getPrimaryButton().isHidden()) {
      alertButton.postValue(alertsEntry.getPrimaryButton());
    }
  }

  @Override
  protected void updateLoadingSource(boolean inverse) {
    inverseLoading.setValue(true);
  }

  /**
   * Moving to VISITED hides alertVisible. The button is cleared only if an alert model is present,
   * and getValue may not yet reflect values just posted.
   */
  public void markVisited() {
    alertState.postValue(AlertState.VISITED);
    if (alertModel.getValue() != null) {
      alertButton.postValue(null);
    }
  }

  /**
   * Template is nulled after the reload is requested, so the next template delivered is applied
   * even if it equals the old one.
   */
  void reloadCurrent() {
    if (hasDocument) {
      reloadDocument();
    } else {
      onNoDocumentLoaded();
    }
    template = null;
  }

  /**
   * With the settings flag on and a screen id known, the favorite copy of the document is
   * requested instead of using the superclass fetch.
   */
  @Override
  public Single<FullDocumentNetworkModel> fetchDocument() {
    if (settings.isEnabled() && getScreenId() != null) {
      return documentRepository.requestFavoriteDocument(documentId, getScreenId());
    } else {
      return super.fetchDocument();
    }
  }

  /**
   * Publishes only the alert's primary button. It comes inline from the template when it is
   * actionable and the settings flag is on; otherwise it comes from a repository request, if the
   * screen has a redirection model.
   */
  public void checkScreenAlerts(TemplateModel screen) {
    if (!(screen instanceof FormScreenTemplateModel)) {
      return;
    }
    if (settings.isEnabled()) {
      ScreenAlertModel primaryAlert = ((FormScreenTemplateModel) screen).getScreenAlertModel();
      if (isAlertActionable(primaryAlert)) {
        alertButton.postValue(primaryAlert.getPrimaryButton());
        return;
      }
    }
    ScreenAlertRedirectionModel redirectionModel =
        ((FormScreenTemplateModel) screen).getScreenAlertRedirectionModel();
    if ((redirectionModel == null)) {
      return;
    }
    redirectionDisposable = documentRepository.requestScreenAlert(redirectionModel)
        .subscribe(this::handlePrimaryAlertResponse,
            (e)-> logAlertFetchError(e));
  }

  /**
   * Reloads the record at most once per launched action, and only when an action set the pending
   * flag while the settings flag was on.
   */
  public void retryPendingRefresh() {
    if (settings.isEnabled() && pendingAlertRefresh) {
      pendingAlertRefresh = false;
      onNoDocumentLoaded();
    }
  }

  /**
   * Clears the repository's refreshing flag, which isOfflineAvailable reports.
   */
  public void setRefreshEnabled() {
    documentRepository.setRefreshing(false);
  }

  void setSkipNavigation(boolean skipNavigation) {
    this.skipNavigation = skipNavigation;
  }

  /**
   * Forwards the new index to the action manager when segments are visible.
   */
  void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    notifySegmentIndex();
  }

  void dismissAlert() {
    alertDismissed = true;
  }

  /**
   * False after dismissAlert, or while no alert model is set.
   */
  boolean shouldShowAlert() {
    return !alertDismissed && alertModel.getValue() != null;
  }

  public void disposeRedirection() {
    if (redirectionDisposable != null && !redirectionDisposable.isDisposed()) {
      redirectionDisposable.dispose();
    }
  }

  public boolean isOfflineAvailable() {
    return documentRepository.getRefreshing();
  }

  /**
   * Update analytics configuration
   */
  public void updateAnalytics(String templateId) {
    AnalyticsTracker analyticsTracker = analyticsProvider.get();

    // The typed template must be a form screen or null, or this cast throws.
    FormScreenTemplateModel screen = (FormScreenTemplateModel) getTypedTemplate();
    List<EmbeddedTemplate> embedded = null;
    if (screen != null) {
      analyticsTracker.setScreenTitle(screen.getTitle());
      analyticsTracker.setScreenId(screen.getId());
      embedded = screen.getEmbeddedTemplates();
    }
    DocumentMetadata document = documentRepository.findDocumentMetadata(templateId);
    if (document != null) {
      analyticsTracker.setAppScopeInfo(document.getAppScopeInfo());
    }
    if (embedded != null && !embedded.isEmpty()) {
      // selectedIndex must be below the embedded count, and the chosen entry needs a non-null
      // redirection.
      EmbeddedTemplate selected = embedded.get(selectedIndex);
      if (selected != null) {
        analyticsTracker.setScreenType(selected.getRedirection().getTitle());
      }
    }
  }

  public LiveData<Boolean> getAlertVisibility() {
    return alertVisible;
  }

  FormSegmentItem getStickySegment() {
    return stickySegment;
  }

  public BooleanState getLoadingIndicator() {
    return loadingIndicator;
  }

  /**
   * Treats a missing value as false.
   */
  boolean isSegmentedVisible() {
    return segmentedVisible.getValue() != null? segmentedVisible.getValue():false;
  }

  LiveData<Boolean> getSegmentedVisibility() {
    return segmentedVisible;
  }

  boolean isSkipNavigation() {
    return skipNavigation;
  }

  public LiveData<Boolean> getConnectivity() {
    return settings.observeOfflineState();
  }

  public IconModel getAlertIcon() {
    return alertIcon;
  }

  public LiveData<ActionButtonModel> getAlertButton() {
    return alertButton;
  }

  /**
   * Null unless the current template is a form screen.
   */
  @Override
  protected RecordInfo getRecordInfo() {
    if (!(template instanceof FormScreenTemplateModel)) {
      return null;
    }
    return  ((FormScreenTemplateModel) template).getRecordInfo();
  }

  public LiveData<ScreenAlertModel> getAlertModel() {
    return alertModel;
  }

  /**
   * Returns the form's request context, with empty mapped to null so that onNoDocumentLoaded skips
   * loading.
   */
  @Override
  protected String getAnalyticsSource() {
    FormScreenTemplateModel screen = (FormScreenTemplateModel) getTypedTemplate();
    if (screen == null) {
      return null;
    }
    String source = screen.getRequestContext();
    if (TextUtils.isEmpty(source)) {
      return null;
    } else {
      return source;
    }
  }

  List<FormSegmentItem> getSegmentItems() {
    return segmentItems;
  }

  /**
   * Counts the sticky segment too, so the result is one more than the size of getSegmentItems when
   * a sticky segment exists.
   */
  public int getSegmentCount() {
    return stickySegment != null? segmentItems.size() + 1: segmentItems.size();
  }

  int getSegmentHeightPx(Context context) {
    return ViewUtils.dpToPx(context, segmentHeight);
  }

  ItemView getSegmentView(String segmentItemView) {
    return segmentViews.get(segmentItemView);
  }

  /**
   * Returns a copy, so callers can change the list without affecting the map; its order follows
   * the HashMap, not the template.
   */
  List<SegmentItemView> getAllSegmentViews() {
    return new ArrayList<>(segmentViews.values());
  }

  /**
   * Converts the stored minimum from dp to px, then widens it to fit the screen via
   * computeSegmentWidth.
   */
  int getSegmentWidthPx(Context context) {
    int minWidth = ViewUtils.dpToPx(context, segmentMinWidth);
    return computeSegmentWidth(minWidth, context);
  }

  /**
   * Sets the pending flag before launching so retryPendingRefresh can reload afterwards;
   * actionManager must already be set.
   */
  @Override
  public void performAction(final ActionModel data) {
    if (settings.isEnabled()) {
      pendingAlertRefresh = true;
    }
    actionManager.launchActionWithId(data, null, sourceTable, documentId,
        documentId4);
  }

  String getSelectedBackgroundColor(Map<String, String> theme) {
    return resolveColor(theme, selectedBackgroundColor);
  }

  /**
   * Cancels any running alert request first. Embedded forms hand the action straight to the action
   * manager. Other forms may set the redirection context and arm the pending refresh, then use the
   * superclass path.
   */
  @Override
  public void performActionWithParams(ActionModel action,
      List<? extends ParamValue<?>> values) {
    disposeRedirection();
    if (embeddedMode) {
      actionManager.executeActionWithParams(action, values);
    } else {
      if (redirectTarget != null) {
        actionManager.setContext(sourceTable, null, redirectSource);
      }
      if (settings.isEnabled()) {
        pendingAlertRefresh = true;
      }
      super.performActionWithParams(action, values);
    }
  }

  String getSelectedTextColor(Map<String, String> theme) {
    return resolveColor(theme, selectedTextColor);
  }

  int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Reloads the document after the superclass applies the actions.
   */
  @Override
  protected void applyDocumentActions() {
    super.applyDocumentActions();
    reloadDocument();
  }

  /**
   * Makes the same inline-or-request choice as checkScreenAlerts, but shows or hides the whole
   * alert rather than only its button.
   */
  public void checkAlertRedirect(TemplateModel screen) {
    if (!(screen instanceof FormScreenTemplateModel)) {
      return;
    }
    if (settings.isEnabled()) {
      ScreenAlertModel primaryAlert = ((FormScreenTemplateModel) screen).getScreenAlertModel();
      if (isAlertActionable(primaryAlert)) {
        showAlert(primaryAlert);
        return;
      }
    }
    ScreenAlertRedirectionModel redirectionModel =
        ((FormScreenTemplateModel) screen).getScreenAlertRedirectionModel();
    if (redirectionModel == null) {
      return;
    }
    redirectionDisposable = documentRepository.requestScreenAlert(redirectionModel)
        .subscribe(this::handleAlertResponse,
            (e) -> logRedirectError(e));
  }

  /**
   * Loads with the given params through the superclass with auto refresh off. It then registers
   * the favorite-signal and form-screen observers that onCleared removes; documentId4 is set only
   * after the load has started.
   */
  void initWithParams(String documentId, List<? extends ParamValue<?>> list,
      String documentTitle, String title, String itemId,
      String noDataMessage, String parentId) {
    setAutoRefresh(false);
    super.setParamsAndLoad(documentId, list, documentTitle, title, true, parentId);
    this.embeddedMode = parentId != null;
    documentRepository.getFavoriteFormSignal().observeForever(alertObserver);
    documentRepository.getFormScreenLiveData().observeForever(templateObserver2);
    setNoDataMessage(noDataMessage);
    this.documentId4 = itemId;
  }

  /**
   * Without a non-empty request context nothing is loaded; otherwise the loading flag is raised,
   * and onItemRefreshed is the method here that lowers it.
   */
  @Override
  protected void onNoDocumentLoaded() {
    String sourceTable = getAnalyticsSource();
    if (sourceTable == null) {
      return;
    }
    loadingState.setValue(true);
    documentRepository.loadDocumentRecord(sourceTable, alertRequestId);
  }

  /**
   * Trigger full-document fetch.
   */
  void fetchFullDocument(FullDocumentNetworkModel document, String documentId,
      List<ParamValue<?>> params, String documentTitle,
      String title, String itemId,
      String parentId, String noDataMessage, String sourceTable) {
    // The subscription is kept so onCleared can dispose it; on error the failure goes to
    // ErrorConsumer and nothing is initialised.
    fullDocumentDisposable = documentRepository.resolveDocument(document)
        .subscribe(d -> onFullDocumentFetched(documentId, params, documentTitle, title,
            itemId, parentId, noDataMessage, sourceTable, d), ErrorConsumer::accept);
  }

  void initFromTemplate(TemplateModel template, String documentId, List<ParamValue<?>> params,
      String documentTitle,
      String title, String itemId,
      String parentId, String noDataMessage, String sourceTable) {
    // The template must be non-null, since its id is read next.
    String requestContext = template instanceof FormScreenTemplateModel
        ? ((FormScreenTemplateModel) template).getRequestContext() : null;
    // The superclass is restored before setTemplate runs, and the refresh observer for itemId is
    // registered last.
    super.restoreDocument(template.getId(), null, requestContext,
        title);
    setTemplate(template);
    setPendingDocument(documentId, params, documentTitle);
    setNoDataMessage(noDataMessage);
    this.documentId4 = itemId;
    this.parentId = parentId;
    alertRequestId = sourceTable;
    documentRepository.observeRefreshedItems(itemId).observeForever(refreshObserver);
  }

  /**
   * Performs cleanup.
   */
  @Override
  protected void onCleared() {
    Timber.d("#onCleared");
    // Removes the refresh observer by documentId4 and the two repository observers, and disposes
    // pending subscriptions before the superclass clears its own state.
    documentRepository.removeRefreshObserver(documentId4, refreshObserver);
    documentRepository.getFavoriteFormSignal().removeObserver(alertObserver);
    documentRepository.getFormScreenLiveData().removeObserver(templateObserver2);
    if (fullDocumentDisposable != null && !fullDocumentDisposable.isDisposed()) {
      fullDocumentDisposable.dispose();
    }
    if (redirectionDisposable != null && !redirectionDisposable.isDisposed()) {
      redirectionDisposable.dispose();
    }
    super.onCleared();
  }

  /**
   * check if the primary button of the alert is actionable
   */
  public boolean isAlertActionable(ScreenAlertModel alert) {
    boolean actionable = false;
    if (alert != null && alert.getPrimaryButton() != null
        && alert.getPrimaryButton().getActionModel() != null) {
      boolean availableOffline = alert.getPrimaryButton().getActionModel().isAvailableOffline();
      boolean hasRedirectedDocument =
          alert.getPrimaryButton().getActionModel() instanceof RedirectionActionModel
          && ((RedirectionActionModel) alert.getPrimaryButton()
          .getActionModel()).getRedirection().getRedirectedDocumentId() != null;
      // All three conditions must hold: the action is available offline, it is a redirection
      // action with a redirected document id, and the primary button is visible. Anything else
      // returns false.
      if (availableOffline && hasRedirectedDocument && !alert.getPrimaryButton().isHidden()) {
        actionable = true;
      }
    }
    return actionable;
  }

  boolean hasStickySegment() {
    return hasStickySegment;
  }

  /**
   * Form screens supply no filter params.
   */
  @Override
  public List<? extends ParamValue<?>> getFilterParams() {
    return null;
  }

  /**
   * Re-query all.
   *
   * @param errorMessage error message
   */
  @Override
  protected Unit onFailure(String errorMessage) {
    // Resets and reloads the current screen before the superclass reports the error.
    reloadCurrent();
    return super.onFailure(errorMessage);
  }

  /**
   * Updates the view state with the loaded screen.
   */
  @Override
  public void setTemplate(final TemplateModel screen) {
    // A null template, or one equal to the current template while the store is not dirty, only
    // updates the busy state from isTemplateEmpty.
    if (screen != null && (templateStore.isDirty() || !screen.equals(template))) {
      // The age check runs only with the settings flag off and both templates timestamped; with a
      // null current template it is skipped.
      if (!settings.isEnabled() && screen instanceof TimestampedItem) {
        TemplateModel c = template;
        if (c instanceof TimestampedItem) {
          // Ignore a template that is older than the current one
          if (templateComparator.compare((TimestampedItem) screen, (TimestampedItem) c) < 0) {
            return;
          }
        }
      }
      applyFormTemplate(screen);
      super.setTemplate(screen);
    } else {
      postBusy(isTemplateEmpty());
    }
  }
}
