/*
 * Shows a document as a scrollable list, with an optional header group, one tab per item group,
 * footer buttons, pull-to-refresh and page-by-page loading. initializeScreen creates viewModel4,
 * and every later step dereferences it. onCreateView builds the views and adapters, and
 * initFilterState starts the search once. The observers in observeFavoriteState then feed title,
 * tab, template, page and loading changes back into the views. Taps and swipes from the item
 * adapter, the action sheet and the footer come back to this fragment. Attachment actions are
 * handled here, other actions go to viewModel4, and analytics events are recorded along the way.
 */
package app.documents.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.document.ReportFilterViewModel;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.actions.ActionsBottomSheetDialog;
import app.actions.AbstractDocumentFragment;

import app.theme.ThemeColors2;

import app.util.VideoPlaybackRegistry;
import app.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.FragmentListTemplateBinding;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.filter.ui.BaseFilterableListFragment;

import app.analytics.trace.TraceMetadataBundle;
import app.analytics.trace.TraceEventFactory;

import app.data2.ReleaseFamily;
import app.data2.SdkManager;

import logging.Logger;

import app.actions2.ActionListener;

import app.sgv.list.SgvListAdapter;

import app.footer.ui.FooterActionListener;
import app.footer.ui.FooterPresenter;

import org.parceler.Parcels;

/**
 * Acts as the item adapter's action listener, the tab layout's selection listener and the footer's
 * action listener, so those widgets all report back through methods of this class.
 */
public class ListTemplateFragment extends BaseFilterableListFragment<ListTemplateItem> implements ActionListener, SgvListAdapter.SgvActionListener<ListTemplateItem>, TabLayout.OnTabSelectedListener, FooterActionListener {

    public static final String TAG = ListTemplateFragment.class.getSimpleName();

    IntentFactory intentFactory3;

    DocumentRepository documentRepository;

    ReleaseFamily appConfig;

    ViewModelProvider.Factory viewModelFactory4;

    SdkManager paramsHolder;

    TabManager tabManager;

    /**
     * Passed to the item adapter as its tracker and to viewModel4.sendPageRequest, and used once
     * by loadIfNeeded; it may be null, which loadIfNeeded checks.
     */
    PerformanceTraceDispatcher listPresenter;

    /**
     * Despite its type name, it is handed to the layout binding as the theme colors and to both
     * list adapters.
     */
    protected ThemeColors2 analyticsHelper;

    /**
     * Bound to the footer container in setupFooter; onListTemplateChanged fills it, and
     * onLoadingChanged asks whether it has visible buttons.
     */
    protected FooterPresenter footerAdapterHelper;

    /**
     * True until the first trace has been recorded in loadIfNeeded.
     */
    private boolean needsLoad = true;

    protected ListTemplateViewModel viewModel4;

    private FragmentListTemplateBinding binding;

    /**
     * itemAdapter renders the paged main list and headerAdapter the template's header group; both
     * are created during onCreateView, so the observers that use them must not fire earlier.
     */
    private SgvListAdapter itemAdapter;
    private SgvListAdapter headerAdapter;

    /**
     * Set only when setupList is called with true, so every use checks for null.
     */
    private EndlessScrollListener scrollTracker;

