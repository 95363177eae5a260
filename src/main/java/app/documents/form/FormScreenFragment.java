/*
 * Shows a form screen made of a toolbar, an optional action header and a set of embedded templates
 * paged in a ViewPager, which are picked either through a TabLayout or through a horizontal
 * segment list. The static builders put document IDs, parameters and optionally a template or full
 * document model into a Bundle. loadTemplate later reads that Bundle back to start
 * DocumentFormViewModel in one of three ways. LiveData observers then push the template, favorite,
 * alert and segment state into the views and menu items. The selected page index lives in the view
 * model and is kept in step across tabs, the sticky segment and the segment list. Lifecycle
 * callbacks on the parent FragmentManager run only between onResume and onPause, and they re-apply
 * the template after bottom sheets or the web view pause.
 */
package app.documents.form;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.actions.AbstractDocumentFragment;
import app.actions2.QuickActionsDialogFragment;
import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;
import app.databinding.FragmentFormScreenBinding;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.destination.DestinationToolbarHelper;
import app.dialogs.ScreenAlertDialogFragment;
import app.document.FavoriteTitleBottomSheet;
import app.document.PhoneOptionsDialogFragment;
import logging.Logger;
import app.sgv.LinearSGView;
import app.sgv.SGVContainer;
import app.sgv.SGView;
import app.sgv.SgvViewFactory;
import app.theme.ThemeColorKey;
import app.upload.CabrilloWebViewFragment;
import app.upload.LoadingView;
import app.util.AccessibilityUtil;
import app.util.ViewUtils;
import app.util.DrawableUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionListener;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuItem;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragment;
import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.EmbeddedTemplateMapper;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.ActionMenuHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.parceler.Parcels;
import javax.inject.Provider;

/**
 * Fragment that displays a form screen with its action header, embedded templates and segments.
 */