    /**
     * Stays null unless setTemplateListener is called; it is told about each list template that
     * arrives.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Builds a LIST destination carrying the document id and context, with the bundle passed
     * through AbstractDocumentFragment.cacheBundleArguments first.
     */
    public static DestinationScreen newDocumentDestination(String documentId, String documentContext) {
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("DOCUMENT_CONTEXT", documentContext);
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.LIST, AbstractDocumentFragment.cacheBundleArguments(args));
    }

    public static ListTemplateFragment newInstance(Bundle args) {
        final ListTemplateFragment fragment = new ListTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns -1 only for an empty bundle; a non-empty bundle without ARG_ORDINAL yields 0, the
     * Bundle default.
     */
    private int getOrdinal() {
        final Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.d("Fragment without arguments");
            return -1;
        }
        return args.getInt("ARG_ORDINAL");
    }

    /**
     * Read only for static screens, when initFilterState starts a search from a template that was
     * passed in; an empty bundle is logged but still read.
     */
    private ListTemplateModel getTemplateModel() {
        final Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.d("Fragment without arguments");
        }
        return Parcels.unwrap(args.getParcelable("TEMPLATE_MODEL"));
    }

    /**
     * A missing flag reads as false, so hideActionSheet then does nothing.
     */
    private boolean isDynamic() {
        final Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.d("Fragment without arguments");
        }
        return args.getBoolean("ARG_IS_DYNAMIC");
    }

    /**
     * Registered as the item adapter's default position listener.
     */
    private void scrollListToPosition(int position) {
        getListRecycler().scrollToPosition(position);
    }

    /**
     * Used as the item adapter's lock listener; it reloads regardless of the current cursor.
     */
    private void refreshFromScroll() {
        viewModel4.forceReload();
    }

    /**
     * EndlessScrollListener callback; the range is ignored, and only non-static screens fetch the
     * next page of the selected group, since a static template is not paged here.
     */
    private void onScrolledRange(int startItem, int itemCount) {
        if (isNonStatic()) {
            viewModel4.loadSelectedGroupPage();
        }
    }

    /**
     * Observer of the scroll-to-top event; a false value leaves the position alone.
     */
    private void onScrollToTopRequested(Boolean scrollToTop) {
        if (scrollToTop) {
            getListRecycler().scrollToPosition(0);
        }
    }

    /**
     * Any template that is neither a list nor a map hides the content. Otherwise the listener is
     * notified, the header group is shown or hidden, and the footer is filled with this fragment
     * as its action listener.
     */
    private void onListTemplateChanged(TemplateModel templateModel) {
        if (!(templateModel instanceof ListTemplateModel) && !(templateModel instanceof MapTemplateModel)) {
            viewModel4.setShowContent(false);
        } else {
            ListTemplateModel listTemplateModel = (ListTemplateModel) templateModel;
            if (templateListener != null) {
                templateListener.onTemplateLoaded(listTemplateModel);
            }
            showHeader(listTemplateModel);
            footerAdapterHelper.display(listTemplateModel.getFooter(), null, this);
        }
    }

    /**
     * Observes the view model's network status; only a true value calls maybeOpenChart with the
     * previous document id.
     */
    private void onRefreshRequested(Boolean refresh) {
        if (refresh) {
            viewModel4.maybeOpenChart(getPreviousDocumentId());
        }
    }

    /**
     * Observes the empty flag. While it is true, content shows only if the footer has visible
     * buttons and the cursor state is true; when false, footer buttons alone decide. Example: a
     * footer with buttons and cursor state false gives hidden for true and shown for false.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            viewModel4.setShowContent(footerAdapterHelper.hasVisibleButtons() && viewModel4.getCursorState().isTrue());
        } else {
            viewModel4.setShowContent(footerAdapterHelper.hasVisibleButtons());
        }
    }

    /**
     * The fab and the secondary button both open the reset dialog.
     */
    private void onFabClicked(View v) {
        showResetDialog();
    }

    private void onSecondaryClicked(View v) {
        showResetDialog();
    }

    /**
     * Retry button of the error layout; it goes through refreshFilterList, so it may scroll to the
     * top.
     */
    private void onRetryClicked(View v) {
        refreshFilterList();
    }

    /**
     * Loads the list again after an error.
     */
    protected void retry() {
        refreshFilterList();
    }

    /**
     * Offline, the list can't be pulled to refresh.
     */
    protected void updateOfflineState(boolean isOffline) {
        getSwipeRefresh().setEnabled(!isOffline);
    }

    /**
     * Called when the user leaves the screen; screens that hold state for the visit override it.
     */
    protected void onScreenExit() {
    }

    /**
     * Unlike newInstance, the arguments are stored with setCachedArguments, and the parameter and
     * filter lists are wrapped into parcelables before they go into the bundle.
     */
    public static ListTemplateFragment newInstanceForDocument(String docId, List<? extends ParamValue<?>> params, String docContext, String prevDocId, String itemId, boolean displayHomeAsUp, String favoriteId, List<ListParamFilterValue> filters) {
        final ListTemplateFragment fragment = new ListTemplateFragment();
        final Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", docId);
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        args.putString("DOCUMENT_CONTEXT", docContext);

        args.putString("PREVIOUS_DOCUMENT_ID", prevDocId);
        args.putString("FAVORITE_ID", favoriteId);

        args.putString("ITEM_ID", itemId);
        args.putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(filters));
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", displayHomeAsUp);
        fragment.setCachedArguments(args);
        return fragment;
    }

    /**
     * Acts only for dynamic fragments whose view model exists: it sends this fragment's ordinal
     * from the arguments to notifyItemIndex. The null check lets it run before initializeScreen.
     */
    private void hideActionSheet() {
        if (viewModel4 != null && isDynamic()) {
            viewModel4.notifyItemIndex(getOrdinal());
        }
    }

    // Records the render trace only once per fragment instance.
    private void loadIfNeeded() {
        // Without a favorite id, the render-list trace is keyed by document id; otherwise a
        // single-item trace is keyed by favorite id. If listPresenter is null, needsLoad stays
        // true, so a later page can still record it.
        if ((needsLoad) && listPresenter != null) {
            final TraceMetadataBundle traceBundle = getFavoriteId() == null ? TraceEventFactory.INSTANCE.createRenderListTrace(getDocumentId()) : TraceEventFactory.INSTANCE.createSingleItemViewTrace(getFavoriteId());
            listPresenter.recordTraceBundle(traceBundle);
            needsLoad = false;
        }
    }

    @Override
    public void onRedirectionAccepted(String url, String title) {
    }

    @Override
    public void openRedirect(Redirection redirection) {
    }

    /**
     * The item is always marked selected, even when there is no action. Attachments skip the saved
     * details and analytics. Other actions save the item and view ids, report the ordinal and run
     * through viewModel4, and a card tap is tracked only for redirections that were not a single
     * tap.
     */
    @Override
    public void onActionTriggered(ListTemplateItem item, ActionModel actionModel, boolean singleTap) {
        viewModel4.onItemSelected(item);
        if (actionModel == null) {
            return;
        }

        if (actionModel.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            if (item != null) {
                viewModel4.saveDocumentDetails(item.getId(), item.getViewId());
            }
            hideActionSheet();
            viewModel4.performAction(actionModel);

            AnalyticsTracker analytics = getAnalytics();
            if (!singleTap && analytics != null && actionModel instanceof RedirectionActionModel) {
                analytics.trackCardFunctionTap((RedirectionActionModel) actionModel);
            }
        }
    }

    /**
     * Replaces whatever the action container held with the empty-state view, centered at its own
     * size.
     */
    @Override
    protected void onEmptyViewAttached(View view, EmptyStateModel emptyStateModel) {
        hideActionSheet();
        getActionContainer().removeAllViews();
        getActionContainer().addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Only records analytics: redirections produce a SWIPE_ACTION event with both applet and
     * screen name set to the applet name, and other types are ignored. The function and screen ids
     * are added only when the redirection has a destination. The user identifier is also set to
     * the redirection title.
     */
    @Override
    public void performActionWithTarget(ActionModel actionModel, String swipeLabel) {
        if (actionModel.getType() == ActionType.REDIRECTION) {
            RedirectionActionModel redirectionActionModel = (RedirectionActionModel) actionModel;
            Redirection.Destination destination = redirectionActionModel.getRedirection().getDestination();
            AnalyticsTracker analytics = getAnalytics();
            if (analytics != null) {
                Map<String, Object> p = new HashMap<>();
                p.put(AnalyticsTracker.PropertyKey.ACTION_NAME.getKeyName(), redirectionActionModel.getRedirection().getTitle());
                p.put(AnalyticsTracker.PropertyKey.TAB_NAME.getKeyName(), currentTabTitle());
                p.put(AnalyticsTracker.PropertyKey.APPLET_NAME.getKeyName(), analytics.getAppletName());
                p.put(AnalyticsTracker.PropertyKey.SCREEN_NAME.getKeyName(), analytics.getAppletName());
                p.put(AnalyticsTracker.PropertyKey.SCREEN_TYPE.getKeyName(), analytics.getScreenType());
                p.put(AnalyticsTracker.PropertyKey.SWIPE.getKeyName(), swipeLabel);
                if (destination != null) {
                    p.put(AnalyticsTracker.PropertyKey.FUNCTION_ID.getKeyName(), destination.getActionId());
                    p.put(AnalyticsTracker.PropertyKey.SCREEN_ID.getKeyName(), destination.getDocumentId());
                }
                analytics.addEvent(AnalyticsTracker.EventName.SWIPE_ACTION.getEventName(), p);
                analytics.setUserIdentifier(redirectionActionModel.getRedirection().getTitle());
            }
        }
    }

    /**
     * Also observes the view model's selected-item event; item must be non-null because its action
     * model is read. A card tap is tracked for any redirection action, with no single-tap check.
     */
    @Override
    public void onItemSelected(ListTemplateItem item) {
        viewModel4.onItemSelected(item);
        onItemClicked(item);

        AnalyticsTracker analytics = getAnalytics();
        ActionModel actionModel = item.getActionModel();
        if (analytics != null && actionModel instanceof RedirectionActionModel) {
            analytics.trackCardFunctionTap((RedirectionActionModel) actionModel);
        }
    }

    /**
     * Action-sheet path: a null action returns before the button is tracked. Unlike
     * onActionTriggered, no item details are saved and the ordinal is not reported.
     */
    @Override
    public void onActionSelected(ActionModel action, ActionButtonModel actionModel) {
        if (action == null) {
            return;
        }
        trackActionButton(actionModel);
        if (action.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) action);
        } else {
            viewModel4.performAction(action);
        }
    }

    /**
     * Reports the ordinal first, then goes through performAction rather than calling viewModel4
     * directly.
     */
    @Override
    public void onActionSelected(ActionModel action) {
        if (action != null) {
            hideActionSheet();
            performAction(action);
        }
    }

    private void trackActionButton(ActionButtonModel actionButtonModel) {
        AnalyticsTracker tracker = getAnalytics();
        if (tracker != null && actionButtonModel != null) {
            tracker.trackActionSheetTap(actionButtonModel);
        }
    }

    @Override
    public void onTrackEvent(String name, String value) {
        AnalyticsTracker analytics = getAnalytics();
        if (analytics != null) {
            analytics.trackEvent(name, value);
        }
    }

    /**
     * Resets the paging tracker only when selectGroupIndex reports that the group changed, so page
     * counting restarts for the new group.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (viewModel4.selectGroupIndex(tab.getPosition())) {
            if (scrollTracker != null) {
                scrollTracker.resetState();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    protected void setTemplateListener(BaseTemplateModel.TemplateListener listener) {
        this.templateListener = listener;
    }

    /**
     * An item is clickable if it has an action or if createItemDestination yields a destination
     * for it.
     */
    @Override
    public boolean isItemClickable(ListTemplateItem item) {
        return item.getActionModel() != null || createItemDestination(item) != null;
    }

    /**
     * ViewModelProvider scoped to this fragment returns the same instance on later calls, so
     * repeated setup reuses the existing state.
     */
    @Override
    protected void initializeScreen() {
        viewModel4 = new ViewModelProvider(this, viewModelFactory4).get(ListTemplateViewModel.class);
    }

    /**
     * Skipped once a search has started or state was restored, so rotation or returning does not
     * restart loading. Non-static screens search by id, params, favorite and filters; static ones
     * start from the template in the arguments. Content stays hidden until the empty flag reports,
     * and the base state is set only in this branch.
     */
    @Override
    protected void initFilterState() {
        if (!viewModel4.searchStarted && !viewModel4.stateRestored) {
            // The previous document id is ignored when it equals this screen's own id.
            String previousDocumentId = TextUtils.equals(getPreviousDocumentId(), getActiveDestinationId()) ? null : getPreviousDocumentId();
            if (isNonStatic()) {
                viewModel4.startSearch(getDocumentId(), getDocumentParams(), getDocumentContext(), previousDocumentId, isEmbedded(), getFavoriteId(), getDocumentFilters());
            } else {
                viewModel4.startSearchWithTemplate(getDocumentId(), getDocumentParams(), getDocumentContext(), previousDocumentId, getTemplateModel(), isEmbedded());
            }
            viewModel4.setEmbedded(isEmbedded());
            viewModel4.setDestinationId(getActiveDestinationId());
            viewModel4.sendPageRequest(listPresenter, getFavoriteId());
            viewModel4.setShowContent(false);
            super.initFilterState();
        }
    }

    /**
     * The default form name is the id of the selected group.
     */
    @Override
    protected String getDefaultFormName() {
        return viewModel4.getSelectedGroupId();
    }

    /**
     * Triggered by the snackbar helper's event; it stops the pull-to-refresh spinner before the
     * base handling.
     */
    @Override
    protected void onLoadingFinished() {
        getSwipeRefresh().setRefreshing(false);
        super.onLoadingFinished();
    }

    /**
     * Shared by pull-to-refresh, retry, the error button and onResume; the list scrolls to the top
     * only when the view model accepted the refresh.
     */
    @Override
    protected void refreshFilterList() {
        if (viewModel4.refreshIfPossible()) {
            getListRecycler().smoothScrollToPosition(0);
        }
    }

    @Override
    public void showMessage(String message, Map<String, Object> fields) {

    }

    /**
     * Marks the item first, so actions chosen in the sheet apply to it.
     */
    @Override
    public void onMoreActionsTriggered(ListTemplateItem item, List<ActionButtonModel> actions) {
        viewModel4.onItemSelected(item);
        final ActionsBottomSheetDialog fragment = ActionsBottomSheetDialog.newInstance(actions);
        fragment.show(getChildFragmentManager(), "actions");
    }

    /**
     * Whether the list was at the top is captured before the update, from the tracker or from the
     * first completely visible row. Example: a reader at row 0 whose update reports no item change
     * is pinned back to row 0. Resetting the tracker and calling checkLoadMore afterwards lets a
     * short page request the next one.
     */
    protected void onPageChanged(ReportFilterViewModel.ListState state) {
        if (state == null) {
            return;
        }

        final boolean wasTop;
        if (scrollTracker != null) {
            wasTop = scrollTracker.isAtTop();
        } else {
            LinearLayoutManager lm = (LinearLayoutManager) getListRecycler().getLayoutManager();
            wasTop = lm != null && lm.findFirstCompletelyVisibleItemPosition() == 0;
        }
        loadIfNeeded();
        final boolean changedItems = itemAdapter.updateItems(state.getStates(), state.getItemViews());
        if (wasTop && !changedItems) {
            getListRecycler().scrollToPosition(0);
        }
        if (scrollTracker != null) {
            scrollTracker.resetState();
            scrollTracker.checkLoadMore();
        }
    }

    /**
     * Always returns null here.
     */
    @Override
    public UrlModel buildUrlModel(String url) {
        return null;
    }

    /**
     * Title changes while hidden are dropped; onHiddenChanged does not reapply them.
     */
    protected void onTitleChanged(String title) {
        if (!isHidden()) {
            updateTitles(title);
            setBackButtonDescription(title);
        }
    }

    @Override
    public String getTemplateType() {
        return AnalyticsTracker.ScreenType.LIST.getScreenValue();
    }

    /**
     * Reads the title from tabManager's current tab, not from this screen's TabLayout; null when
     * there is none. Used in swipe analytics.
     */
    protected String currentTabTitle() {
        Tab tab = tabManager.getCurrentTab();
        return tab == null ? null : tab.getTitle();
    }

    /**
     * Removes from the end downwards so the indices still to visit do not shift. Example: five
     * tabs and groupSize 3 remove index 4, then index 3.
     */
    protected void removeExtraTabs(int groupSize) {
        for (int i = getTabLayout().getTabCount() - 1; i >= groupSize; i--) {
            getTabLayout().removeTabAt(i);
        }
    }

    /**
     * TabLayout.getTabAt returns null for an out-of-range index, so such an index is ignored.
     */
    protected void selectTab(int index) {
        final TabLayout.Tab tabAt = getTabLayout().getTabAt(index);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Hides the header recycler when the template has no header group; otherwise each header item
     * is wrapped as an sgv list item and rendered with the template's item views.
     */
    protected void showHeader(ListTemplateModel template) {
        SGVGroup<ListTemplateItem> header = template.getHeaderGroup();
        if (header != null) {
            getHeaderRecycler().setVisibility(View.VISIBLE);
            List<SgvListAdapter.ListItem> items = new ArrayList<>();
            for (ListTemplateItem item : header.getItems()) {
                items.add(SgvListAdapter.ListItem.sgvItem(item));
            }
            headerAdapter.updateItems(items, template.getItemViews());
        } else {
            getHeaderRecycler().setVisibility(View.GONE);
        }
    }

    /**
     * Embedded screens and null lists count as 0 groups, and a single group also hides the bar.
     * Existing tabs are retitled, missing ones added and extras removed. The selected index is
     * clamped to the last tab; for example, 5 titles with index 6 selects tab 4. With more than 3
     * tabs, the bar scrolls.
     */
    protected void showTabs(List<String> tabs) {
        final int groupSize = tabs != null && !isEmbedded() ? tabs.size() : 0;
        if (groupSize > 1) {
            getTabLayout().setVisibility(View.VISIBLE);
            getTabLayout().setTabMode(groupSize > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            for (int i = 0; i < groupSize; i++) {
                setTabTitle(i, tabs.get(i));
            }
            removeExtraTabs(groupSize);
            final int selectedIndex = viewModel4.getSelectedGroupIndex();
            selectTab(selectedIndex >= groupSize ? groupSize - 1 : selectedIndex);
        } else {
            getTabLayout().setVisibility(View.GONE);
        }
    }

    /**
     * New tabs are added unselected, so rebuilding the bar does not fire onTabSelected.
     */
    protected void setTabTitle(int index, String title) {
        final TabLayout.Tab tabAt = getTabLayout().getTabAt(index);
        if (tabAt != null) {
            tabAt.setText(title);
        } else {
            final TabLayout.Tab tabLayoutTab = getTabLayout().newTab().setText(title);
            getTabLayout().addTab(tabLayoutTab, false);
        }
    }

    /**
     * Every observer is bound to the view lifecycle owner, so this must run after the view exists;
     * the base observers are registered first.
     */
    @Override
    protected void observeFavoriteState() {
        super.observeFavoriteState();

        viewModel4.getPageTitleLiveData().observe(getViewLifecycleOwner(), this::onTitleChanged);
        viewModel4.getScrollToTopEvent().observe(getViewLifecycleOwner(), this::onScrollToTopRequested);
        viewModel4.getListStateLiveData().observe(getViewLifecycleOwner(), this::onPageChanged);
        viewModel4.getGroupTitles().observe(getViewLifecycleOwner(), this::showTabs);
        viewModel4.getTemplateLiveData().observe(getViewLifecycleOwner(), this::onListTemplateChanged);
        viewModel4.getSelectedItemEvent().observe(getViewLifecycleOwner(), this::onItemSelected);
        viewModel4.getNetworkStatus().observe(getViewLifecycleOwner(), this::onRefreshRequested);
        viewModel4.getSnackbarHelper().observeEvent(getViewLifecycleOwner(), this::onLoadingFinished);
        viewModel4.getEmptyFlag().observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    /**
     * Needs viewModel4 already set, because it is bound to the layout and read by setupToolbar.
     * Always passes true to setupList, so this path has a scroll tracker.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_template, container, false);
        binding.setViewModel(viewModel4);
        binding.setThemeColors(analyticsHelper);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.fab.setOnClickListener(this::onFabClicked);
        binding.secondaryButton.setOnClickListener(this::onSecondaryClicked);
        setupToolbar();
        setupHeader();
        setupTabs();
        setupList(true);
        setupSwipeRefresh();
        setupFooter();
        binding.errorLayout.retryButton.setOnClickListener(this::onRetryClicked);

        return binding.getRoot();
    }

    /**
     * When shown again, the item adapter's selected id is taken from the context title, which is
     * then cleared so it applies only once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            itemAdapter.setSelectedId(viewModel4.getContextTitle());
            viewModel4.setContextTitle("");
        }
    }

    /**
     * The home button triggers onBackPressed, but the base result is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A pending refresh request is served before the base onResume runs.
     */
    @Override
    public void onResume() {
        if (ListRefreshState.isRefreshRequested()) {
            refreshFilterList();
        }
        super.onResume();
    }

    /**
     * Only embedded screens report that they handle back themselves.
     */
    @Override
    public boolean handlesBackPressed() {
        return isEmbedded();
    }

    /**
     * The subtitle shows the context title, which onHiddenChanged clears once the screen is shown
     * again.
     */
    protected void updateTitles(String newName) {
        binding.toolbarLayout.title.setText(newName);
        binding.subtitle.setText(viewModel4.getContextTitle());
    }

    /**
     * Embedded screens hide the toolbar and leave the activity's action bar alone; otherwise the
     * host must be an AppCompatActivity or the cast throws.
     */
    protected void setupToolbar() {
        if (isEmbedded()) {
            binding.toolbarLayout.toolbar.setVisibility(View.GONE);
        } else {
            final AppCompatActivity activity = (AppCompatActivity) requireActivity();
            activity.setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.title.setText(viewModel4.getTemplateTitle());
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                configureActionBar(actionBar, binding.toolbarLayout.title);
            }
        }
    }

    /**
     * With no item animator, updates redraw without change animations. The lock listener and
     * endless scrolling are added only when setLockListener is true. Upward scrolls pass dy to
     * restoreCursor, and downward ones are ignored. The second listener pauses all playing videos
     * on every scroll state change.
     */
    protected void setupList(boolean setLockListener) {
        itemAdapter = new SgvListAdapter(this.analyticsHelper);
        itemAdapter.setReportSink(this);
        itemAdapter.setTracker(listPresenter);
        itemAdapter.setProperties(paramsHolder != null ? paramsHolder.getSessionProperties() : null);
        itemAdapter.setActionListener(this);
        itemAdapter.setDefaultPositionListener(this::scrollListToPosition);
        itemAdapter.setActionLogger(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getListRecycler().setLayoutManager(layoutManager);
        getListRecycler().setAdapter(itemAdapter);
        getListRecycler().setItemAnimator(null);
        if (setLockListener) {
            itemAdapter.setLockListener(this::refreshFromScroll);
            scrollTracker = new EndlessScrollListener(layoutManager, this::onScrolledRange, new EndlessScrollListener.ScrollDirectionListener() {
                @Override
                public void onScrolledUp(int dx, int dy) {
                    viewModel4.restoreCursor(dy);
                }

                @Override
                public void onScrolledDown(int dx, int dy) {

                }
            });
            getListRecycler().addOnScrollListener(scrollTracker);
        }

        getListRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VideoPlaybackRegistry.INSTANCE.pauseAllPlayingVideos();
            }
        });
    }

    protected void setupFooter() {
        footerAdapterHelper.bind(getFooterContainer(), this);
    }

    /**
     * Pull-to-refresh starts enabled only for non-static screens; updateOfflineState may override
     * it later.
     */
    protected void setupSwipeRefresh() {
        getSwipeRefresh().setEnabled(isNonStatic());
        getSwipeRefresh().setOnRefreshListener(this::refreshFilterList);
    }

    /**
     * Unlike itemAdapter, the header adapter gets no action listener, tracker or scroll handling.
     */
    protected void setupHeader() {
        headerAdapter = new SgvListAdapter(analyticsHelper);
        headerAdapter.setReportSink(this);
        headerAdapter.setSelectedPosition(R.color.gray_light);
        getHeaderRecycler().setAdapter(headerAdapter);
    }

    protected void setupTabs() {
        getTabLayout().addOnTabSelectedListener(this);
    }

    /**
     * These accessors read binding, so they are valid only after onCreateView.
     */
    public ViewGroup getActionContainer() {
        return binding.actionContainer;
    }

    public ViewGroup getFooterContainer() {
        return binding.footerContainer;
    }

    public TabLayout getTabLayout() {
        return binding.tabLayout;
    }

    public RecyclerView getHeaderRecycler() {
        return binding.headerRecycler;
    }

    public RecyclerView getListRecycler() {
        return binding.listRecycler;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return binding.swipeRefresh;
    }

    /**
     * Returns the instance from initializeScreen, and is null before that has run.
     */
    @Override
    public ListTemplateViewModel createViewModel() {
        return viewModel4;
    }
}