public class FormScreenFragment extends AbstractDocumentFragment<app.documents.form.DocumentFormViewModel>
    implements FormScreenContract, PhoneOptionsDialogFragment.PhoneOptionListener, BottomSheetMenuView, BottomSheetFragment.BottomSheetListener, FavoriteTitleBottomSheet.FavoriteTitleListener, LoadingView {

    /**
     * Passed to ViewModelProvider in onCreate to obtain the fragment-scoped DocumentFormViewModel.
     * It has to be assigned before onCreate runs.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Builds the dial and SMS intents in onOptionSelected. Its MAMBlockedException is caught there
     * and shown as a toast.
     */
    IntentFactory intentFactory;

    /**
     * Asked for a tracker at the moment of each event instead of the tracker being kept in a
     * field.
     */
    Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Receives the load and render trace bundles for the form and its embedded templates, and is
     * also handed to SegmentAdapter.
     */
    PerformanceTraceDispatcher actionDispatcher;

    /**
     * Assigned in onCreate. The view setup, the observers and the lifecycle callbacks all read it,
     * so none of them may run earlier.
     */
    private DocumentFormViewModel viewModel;
    /**
     * Created in onCreateOptionsMenu and null until then. The favorite setters below therefore
     * check it before use, because observers can fire before the menu exists.
     */
    private MenuItem favoriteMenuItem;
    /**
     * Alert menu item whose action view holds the badge and the icon. Created in
     * onCreateOptionsMenu.
     */
    private MenuItem alertMenuItem;
    /**
     * Inflated in onCreateView. Every view update in this class goes through it.
     */
    private FragmentFormScreenBinding binding;
    /**
     * Built in setupViewPager. It holds the embedded templates, the header flag and the segmented
     * flag set by bindActionHeader and bindEmbeddedTemplates.
     */
    private FormPagerAdapter pagerAdapter;
    /**
     * Target that onSheetItemSelected forwards to. While it is null, sheet selections are dropped.
     */
    private BottomSheetFragment.BottomSheetListener bottomSheetListener;
    /**
     * Last list pushed through showItems. showQuickActionsSheet opens the sheet only when this
     * list is non-null and non-empty.
     */
    private List<BottomSheetMenuItem> bottomSheetItems;

    /**
     * Reported by isBusy and written only by setBusy.
     */
    private boolean isLoading;
    /**
     * Page listener created together with the pager adapter. setBusy asks it to notify the
     * currently selected page.
     */
    private FragmentPageListener pageChangeListener;

    /**
     * Running total that countItems adds to for every template reported through templateListener.
     * This file only ever adds sizes to it.
     */
    private int itemCount = 0;
    /**
     * Makes trackFormView set the analytics user identifier at most once per fragment instance,
     * and only after a document name is known.
     */
    private boolean formAnalyticsLogged = false;
    /**
     * Created in setupSegmentList. It stays null until the segment list is first shown, which is
     * why scrollToSegment and onSegmentViewClick check it.
     */
    private SegmentAdapter segmentAdapter = null;
    private LinearLayoutManager segmentLayoutManager;
    /**
     * Segment size in pixels from the view model. The value is -1 until refreshSegment fills it
     * in, and both createSegmentView and SegmentAdapter read it.
     */
    private int segmentHeight = -1;
    private int segmentWidth = -1;
    /**
     * Horizontal scroll offset of the segment list, updated on every scroll and on each selection.
     * scrollToSegment passes it negated to scrollToPositionWithOffset to restore the same scroll.
     * For example, an offset of 120 px places item 0 at -120, so the list looks unchanged.
     */
    private int segmentScrollOffset = 0;

    /**
     * Filled in refreshSegment from getSelectedBackgroundColor. It is used as the border color of
     * the sticky segment view and of the adapter's segments.
     */
    private String borderColor;
    /**
     * Filled in refreshSegment from getSelectedTextColor. It is passed as the background color to
     * SgvViewFactory and SegmentAdapter.
     */
    private String backgroundColor;

    /**
     * Points to countItems once initCallbacks runs. It is handed to the pager adapter so embedded
     * pages can report their templates.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Set when a bottom sheet pauses without having been dismissed by the user. The next resume of
     * a FormScreenFragment, or the pause of the web view, re-applies the template and clears it.
     */
    private boolean pendingFavoriteRefresh;
    /**
     * Set by onSheetDismissed when no sheet action was under way. It is never cleared in this
     * class.
     */
    private boolean sheetDismissed;
    /**
     * Set when a sheet action is chosen, so the following onSheetDismissed records the dismissal
     * as action-driven and resets both flags.
     */
    private boolean actionInProgress;

    /**
     * Points to onQuickAction once initCallbacks runs. It is handed to the pager adapter.
     */
    private ActionListener actionListener;

    /**
     * Registered recursively on the parent FragmentManager in onResume and removed in onPause, so
     * it watches sibling and nested fragments only while this screen is resumed.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentResumed(@NonNull final FragmentManager fm, @NonNull final Fragment f) {
            super.onFragmentResumed(fm, f);
            // The template check keeps applyFormTemplate from running before any template has been
            // loaded.
            if (viewModel.getTemplate() != null) {
                // This matches any FormScreenFragment that resumes under the parent manager, and
                // acts only when a sheet has left a refresh pending.
                if (f instanceof FormScreenFragment && pendingFavoriteRefresh) {
                    viewModel.applyFormTemplate(viewModel.getTemplate());
                    pendingFavoriteRefresh = false;
                }
            }
            // Any bottom sheet coming to the foreground ends the view model's current redirection.
            if (f instanceof BottomSheetDialogFragment) {
                viewModel.disposeRedirection();
            }
        }

        @Override
        public void onFragmentPaused(@NonNull final FragmentManager fm, @NonNull final Fragment f) {
            super.onFragmentPaused(fm, f);
            // If the user dismissed the sheet without choosing an action, the template is
            // re-applied at once. Otherwise the refresh waits until a form resumes or the web view
            // pauses. For example, if an action is tapped and the dismissal is reported before the
            // pause, sheetDismissed is false here and the refresh is deferred.
            if (f instanceof BottomSheetDialogFragment) {
                if (sheetDismissed) {
                    viewModel.applyFormTemplate(viewModel.getTemplate());
                    pendingFavoriteRefresh = false;
                } else {
                    pendingFavoriteRefresh = true;
                }
            }
            // Refresh the UI after actions performed from the web view
            if (viewModel.getTemplate() != null) {
                // The web view pausing consumes a refresh left pending by an earlier sheet action,
                // so state changed in the web view shows up when the form returns.
                if (f instanceof CabrilloWebViewFragment && pendingFavoriteRefresh) {
                    viewModel.applyFormTemplate(viewModel.getTemplate());
                    pendingFavoriteRefresh = false;
                }
            }
        }

    };

    /**
     * Builds the arguments for a form screen backed by a full document model.
     * @param id The ID of this DynamicDocument.
     * @param params The document parameters.
     * @param context The document context.
     * @param template The full document model of this screen.
     * @param previousId The ID of the previous DynamicDocument.
     * @param masterItemId The Master Item ID.
     * @param groupId The group ID.
     * @param parentRedirectedDocumentId The ID of the parent redirected document.
     * @return The fragment arguments.
     */
    public static Bundle documentArguments(String id, List<? extends ParamValue<?>> params, String context,
                                           FullDocumentNetworkModel template, String previousId, String masterItemId, String groupId, String parentRedirectedDocumentId) {
        // Logs the document, previous and parent redirected IDs for this navigation.
        Logger.info("documentId: " + id + " previousDocumentId: " + previousId + " parentRedirectedDocumentId: " + parentRedirectedDocumentId);
        Bundle args = new Bundle();
        // These keys are the ones the private getters at the end of the class read back.
        args.putString("DOCUMENT_ID", id);
        // Parameters and context are only written when they are non-null, so readers see the keys
        // as absent rather than holding null.
        if (params != null) {
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        }
        if (context != null) {
            args.putString("DOCUMENT_CONTEXT", context);
        }
        // Marks the arguments as static even though a full document model is supplied.
        // loadTemplate then picks the fetchFullDocument path because getFullDocumentModel finds
        // the model key.
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putString("ARG_GROUP_ID", groupId);
        // getFullDocumentModel uses the presence of this key to tell these arguments apart from
        // template-only arguments.
        args.putParcelable("ARG_FULL_DOCUMENT_NETWORK_MODEL", Parcels.wrap(template));
        args.putString("ARG_PARENT_REDIRECTED_DOCUMENT_ID", parentRedirectedDocumentId);
        // The finished bundle is returned through cacheBundleArguments, not handed back directly.
        return cacheBundleArguments(args);
    }

    /**
     * Builds the arguments for a static form screen backed by a template.
     * @param id The ID of this DynamicDocument.
     * @param params The document parameters.
     * @param context The document context.
     * @param template The template of this screen.
     * @param previousId The ID of the previous DynamicDocument.
     * @param masterItemId The Master Item ID.
     * @param groupId The group ID.
     * @return The fragment arguments.
     */
    public static Bundle templateArguments(String id, List<? extends ParamValue<?>> params, String context,
                                           TemplateModel template, String previousId, String masterItemId, String groupId) {
        // Uses the same keys as documentArguments, but stores a TEMPLATE_MODEL instead of a full
        // model. It also has no parent redirected document ID, so that getter yields null for
        // these arguments.
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", id);
        if (params != null) {
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        }
        if (context != null) {
            args.putString("DOCUMENT_CONTEXT", context);
        }
        // getTemplateModel falls back to this key when no full document model is present.
        args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(template));
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putString("ARG_GROUP_ID", groupId);
        return cacheBundleArguments(args);
    }

    /**
     * Builds a static form destination from the given template model.
     * @param template The template model for the screen.
     * @param previousId The ID of the previous document.
     * @param masterItemId The master item ID.
     * @return A static form destination for the provided template.
     */
    public static StaticDestinationScreen staticDestinationForTemplate(TemplateModel template, String previousId, String masterItemId) {
        // Builds the destination from the template alone, with no document ID, parameters or
        // request context.
        return staticDestinationScreen(null, null, null, template, previousId, masterItemId);
    }

    /**
     * Builds a static form destination from the given parameters.
     * @param documentId The document ID for the screen.
     * @param requestParams List of {@link ParamValue ParamValue} to be appended to the request.
     * @param requestContext The request context.
     * @param template The template model for the screen.
     * @param previousId The ID of the previous document.
     * @param masterItemId The master item ID.
     * @return A static form destination for the provided parameters.
     */
    public static StaticDestinationScreen staticDestinationScreen(String documentId, List<ParamValue<?>> requestParams, String requestContext, TemplateModel template, String previousId, String masterItemId) {
        // The group ID is always null for destinations built here.
        Bundle args = templateArguments(documentId, requestParams, requestContext, template, previousId, masterItemId, null);
        // The destination carries the bundle and the FORM screen type, so the host can create the
        // fragment later.
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.FORM, args);
    }

    /**
     * Creates a form screen fragment with the given arguments.
     * @param args The fragment arguments.
     * @return The new fragment instance.
     */
    public static FormScreenFragment newInstance(Bundle args) {
        // Sets the bundle as plain arguments. The builders above go through cacheBundleArguments
        // and newFormScreen uses setCachedArguments.
        FormScreenFragment fragment = new FormScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Convenience factory method for creating a form screen fragment.
     * @param id The ID of the dynamicDocument to load.
     * @param params The document parameters.
     * @param context The document context.
     * @param previousId The ID of the previous DynamicDocument.
     * @param masterItemId The Master Item ID.
     * @param displayHomeAsUpEnabled Whether or not the fragment should use a custom home-as-up button.
     * @param favoriteId The favorite ID that identifies a bookmark request.
     * @return The new fragment instance.
     */
    public static FormScreenFragment newFormScreen(String id, List<ParamValue<?>> params, String context, String previousId, String masterItemId, boolean displayHomeAsUpEnabled, final String favoriteId) {
        // Unlike the static builders, this one writes no IS_STATIC, template or full model key. It
        // adds the favorite ID and the home-as-up flag, which only this method sets.
        FormScreenFragment fragment = new FormScreenFragment();

        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", id);
        args.putString("FAVORITE_ID", favoriteId);
        // Parameters are wrapped here without the null check that the other builders apply.
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        args.putString("DOCUMENT_CONTEXT", context);
        args.putString("PREVIOUS_DOCUMENT_ID", previousId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", displayHomeAsUpEnabled);
        // Uses setCachedArguments instead of setArguments.
        fragment.setCachedArguments(args);

        return fragment;
    }

    /**
     * Must run before setupViewPager, because the pager adapter captures both listeners when it is
     * constructed. onCreateView keeps that order.
     */
    private void initCallbacks() {
        templateListener = this::countItems;
        actionListener = this::onQuickAction;
    }

    /**
     * Adds the visible cell count, group count, list item count or content redirection count,
     * depending on the template type. Any other type adds nothing. For example, a cells template
     * with 3 visible cells followed by a list with 5 items raises itemCount by 8.
     */
    private void countItems(TemplateModel templateModel) {
        if (templateModel instanceof CellsTemplateModel) {
            final CellsTemplateModel cellsTemplateModel = (CellsTemplateModel) templateModel;
            itemCount += cellsTemplateModel.getVisibleCells().size();
        } else if (templateModel instanceof ActivityStreamTemplateModel) {
            final ActivityStreamTemplateModel activityStreamModel = (ActivityStreamTemplateModel) templateModel;
            itemCount += activityStreamModel.getGroups().size();
        } else if (templateModel instanceof ListTemplateModel) {
            final ListTemplateModel listTemplateModel = (ListTemplateModel) templateModel;
            itemCount += listTemplateModel.getItems().size();
        } else if (templateModel instanceof RedirectionsTemplateModel) {
            final RedirectionsTemplateModel redirectionsTemplateModel = (RedirectionsTemplateModel) templateModel;
            itemCount += redirectionsTemplateModel.getContentRedirections().size();
        }
    }

    private void bindRefreshListener() {
        // A pull-to-refresh gesture ends in onRefresh, which reloads the current document through
        // the view model.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void setupTabListener() {
        //Start hidden. Will be adjusted after defining tabs.
        binding.tabLayout.setVisibility(View.GONE);
        // Tab selection is the one place where the chosen page is stored and the embedded pages
        // refreshed. Segment clicks reach it through selectTab.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without text produces an empty title in the analytics action.
                String title = tab.getText() == null ? "" : tab.getText().toString();
                // The index is kept in the view model so bindEmbeddedTemplates can restore it when
                // the template is bound again.
                viewModel.setSelectedIndex(tab.getPosition());
                updateTabColors(tab.getPosition());
                AnalyticsTracker analyticsTracker = analyticsProvider.get();
                // When segments are shown, selection is tracked by trackSegmentSelected instead,
                // so this records only real tab taps. It is also skipped when the provider yields
                // no tracker.
                if (analyticsTracker != null && !viewModel.isSegmentedVisible()) {
                    analyticsTracker.recordAction("Embedded screen \"" + title + "\" selected");
                }
                refreshEmbedded();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Overwrites each tab's text with the title of the template at the same index and sets 20 px
     * start and end padding. A null list leaves the titles as the adapter set them.
     */
    private void bindEmbeddedTabTitles(@Nullable List<BasicEmbeddedTemplateModel> templates) {
        if (templates == null) {
            return;
        }
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setText(templates.get(i).getTitle());
                tabAt.view.setPaddingRelative(20, 0, 20, 0);
            }
        }
    }

    /**
     * Creates the pager adapter from the document arguments, the form request context and the two
     * listeners. It then attaches the adapter to the ViewPager, ties the TabLayout to it and adds
     * the page listener.
     */
    private void setupViewPager() {
        pagerAdapter = new FormPagerAdapter(getChildFragmentManager(), getDocumentId(), getDocumentParams(), getDocumentContext(),
            getFormRequestContext(), getPreviousDocumentId(), getMasterItemId(), templateListener, actionListener);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby embedded pages does not recreate them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pageChangeListener = new FragmentPageListener(this, pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Colors the title of the selected tab with the theme's selected color and every other tab
     * with tab_default. Tabs without a custom view, or without a title view in it, are left
     * unchanged.
     */
    private void updateTabColors(int selectedIndex) {
        int defaultIconColor = getColorCompat(R.color.tab_default);
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                TextView rootView = tab.getCustomView().findViewById(com.dalrorix.sdk.R.id.title);
                if (rootView != null) {
                    rootView.setTextColor((i == selectedIndex) ? eventTracker.getSelectedColor() : defaultIconColor);
                }
            }
        }
    }

    /**
     * Prefixes a menu item title with the form title. For example, the form "Orders" and the item
     * "Favorite" give "Orders, Favorite". A null form title gives ", Favorite".
     */
    public CharSequence formatTitle(CharSequence itemTitle) {
        String formTitle = createViewModel().getTemplateTitle();
        if (formTitle == null) {
            formTitle = "";
        }
        return String.format("%s, %s", formTitle, itemTitle);
    }

    /**
     * Returns the view model made in onCreate rather than building a new one, so it returns null
     * if called before onCreate.
     */
    @Override
    public DocumentFormViewModel createViewModel() {
        return viewModel;
    }

    /**
     * Records the quick action tap when a tracker is available, then opens the bottom sheet built
     * from the last items received.
     */
    private void onQuickAction() {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackEvent(AnalyticsTracker.EventName.QUICK_ACTION_TAPPED.getEventName());
        }
        showQuickActionsSheet();
    }

    @Override
    public void onRefresh() {
        viewModel.reloadCurrent();
    }

    /**
     * Decides whether the next bottom sheet pause counts as a plain user dismissal. A dismissal
     * following an action resets both flags and leaves sheetDismissed false. Any other dismissal
     * sets it to true.
     */
    @Override
    public void onSheetDismissed() {
        if (actionInProgress) {
            sheetDismissed = false;
            actionInProgress = false;
        } else {
            sheetDismissed = true;
        }
    }

    /**
     * Attachment actions are handled by performAttachmentAction in this fragment. Every other
     * action, including a null one, is passed to the view model.
     */
    @Override
    public void onActionSelected(ActionButtonModel actionButton) {
        ActionModel action = actionButton.getActionModel();
        if (action != null && action.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) action);
        } else {
            viewModel.performAction(actionButton.getActionModel());
        }
    }

    /**
     * Shows the quick actions dialog as a child fragment, telling it whether the device is
     * currently offline.
     */
    @Override
    public void onButtonsReady(List<ActionButtonModel> buttons) {
        QuickActionsDialogFragment.newInstance(buttons, NetworkStatus.isOffline())
            .show(getChildFragmentManager(), QuickActionsDialogFragment.TAG);
    }

    /**
     * Only stores the items. Nothing is shown until onQuickAction opens the sheet.
     */
    @Override
    public void showItems(List<BottomSheetMenuItem> items) {
        bottomSheetItems = items;
    }

    /**
     * Called when the screen has been saved.
     * @param msg The message to be shown in a confirmation {@link Snackbar}.
     */

    private void showSavedSnackbar(final String msg) {
        // Formats the saved title into the saved-screens message and offers a Show action handled
        // by onSnackbarAction.
        SnackbarBuilder.makeWithText(getString(R.string.x_saved_to_your_saved_screens, msg),
            4000)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_success_background)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_success_text)
            .setAction(R.string.show, this::onSnackbarAction)
            .show(getView());
    }

    /**
     * Dismisses the snackbar first. It then switches to the default tab only when the host
     * activity is a TabsActivity, and does nothing more for any other host.
     */
    private void onSnackbarAction(Snackbar snackbar) {
        snackbar.dismiss();
        if (getActivity() instanceof TabsActivity) {
            ((TabsActivity) getActivity()).selectDefaultTab();
        }
    }

    @Override
    public void onTitleSaved(String title, String description) {
        // Saves the screen to favorites under the title entered in the title sheet.
        viewModel.addScreenToFavorites(title);
    }

    @Override
    public String getTemplateType() {
        // Identifies this screen as a form in analytics.
        return AnalyticsTracker.ScreenType.FORM.getScreenValue();
    }

    @Override
    public void setSelectionListener(BottomSheetFragment.BottomSheetListener listener) {
        this.bottomSheetListener = listener;
    }

    @Override
    public boolean isBusy() {
        return isLoading;
    }

    @Override
    public void setBusy(boolean isBusy) {
        // Each change of the busy state is forwarded to the selected page through the page
        // listener, once that listener exists.
        isLoading = isBusy;
        if (pageChangeListener != null) {
            pageChangeListener.notifySelectedFragment();
        }
    }

    @Override
    public void onActionSelected(ActionModel actionModel, ActionButtonModel button) {
        // After the inherited handling and tracking, the flag tells onSheetDismissed that this
        // dismissal came from an action.
        super.onActionSelected(actionModel, button);
        trackActionButton(button);
        actionInProgress = true;
    }

    /**
     * Records the action sheet tap only when both a tracker and a button are present.
     */
    private void trackActionButton(ActionButtonModel button) {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null && button != null) {
            analyticsTracker.trackActionSheetTap(button);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("Favorites Flow : onCreate: was called");

        // The view model is scoped to this fragment, so the same instance comes back on
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DocumentFormViewModel.class);
        // The template is loaded only on first creation. When recreated with saved state, the load
        // is skipped and the already loaded view model is relied on.
        if (savedInstanceState == null) {
            loadTemplate();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The data binding gets the view lifecycle as its owner, and gets the view model and theme
        // colors. Tabs, loading and segments all start hidden until the observers change them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form_screen, container,
            false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setThemeColors(eventTracker);
        binding.setTabsVisible(false);
        binding.setLoading(false);
        binding.setSegmentVisible(false);

        // Listeners are created before the pager adapter that captures them, and the tab listener
        // is added before the adapter is tied to the tabs.
        initCallbacks();

        bindRefreshListener();
        setupTabListener();
        setupViewPager();
        setupToolbar();
        // Both calls may do nothing here if the document name is not yet known. bindTemplate
        // repeats the analytics call once a template arrives.
        trackFormView();
        reportFormScreen();

        // Observers are attached last, because their handlers touch the binding and the pager
        // adapter set up above.
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_form_screen, menu);
        // The custom action view provides the alert badge and icon views used by setAlertBadge and
        // onPrepareOptionsMenu.
        alertMenuItem = menu.findItem(R.id.alert);
        // set the action view to be the view we defined
        alertMenuItem.setActionView(R.layout.alert_with_badge_layout);
        // Applies the badge from the current LiveData value. A null value hides the badge.
        setAlertBadge(viewModel.getAlertVisibility().getValue());
        // Starts hidden. The loading indicator observer and onPrepareOptionsMenu show it later.
        alertMenuItem.setVisible(false);

        Logger.debug("Favorites Flow : onCreateOptionsMenu: was called");

        // The favorite item is added in code with order 20, always shown as an action, and kept
        // hidden until the view model says it should be visible.
        favoriteMenuItem = menu.add(0, R.id.favorite, 20, R.string.favorite);
        Drawable drawable = DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, R.drawable.ic_bookmark_outline);
        if (drawable != null) {
            favoriteMenuItem.setIcon(drawable);
        }
        favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        favoriteMenuItem.setVisible(false);

        // Every item in the menu, including any added by the superclass, gets its title prefixed
        // through formatTitle.
        final int itemsCount = menu.size();
        for (int i = 0; i < itemsCount; ++i) {
            MenuItem item = menu.getItem(i);
            item.setTitle(formatTitle(item.getTitle()));
        }

        // Asks the view model to publish the favorite state again, now that the menu item exists;
        // the setters do nothing while it is null.
        viewModel.onFavoriteRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the screen is shown again, it takes back the support action bar and refreshes the
        // embedded pages.
        if (!hidden) {
            setupToolbar();
            refreshEmbedded();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite:
                // Returning true below marks the favorite and alert items as handled. Any other
                // item goes to the superclass.
                viewModel.toggleFavorite();
                break;
            case R.id.alert:
                // Asks the view model to check the current template for screen alerts. An alert
                // found there reaches showAlert through the alert model LiveData.
                viewModel.checkScreenAlerts(viewModel.getTemplate());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the lifecycle callbacks fire only while
        // this fragment is resumed.
        getParentFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both the icon and its text are sized at 24 sp, converted to pixels with the display's
        // scaled density. For example, a scaled density of 2.0 gives 48 px. The font color falls
        // back to white when it cannot be parsed.
        if (viewModel.getAlertIcon() != null) {
            final float sizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                24, getResources().getDisplayMetrics());
            final float textSizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                24, getResources().getDisplayMetrics());
            IconModel model = viewModel.getAlertIcon();
            Drawable drawable = DrawableUtil.createIconDrawable(getContext(), model,
                textSizeInPixels, sizeInPixels, ViewUtils.parseColor(model.getFontColor(), Color.WHITE));
            alertMenuItem.setIcon(drawable);
            View actionView = alertMenuItem.getActionView();
            // A menu item with a custom action view does not get onOptionsItemSelected on tap, so
            // the click is routed there by hand.
            actionView.setOnClickListener(this::onAlertClick);
            IconView alertIconView = actionView.findViewById(R.id.alert_icon_view);
            alertIconView.bindModel(model, false);
        }
        // Re-applies alert visibility from the latest loading indicator value each time the menu
        // is prepared.
        if (viewModel.getLoadingIndicator().getValue() != null) {
            setAlertVisible(viewModel.getLoadingIndicator().getValue());
        }
    }

    /**
     * Only an explicit TRUE shows the badge. Null or false hides it, and nothing happens before
     * the alert item exists.
     */
    public void setAlertBadge(Boolean showAlertBadge) {
        if (alertMenuItem != null) {
            alertMenuItem.getActionView().findViewById(R.id.alert_badge).setVisibility(
                showAlertBadge == Boolean.TRUE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers recursively, so fragments nested under the parent manager are watched too. It
        // then refreshes the embedded pages and retries any refresh the view model deferred.
        getParentFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
        refreshEmbedded();
        viewModel.retryPendingRefresh();
    }

    @Override
    public void notifyActivityStreamRefresh() {
        // Only direct children of this fragment that are MultiAttachmentFragment instances refresh
        // their attachments.
        getChildFragmentManager().getFragments().stream()
            .filter(FormScreenFragment::isActivityStreamFragment)
            .map(FormScreenFragment::asActivityStreamFragment)
            .forEach(MultiAttachmentFragment::refreshAttachments);
    }

    /**
     * Takes a string resource ID, resolves it and sets it as the favorite item's content
     * description once that item exists.
     */
    public void setFavoriteDescription(int stringString) {
        if (favoriteMenuItem != null) {
            String description = getString(stringString);
            MenuItemCompat.setContentDescription(favoriteMenuItem, description);
        }
    }

    private void observeViewModel() {
        // Using the view lifecycle removes these observers when the view is destroyed. A later
        // onCreateView then adds fresh ones, each of which gets the latest value again.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.getTemplateLiveData().observe(lifecycleOwner, this::bindTemplate);
        // Segment visibility drives both the loading flag and the segment rebuild in bindLoading.
        viewModel.getSegmentedVisibility().observe(lifecycleOwner, this::bindLoading);
        viewModel.getLoadingState2().observe(lifecycleOwner,  this::setFavoriteVisible);
        viewModel.isOnline().observe(lifecycleOwner, this::setFavoriteEnabled);
        viewModel.getFavoriteLiveData().observe(lifecycleOwner,  this::setFavoriteState) ;
        viewModel.getPendingName().observe(lifecycleOwner, this::showFavoriteTextInputModal);
        viewModel.getErrorResId().observe(lifecycleOwner, this::showFailureSnackbar);
        viewModel.getPendingTitle().observe(lifecycleOwner,  this::showSavedSnackbar);
        viewModel.getAlertModel().observe(lifecycleOwner,  this::showAlert);
        viewModel.getAlertButton().observe(lifecycleOwner,  this::handlePrimaryAction);
        viewModel.getLoadingIndicator().observe(lifecycleOwner, this::setAlertVisible);
        viewModel.getAlertVisibility().observe(lifecycleOwner,  this::setAlertBadge);
        // Requests a fresh favorite state so the observers above get a value right away.
        viewModel.onFavoriteRefresh();
    }

    private void bindLoading(Boolean isSegmentVisible) {
        // The binding's loading flag mirrors segment visibility. Segments are rebuilt only when
        // they become visible.
        binding.setLoading(isSegmentVisible);
        if (isSegmentVisible) {
            refreshSegment();
        }
    }

    private void refreshSegment() {
        // Sizes and colors must be set before the header and the list are built, because both read
        // these fields.
        segmentWidth = viewModel.getSegmentWidthPx(getContext());
        segmentHeight = viewModel.getSegmentHeightPx(getContext());
        // Turns the theme colors into a hex map, from which the view model chooses the segment
        // colors.
        Map<String, String> colors = ThemeColorKey.Companion.toHexMap(eventTracker);
        borderColor = viewModel.getSelectedBackgroundColor(colors);
        backgroundColor = viewModel.getSelectedTextColor(colors);
        bindSegmentHeader();
        setupSegmentList();
    }

    private void bindTemplate(TemplateModel template) {
        // Templates that are not form templates are ignored.
        if (template instanceof FormScreenTemplateModel) {
            trackFormView();
            FormScreenTemplateModel formTemplateModel = (FormScreenTemplateModel) template;
            // Records a render trace named after the form before the views are filled.
            actionDispatcher.recordTraceBundle(TraceEventFactory.INSTANCE.createRenderFormScreenTrace(formTemplateModel.getName()));
            binding.toolbar.setTitle(formTemplateModel.getTitle());
            binding.toolbar.setContentDescription(getString(com.zennetec.cabrillo.R.string.heading, formTemplateModel.getTitle()));
            // The header is bound first, so the adapter's header flag is set before the adapter
            // receives the embedded templates.
            bindActionHeader(formTemplateModel.getActionHeader());
            bindEmbeddedTemplates(formTemplateModel);
            // After binding, the template is applied to the view model, which then checks whether
            // it should trigger an alert redirect.
            viewModel.applyFormTemplate(template);
            viewModel.checkAlertRedirect(template);
        }
    }

    /**
     * A missing or empty list returns early, leaving the tabs, pages and traces as they were.
     */
    private void bindEmbeddedTemplates(@NonNull FormScreenTemplateModel formTemplateModel) {
        final List<EmbeddedTemplate> embedded = formTemplateModel.getEmbeddedTemplates();

        if (embedded == null || embedded.isEmpty()) {
            return;
        }
        final List<BasicEmbeddedTemplateModel> items = EmbeddedTemplateMapper.toBasicModels(embedded, formTemplateModel.getEmbeddedTemplatesDocumentMetadata(), null);

        // Restores the previously chosen page, which the tab and segment handlers stored in the
        // view model.
        int index = viewModel.getSelectedIndex();
        boolean isSegmented = viewModel.isSegmentedVisible();
        pagerAdapter.setSegmented(isSegmented);
        pagerAdapter.setTemplates(items);

        // With more than one page, tabs are shown unless segments replace them. More than three
        // pages make the tabs scrollable instead of fixed. For example, a saved index of 5 with 4
        // pages is clamped to 3 before selection.
        int count = pagerAdapter.getCount();
        if (count > 1) {
            binding.setTabsVisible(!isSegmented);
            binding.tabLayout.setTabMode(count > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            // Clamp the index to the last page
            if (index >= count) {
                index = count - 1;
            }

            // In segmented mode the segment list reflects the selection. Otherwise the tabs get
            // their template titles and colors.
            if (isSegmented) {
                scrollToSegment(index);
            } else {
                bindEmbeddedTabTitles(items);
                updateTabColors(index);
            }
            // Selecting the tab switches the pager and goes through the tab listener.
            selectTab(index);
        } else {
            // A single page needs no picker, so the tabs stay hidden and the selection is left
            // alone.
            binding.setTabsVisible(false);
        }
        // Records the shown and loaded traces each time a non-empty set of embedded templates is
        // bound.
        recordEmbeddedTemplateTraces();
    }

    private void recordEmbeddedTemplateTraces() {
        actionDispatcher.recordTrace(TraceEvent.EmbeddedTemplatesShown.instance);
        actionDispatcher.recordTrace(TraceEvent.EmbeddedTemplatesLoaded.instance);
    }

    /**
     * Sets the analytics user identifier to the quoted form name. This happens only once a name
     * exists and only the first time.
     */
    private void trackFormView() {
        final String formName = viewModel.getDocumentName();
        if (formName == null || formAnalyticsLogged) {
            return;
        }
        formAnalyticsLogged = true;
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.setUserIdentifier("Form \"" + formName + "\"");
        }
    }

    /**
     * Prefers the view model's document name. Without one, it falls back to the form template name
     * from the arguments, and records nothing when neither exists.
     */
    private void reportFormScreen() {
        final String templateName = viewModel.getDocumentName();
        if (templateName != null) {
            actionDispatcher.recordTraceBundle(TraceEventFactory.INSTANCE.createLoadFormScreen(templateName));
            return;
        }

        final FormScreenTemplateModel model = (FormScreenTemplateModel)getTemplateModel();
        if (model != null) {
            actionDispatcher.recordTraceBundle(TraceEventFactory.INSTANCE.createLoadFormScreen(model.getName()));
        }
    }

    private void setupToolbar() {
        // Does nothing while the fragment is detached. The host is treated as an
        // AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            // A null template title becomes an empty title and an empty heading description.
            String title = viewModel.getTemplateTitle() == null ? "" : viewModel.getTemplateTitle();
            binding.toolbar.setTitle(title);
            binding.toolbar.setContentDescription(getString(com.zennetec.cabrillo.R.string.heading, title));
            // Makes this screen's toolbar the support action bar. onHiddenChanged repeats this
            // because another screen may have claimed the bar meanwhile.
            activity.setSupportActionBar(binding.toolbar);

            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // The back arrow and its description appear only when shouldShowHomeAsUp allows
                // it. Otherwise the toolbar is reset by the helper.
                if (shouldShowHomeAsUp()) {
                    actionBar.setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white);
                    setBackButtonDescription(title);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                } else {
                    DestinationToolbarHelper.resetToolbar(binding.toolbar);
                }
            }
        }
    }

    /**
     * A header is shown only when it has an item view. Otherwise the container and divider are
     * hidden and the adapter is told there is no header.
     */
    private void bindActionHeader(final ActionHeader actionHeader) {
        if (actionHeader != null && actionHeader.getItemView() != null) {

            // Renders the header from its SGV root view and decorates it with the theme colors in
            // hex.
            SGVContainer actionHeaderView = SgvViewFactory.create(getContext(), actionHeader.getItemView().getRootView());
            actionHeaderView.applyDecoration(actionHeader, ThemeColorKey.Companion.toHexMap(eventTracker));
            binding.setModifiedOffline(actionHeader.isModifiedOffline());
            // Old header views are removed first, so binding again replaces the header instead of
            // stacking a second one.
            binding.headerContainer.removeAllViews();
            binding.headerContainer.addView(actionHeaderView);
            // Only headers that carry an action are clickable. Without one, the click listener is
            // cleared and the container is marked as not clickable for accessibility.
            if (actionHeader.getActionModel() != null) {
                binding.headerContainer.setOnClickListener(view -> {
                    onHeaderClick(actionHeader, view);
                });
            } else {
                binding.headerContainer.setOnClickListener(null);
                AccessibilityUtil.Helper.setNotClickableDelegate(binding.headerContainer);
            }

            pagerAdapter.setHasHeader(true);
            binding.headerContainer.setVisibility(View.VISIBLE);
            binding.headerContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Move the accessibility focus to the header initially
            if (!viewModel.isSkipNavigation()) {
                binding.headerContainer.sendAccessibilityEvent(0x8000);
                viewModel.setSkipNavigation(true);
            }
            binding.headerDivider.setVisibility(View.VISIBLE);
            // Taps on items inside the header view go to onSegmentClick, apart from the click on
            // the whole container.
            actionHeaderView.setOnSGVIewClickListener((view, actions) -> {
                onSegmentClick(view, actions);
            });
        } else {
            pagerAdapter.setHasHeader(false);
            binding.headerContainer.setVisibility(View.GONE);
            binding.headerDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility of the alert item follows the loading indicator LiveData. It is skipped until the
     * menu exists.
     */
    private void setAlertVisible(boolean isVisible) {
        if (alertMenuItem != null) {
            alertMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Enables or disables the favorite item from the online state. It logs whether the item exists
     * yet.
     */
    private void setFavoriteEnabled(boolean isEnabled) {
        Logger.debug("Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? " +
            isEnabled + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
        if (favoriteMenuItem != null) {
            favoriteMenuItem.setEnabled(isEnabled);
        }
    }

    /**
     * Shows or hides the favorite item. It does nothing before the menu has been built.
     */
    private void setFavoriteVisible(boolean isVisible) {
        Logger.debug("Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? " +
            isVisible + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Offline, the item is disabled, tinted gray and given the disabled description whatever its
     * favorite state. Online, it is enabled and described as on or off. If tinting returns null,
     * the untinted resource is used instead.
     */
    private void setFavoriteState(boolean isFavorite) {
        Logger.debug("Favorites Flow: setScreenIsFavorite: was called. isFavorite? " +
            isFavorite + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            int imageIcon = isFavorite ? R.drawable.ic_bookmark_solid : R.drawable.ic_bookmark_outline;
            Drawable imageIconDrawable = DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, imageIcon);
            int description;

            if (NetworkStatus.isOffline()) {
                favoriteMenuItem.setEnabled(false);
                description = R.string.bookmark_button_content_description_disabled;

                imageIconDrawable = DrawableUtil.getTintedDrawable(getContext(), R.color.disabled_gray, imageIcon);
            } else {
                favoriteMenuItem.setEnabled(true);
                description = isFavorite ? R.string.bookmark_button_content_description_on :
                    R.string.bookmark_button_content_description_off;
            }

            if (imageIconDrawable != null) {
                favoriteMenuItem.setIcon(imageIconDrawable);
            } else {
                favoriteMenuItem.setIcon(imageIcon);
            }

            setFavoriteDescription(description);
        }
    }

    /**
     * The tag check keeps a second title sheet from opening when the pending name LiveData
     * delivers its value again, for example to a new observer after the view is recreated.
     */
    private void showFavoriteTextInputModal(String favoriteText) {
        if (getChildFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
            FavoriteTitleBottomSheet.newAddInstance(favoriteText).show(getChildFragmentManager(), "FavoriteTextInputModal");
        }
    }

    /**
     * Shows the view model's error string in a short failure-styled snackbar.
     */
    private void showFailureSnackbar(int messageRes) {
        SnackbarBuilder.makeShort(messageRes)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
            .show(getView());
    }

    private void showAlert(ScreenAlertModel alert) {
        // Skips the dialog when the view model says the alert should not be shown.
        if (!viewModel.shouldShowAlert()) {
            return;
        }
        ScreenAlertDialogFragment fragment = ScreenAlertDialogFragment.newInstance(alert);
        fragment.setListener(new ScreenAlertDialogFragment.ScreenAlertListener() {
            @Override
            public void onPrimaryClicked() {
                // Pressing the primary button launches its action against this document and marks
                // the alert as visited. A missing button does nothing.
                ActionButtonModel actionButton = alert.getPrimaryButton();
                if (actionButton != null) {
                    createViewModel().getActionManager().launchAction(
                        actionButton.getActionModel(),
                        actionButton.getTitle(),
                        getDocumentId(),
                        null);
                    viewModel.markVisited();
                }
            }

            @Override
            public void onDismissClicked() {

            }
        });
        // Invalidating the menu makes onPrepareOptionsMenu run again, which refreshes the alert
        // icon and visibility.
        getActivity().invalidateOptionsMenu();
        fragment.show(getChildFragmentManager(), null);
        // The view model is told the alert was shown right after the dialog is queued.
        viewModel.dismissAlert();
    }

    /**
     * Launches an alert's primary action delivered through LiveData, using the same path as the
     * dialog button. A null button is ignored.
     */
    private void handlePrimaryAction(ActionButtonModel primaryButton) {
        if (primaryButton != null) {
            createViewModel().getActionManager().launchAction(
                primaryButton.getActionModel(),
                primaryButton.getTitle(),
                getDocumentId(),
                null);
            viewModel.markVisited();
        }
    }

    private void onAlertClick(View actionView) {
        // Sends a tap on the alert action view through the same handling as selecting the alert
        // menu item.
        onOptionsItemSelected(alertMenuItem);
    }

    /**
     * With a sticky segment, tab 0 is the sticky container and list position p maps to tab p+1.
     * For example, tab 3 selects list position 2. Without one, tab and list indices match.
     */
    private void scrollToSegment(int index) {
        if (viewModel.hasStickySegment()) {
            // Selecting tab 0 marks the sticky container selected and clears any list selection,
            // then tracks segment 0.
            if (index == 0) {
                binding.segmentContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                binding.segmentContainer.setSelected(true);
                binding.segmentContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                if (segmentAdapter != null) {
                    segmentAdapter.clearSelection();
                }
                trackSegmentSelected(0);
            } else {
                index = index - 1; // Move to proper index after sticky segment
                if (segmentAdapter != null) {
                    // Restores the saved scroll offset before marking the list item, so the list
                    // does not jump back to the start.
                    segmentLayoutManager.scrollToPositionWithOffset(0, segmentScrollOffset * -1);
                    segmentAdapter.setSelectedPosition(index);
                }
            }
        } else {

            if (segmentAdapter != null) {
                segmentLayoutManager.scrollToPositionWithOffset(0, segmentScrollOffset * -1);
                segmentAdapter.setSelectedPosition(index);
            }
        }
    }

    /**
     * Builds a horizontal, fixed-size list from the sizes and colors set in refreshSegment. It
     * must run after those fields are filled.
     */
    private void setupSegmentList() {
        // Initialize LayoutManager
        segmentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.segmentList.setHasFixedSize(true);
        binding.segmentList.setLayoutManager(segmentLayoutManager);
        binding.segmentList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                // The offset is stored on every scroll so later selections can restore the same
                // scroll.
                segmentScrollOffset = binding.segmentList.computeHorizontalScrollOffset();
            }
        });

        segmentAdapter = new SegmentAdapter(segmentWidth, segmentHeight, borderColor, backgroundColor, actionDispatcher, eventTracker);
        // Segment borders are drawn only when a sticky segment exists.
        segmentAdapter.setBorderEnabled(viewModel.hasStickySegment());
        segmentAdapter.setListener(new SegmentAdapter.SelectionListener() {
            @Override
            public void onDeselected() {
                // Deselecting returns to tab 0. With a sticky segment, the sticky container
                // becomes selected and the list selection is cleared. Without one, the first list
                // item is reselected. The list is then scrolled back to the start.
                if (viewModel.hasStickySegment()) {
                    binding.segmentContainer.setSelected(true);
                    segmentAdapter.clearSelection();
                } else {
                    binding.segmentContainer.setSelected(false);
                    segmentAdapter.setSelectedPosition(0);
                }
                selectTab(0);
                viewModel.setSelectedIndex(0);
                binding.segmentList.scrollToPosition(0);
                trackSegmentSelected(0);
            }

            @Override
            public void onSelected(SGVItem sgvItem, int index) {
                // Remembers the current scroll, then converts the list index to a tab index by
                // adding 1 when a sticky segment occupies tab 0. For example, list index 1 becomes
                // tab 2.
                segmentScrollOffset = binding.segmentList.computeHorizontalScrollOffset();
                int position = index;
                if (viewModel.hasStickySegment()) {
                    binding.segmentContainer.setSelected(false);
                    position = index + 1; // Our tabs start at 1 for sticky
                }
                selectTab(position);
                viewModel.setSelectedIndex(position);
                trackSegmentSelected(position);

            }
        });
        // Connecting Adapter class with the Recycler view
        binding.segmentList.setAdapter(segmentAdapter);
        // Fills the adapter with every segment view and the segment items from the view model.
        segmentAdapter.updateItems(viewModel.getAllSegmentViews(), viewModel.getSegmentItems());
    }

    /**
     * Records the selection with the page title at the given index, the segment form type and the
     * view model's selected index. It is skipped when no tracker is available.
     */
    private void trackSegmentSelected(int index) {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            CharSequence page = pagerAdapter.getPageTitle(index);
            String title = page.toString();
            analyticsTracker.recordAction("Embedded screen section \"" + title + "\" selected");
            Map<String, Object> params = new HashMap<>();
            params.put(AnalyticsTracker.PropertyKey.APPLET_NAME.getKeyName(), title);
            params.put(AnalyticsTracker.PropertyKey.APPLET_TYPE.getKeyName(), "Dynamic Segment Form");
            params.put(AnalyticsTracker.PropertyKey.FOCUSED_SEGMENT_INDEX.getKeyName(), Integer.valueOf(viewModel.getSelectedIndex()));
            analyticsTracker.addEvent(AnalyticsTracker.EventName.OPEN_DYNAMIC_SEGMENT_FORM.getEventName(), params);
        }
    }

    private void refreshEmbedded() {
        // Pages are refreshed only for documents available offline. Refresh is enabled first, then
        // the adapter is notified so its pages rebind.
        if (viewModel.isOfflineAvailable()) {
            viewModel.setRefreshEnabled();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void bindSegmentHeader() {

        // Segments are shown whenever a sticky segment exists, even if its item view cannot be
        // found. In that case the container keeps its previous content.
        if (viewModel.getStickySegment() != null) {
            binding.setSegmentVisible(true);
            SGVItem stickySegment = viewModel.getStickySegment();
            ItemView itemView = viewModel.getSegmentView(stickySegment.getViewId());
            if (itemView != null) {
                FrameLayout sgvContainer = createSegmentView(itemView.getRootView(), stickySegment);
                //Have the part outside of the SGV clickable so we can deselect
                sgvContainer.setClickable(false);
                // Old content is cleared and the container starts unselected before the new sticky
                // view is added.
                binding.segmentContainer.removeAllViews();
                binding.segmentContainer.setSelected(false);
                binding.segmentContainer.addView(sgvContainer);
                binding.segmentContainer.setVisibility(View.VISIBLE);
                binding.segmentContainer.setOnClickListener(this::onSegmentViewClick);
                View subView = sgvContainer.getChildAt(0);
                if (subView instanceof SGVContainer) {
                    SGVContainer container = (SGVContainer)subView;
                    // Builds a spoken description such as "segment 1 out of 4" followed by the
                    // segment's text and a hint to double tap. Four is the example count from the
                    // view model.
                    subView.setContentDescription("segment 1 out of " + viewModel.getSegmentCount() + " " +
                        AccessibilityUtil.Helper.collectText((LinearSGView)container.getRootSGView()) +
                        " double tap to activate");
                }
            }
        } else {
            binding.setSegmentVisible(false);
        }
    }

    /**
     * Wraps an SGV view in the item_segment_layout frame, sized to the segment width and height
     * with margin_1x on the left and right.
     */
    private FrameLayout createSegmentView(SGVModel root, SGVItem item) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View layoutBase = layoutInflater.inflate(R.layout.item_segment_layout, null, false);
        SGVContainer segmentItemView = SgvViewFactory.create(getContext(), root, SgvViewFactory.RootLayoutType.MATCH_BOTH, backgroundColor, borderColor);
        segmentItemView.applyDecoration(item, ThemeColorKey.Companion.toHexMap(eventTracker));
        segmentItemView.setBorder(borderColor);
        FrameLayout view = (FrameLayout)layoutBase;
        // Adding at index 0 puts the SGV view below any child views that the frame layout already
        // contains.
        view.addView(segmentItemView, 0);
        LinearLayout.LayoutParams sgvParams = new LinearLayout.LayoutParams(segmentWidth, segmentHeight);
        int sgvMargin = (int)getContext().getResources().getDimension(R.dimen.margin_1x);
        sgvParams.leftMargin = sgvMargin;
        sgvParams.rightMargin = sgvMargin;
        view.setLayoutParams(sgvParams);
        return view;
    }

    private void onSegmentViewClick(View view) {
        // Clicks are ignored while the sticky container is already selected. Otherwise it goes to
        // tab 0 and clears the list selection.
        if (!binding.segmentContainer.isSelected()) {
            view.setSelected(!view.isSelected());
            selectTab(0);
            viewModel.setSelectedIndex(0);
            if (segmentAdapter != null) {
                segmentAdapter.clearSelection();
            }
            trackSegmentSelected(0);
        }
    }

    private void onHeaderClick(final ActionHeader actionHeader, View view) {
        // Header taps run the header's action through the inherited performAction.
        performAction(actionHeader.getActionModel());
    }

    private void onSegmentClick(SGView segment, List actions) {
        // ActionMenuHelper dispatches the list of tapped actions and calls onSegmentActionSelected
        // for the one that is chosen.
        new ActionMenuHelper().dispatchWithoutItem(actions, this::onSegmentActionSelected, this);
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback. Redirection actions are also tracked as
     * card function taps after they run.
     */
    private Unit onSegmentActionSelected(@Nullable ActionModel action, @Nullable SGVItem data) {
        performAction(action);
        if (action instanceof RedirectionActionModel) {
            AnalyticsTracker analyticsTracker = analyticsProvider.get();
            analyticsTracker.trackCardFunctionTap((RedirectionActionModel) action);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onOptionSelected(PhoneOptionsDialogFragment.PhoneOption option, Phone phoneNumber) {
        final Context context = requireContext();

        final Intent intent;
        try {
            // Only the dial option is tracked. A policy block shows a toast and stops, and a null
            // intent does nothing.
            if (PhoneOptionsDialogFragment.PhoneOption.DIAL_NUMBER == option) {
                trackPhoneDial();
                intent = intentFactory.createPhoneIntent(phoneNumber);
            } else {
                intent = intentFactory.createSmsIntentWithPolicy(phoneNumber);
            }
        } catch (IntentFactory.MAMBlockedException e) {
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }

        if (intent == null) {
            return;
        }

        // Opens a chooser only when some activity can handle the intent. Otherwise a toast reports
        // that no app is available.
        final ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooser_title_universal)));
        } else {
            Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
        }
    }

    private void trackPhoneDial() {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackPhoneCall();
        }
    }

    /**
     * An out-of-range index does nothing because getTabAt returns null. Selecting an already
     * selected tab calls onTabReselected, which does nothing.
     */
    private void selectTab(int index) {
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(index);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    private void loadTemplate() {
        // Non-static arguments start the view model from IDs and parameters. Static arguments use
        // the full document model when present, and otherwise the template stored under
        // TEMPLATE_MODEL.
        if (isNonStatic()) {
            viewModel.initWithParams(getDocumentId(), getDocumentParams(), getDocumentContext(),
                getPreviousDocumentId(), getMasterItemId(), getActiveDestinationId(), getFavoriteId());
        } else {
            FullDocumentNetworkModel fullDocumentNetworkModel = getFullDocumentModel();

            if (fullDocumentNetworkModel != null) {
                viewModel.fetchFullDocument(fullDocumentNetworkModel, getDocumentId(), getDocumentParams(), getDocumentContext(),
                    getPreviousDocumentId(), getMasterItemId(), getGroupId(), getActiveDestinationId(), getParentRedirectedDocumentId());
            } else {
                viewModel.initFromTemplate(getTemplateModel(), getDocumentId(), getDocumentParams(), getDocumentContext(),
                    getPreviousDocumentId(), getMasterItemId(), getGroupId(), getActiveDestinationId(), getParentRedirectedDocumentId());
            }
        }
    }

    /**
     * Prefers the template inside the full document model, then the TEMPLATE_MODEL argument. Empty
     * arguments are only logged.
     */
    private TemplateModel getTemplateModel() {
        final Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
        }

        final FullDocumentNetworkModel fullDocumentNetworkModel = getFullDocumentModel();
        return fullDocumentNetworkModel != null ? fullDocumentNetworkModel.getContent().getTemplate() :
            (TemplateModel) Parcels.unwrap(args.getParcelable("TEMPLATE_MODEL"));
    }

    private FullDocumentNetworkModel getFullDocumentModel() {
        final Bundle args = getArgumentsBundle();

        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
        }

        // A missing key yields null, and loadTemplate and getTemplateModel use that to choose
        // between their two static paths.
        if (!args.containsKey("ARG_FULL_DOCUMENT_NETWORK_MODEL")) {
            return null;
        }

        return (FullDocumentNetworkModel) Parcels.unwrap(args.getParcelable("ARG_FULL_DOCUMENT_NETWORK_MODEL"));
    }

    private String getGroupId() {
        final Bundle args = getArgumentsBundle();

        // Empty arguments are only logged. The lookup still runs and yields null for the missing
        // key.
        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
        }

        return args.getString("ARG_GROUP_ID");
    }

    private String getParentRedirectedDocumentId() {
        final Bundle args = getArgumentsBundle();

        // Empty arguments log a warning and return null straight away.
        if (args.isEmpty()) {
            Logger.warn("Fragment without arguments");
            return null;
        }

        return args.getString("ARG_PARENT_REDIRECTED_DOCUMENT_ID");
    }

    /**
     * Before the view model has a template, it reads the template from the full document model
     * when one exists. The request context is returned only for form templates, and null
     * otherwise.
     */
    private String getFormRequestContext() {
        TemplateModel model = viewModel.getTemplate() == null && getFullDocumentModel() != null ?
            getFullDocumentModel().getTemplate() : viewModel.getTemplate();
       return model instanceof FormScreenTemplateModel ? ((FormScreenTemplateModel) model).getRequestContext() : null;
    }

    private static boolean isActivityStreamFragment(Fragment fragment) {
        return fragment instanceof MultiAttachmentFragment;
    }

    private static MultiAttachmentFragment asActivityStreamFragment(Fragment fragment) {
        return (MultiAttachmentFragment) fragment;
    }

    private void showQuickActionsSheet() {
        // Opens the sheet under the "actions" tag only when items are present. Otherwise the tap
        // has no visible effect.
        if (bottomSheetItems != null && !bottomSheetItems.isEmpty()) {
            BottomSheetFragment sheetFragment = BottomSheetFragment.newInstance(bottomSheetItems, false);
            sheetFragment.show(getChildFragmentManager(), "actions");
        }
    }

    /**
     * Falls back to the application from the view model when the fragment has no context, and to
     * white when neither is available.
     */
    private int getColorCompat(int resId) {
        Context context = getContext();
        if (context == null && viewModel != null) {
            context = viewModel.getApplication();
        }
        return context != null ? ContextCompat.getColor(context, resId) : Color.WHITE;
    }

    @Override
    public boolean handlesBackPressed() {
        // Back presses are left to the host.
        return false;
    }

    @Override
    public UrlModel buildUrlModel(String docId) {
        // This screen supplies no URL model.
        return null;
    }

    @Override
    public void onRedirectionAccepted(String position, String title) {
        // Records which redirection confirmation the user accepted, with its position and title,
        // when a tracker is available.
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackConfirmationAction(position, title);
        }
    }

    @Override
    public void onSheetItemSelected(BottomSheetMenuItem item) {
        // Passes the sheet selection to the listener set through setSelectionListener. It does
        // nothing when no listener is set.
        if (bottomSheetListener != null) {
            bottomSheetListener.onSheetItemSelected(item);
        }
    }
}
