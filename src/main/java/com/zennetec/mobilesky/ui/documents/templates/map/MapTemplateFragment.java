/*
 * Shows a document's list-template items in two ways: as clustered pins on a map with a horizontal
 * card carousel, and as a separate list mode. It keeps pin focus, carousel position and two bottom
 * sheets in step. MapViewModel holds the shared state: its LiveData for map mode, sheet states,
 * loaded items and cluster selections are observed here, and most UI changes go back through its
 * setters so those observers apply them. Loaded items go into the carousel adapter first, then
 * rebuildMarkers turns them into ClusterMarker pins whose ordinal is the item's adapter position,
 * which is how cards and pins refer to each other. Location permission, GPS state and the last
 * known location decide camera bounds, the my-location button and a set of map analytics sent
 * after the first load.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import com.google.android.gms.maps.GoogleMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.bottomsheet.BottomSheetSlideListener;
import app.ui.bottomsheet.BottomSheetStateListener;
import app.ui.bottomsheet.UploadStateStore;

import app.map.cluster.ClusterMarker;
import app.map.cluster.ClusterRenderer;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.utils.AnalyticsMapper;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import app.databinding.MapScreenBindingBase;

import app.dialogs.LocationPermissionsDialogFragment;

import input.InputUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.documents.list.ListTemplateFragment;

import app.destination.LocationProvider;

import app.core2.OfflineModeManager;

import permission.PermissionController;

import app.sgv.list.SgvListAdapter;

import app.util.AccessibilityUtil;
import app.util.VideoPlaybackRegistry;
import app.util.ViewUtils;

import kotlin.Unit;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import pub.devrel.easypermissions.AfterPermissionGranted;
import timber.log.Timber;

/**
 * Map form of the list template. It keeps the base class's loading, filters, footer and actions,
 * hides the tab layout and header recycler, and adds a map, a card carousel, a cluster list and
 * the two bottom sheets. It implements the map, cluster, card and permission-dialog callbacks
 * itself, so each event below is routed back into the shared view model.
 */
public class MapTemplateFragment extends ListTemplateFragment implements
        CardAdapter.CardListener, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener,
        ClusterManager.OnClusterClickListener<ClusterMarker>, ClusterManager.OnClusterItemClickListener<ClusterMarker>, UploadStateStore,
        LocationPermissionsDialogFragment.LocationPermissionsDialogFragmentClickListener {

    // Constants
    public static final String TAG2 = MapTemplateFragment.class.getSimpleName();

    private static final int LOCATION_PERMISSION_REQUEST_CODE2 = 1010;
    /**
     * Request code for the app-details settings screen opened by onSettingsRequested;
     * onActivityResult matches on it to retry enabling the location layer.
     */
    private static final int REQUEST_LOCATION_PERMISSION_SETTING2 = 5925;

    // Offset reported for a card whose view holder is not laid out
    private static final float NO_POSITION2 = Integer.MAX_VALUE;

    /**
     * Counts pins per address string, with a null address counted under the null key.
     * rebuildMarkers fills it and updateMostCommonAddressCount reads it for analytics.
     */
    private final HashMap<String, Integer> addressCounts = new HashMap<>();

    /**
     * Largest number of pins that share one address; it is reported as MAP_MRP.
     */
    private Integer mrp = 0;
    /**
     * -1 means the map analytics event has not been sent yet. After the first qualifying load it
     * holds the number of distinct addresses, which is at least 1, so onItemsLoaded sends the
     * event only once per fragment instance.
     */
    private Integer pinCount = -1;
    /**
     * Largest distance in meters from the bounds reference point to any pin, seen across every
     * buildBounds call. It only ever grows.
     */
    private float maxDistance = 0;
    /**
     * Takes "All", "Some" or "None" depending on how many pins lie within 4,000 km of the user;
     * buildBounds sets it.
     */
    private String mrpRadius = "All";

    /**
     * Packs every argument into one Bundle. The param and filter lists are wrapped with
     * ParamValue.wrapParcelList so each list is stored as a single Parcelable.
     */
    public static MapTemplateFragment newInstance(String documentId, List<ParamValue<?>> documentParams, String documentContext, String itemId, boolean showHomeAsUp, List<ListParamFilterValue> documentFilters, String favoriteId) {
        MapTemplateFragment fragment = new MapTemplateFragment();

        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteId);
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("ITEM_ID", itemId);
        args.putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(documentFilters));
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", showHomeAsUp);
        fragment.setCachedArguments(args);

        return fragment;
    }

    /**
     * initializeScreen reads this factory to obtain MapViewModel, so it must be set before that
     * call.
     */
    ViewModelProvider.Factory viewModelFactory5;

    /**
     * Creates the carousel's CardAdapter in setupCardCarousel.
     */
    CardAdapterFactory cardAdapterFactory;
    /**
     * Answers permission checks and requests, and receives forwarded permission results so the
     * annotated grant callback can run.
     */
    PermissionController permissionHelper;
    IntentFactory intentFactory4;

    /**
     * Its offline LiveData drives onNetworkChanged, and its isOffline state gates the map/list
     * toggle and the analytics network mode.
     */
    OfflineModeManager connectivity;

    /**
     * The same instance is also assigned to the base class's viewModel4 in initializeScreen, so
     * both classes share one state holder.
     */
    private MapViewModel viewModel5;
    private MapScreenBindingBase binding2;
    /**
     * Carousel adapter. Its item list is the single source for pins, ordinals, cluster lists and
     * the record count in analytics.
     */
    private CardAdapter listAdapter;
    private GoogleMap googleMap;
    /**
     * Set only in onMapReady. Until then rebuildMarkers exits early and marker work is skipped.
     */
    private ClusterManager<ClusterMarker> clusterManager;

    private ClusterRenderer clusterRenderer;
    /**
     * Pins in adapter order. Items without coordinates are skipped, so a pin's index in this list
     * can differ from its ordinal; markerIndexOf converts between them.
     */
    private List<ClusterMarker> mapItems;
    /**
     * Behavior of cardSheet, which closes fully (hideable). Cluster taps, actions, retries and
     * menu items send it to STATE_HIDDEN.
     */
    private BottomSheetBehavior cardBottomSheet;
    /**
     * Behavior of listSheet. Its expanded state is what isCardSheetExpanded reports, and
     * expandCardSheet and collapseCardSheet drive it.
     */
    private BottomSheetBehavior listBottomSheet;

    /**
     * Theme primary color, read in onAttach and passed to ViewUtils.parseColor as the fallback for
     * each item's pin color.
     */
    private int defaultPinColor;


    private MapTemplateModel.ViewMappings viewMappings;
    /**
     * Sheet height plus marginSmall. It is used as map bottom padding while listBottomSheet is
     * expanded.
     */
    private int expandedSheetHeight;
    /**
     * Peek height plus marginSmall. It is used as map bottom padding while listBottomSheet is not
     * expanded.
     */
    private int peekSheetHeight;
    private int marginSmall;
    private int marginNormal;
    private int marginLarge;
    private int mapPadding;
    private SgvListAdapter clusterListAdapter;
    /**
     * True while fitAllItems animates the camera, so onCameraMoveStarted does not treat that move
     * as the user leaving the overview.
     */
    private boolean isAnimatingCamera;

    @Override
    public String getTemplateType() {
        return AnalyticsTracker.ScreenType.MAP.getScreenValue();
    }

    /**
     * Only a return from the settings screen with fine location now granted retries the location
     * layer and centers on the user. GPS state is not checked here, but centerOnUser goes through
     * hasLocationPermission, which checks it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (requestCode == REQUEST_LOCATION_PERMISSION_SETTING2 && permissionHelper.hasPermissions(permissions)) {
            enableMyLocation();
            centerOnUser();
        }
    }

    /**
     * Recomputes the my-location button's visibility for the given visible bounds instead of
     * reading the map projection.
     */
    @Override
    public void onCameraBoundsChanged(LatLngBounds bounds) {
        updateMyLocationButton(bounds);
    }

    /**
     * Opens this app's system details page. The result comes back to onActivityResult under
     * REQUEST_LOCATION_PERMISSION_SETTING2.
     */
    @Override
    public void onSettingsRequested() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_LOCATION_PERMISSION_SETTING2);
    }

    /**
     * The toolbar is rebuilt only for a known document while this fragment is visible, so a hidden
     * fragment never takes over the activity's action bar.
     */
    @Override
    protected void onTitleChanged(String documentId) {
        if (documentId != null && !isHidden()) {
            setupToolbar();
        }
    }

    /**
     * The map screen shows no tabs or header, so these base-class hooks intentionally do nothing.
     */
    @Override
    protected void removeExtraTabs(int viewId) {
    }

    @Override
    protected void selectTab(int viewId) {
    }

    @Override
    protected void setTabTitle(int position, String stepId) {
    }

    @Override
    protected void showHeader(ListTemplateModel template) {
    }

    @Override
    protected void showTabs(List<String> tabs) {
    }

    @Override
    protected boolean isEmbedded() {
        return false;
    }

    /**
     * Dimensions are read here because getResources needs an attached context, and onMapReady and
     * applyMapPadding use them later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        defaultPinColor = analyticsHelper.getPrimaryColor();
        loadDimensions();
    }

    /**
     * Forwards the result to permissionHelper with this fragment as receiver, so a grant for
     * LOCATION_PERMISSION_REQUEST_CODE2 can invoke afterLocationPermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public boolean isSearchable() {
        return false;
    }

    @Override
    protected void setupTabs() {
        getTabLayout().setVisibility(View.GONE);
    }

    /**
     * Any toolbar item first hides the card sheet, then the base class handles the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
        return super.onOptionsItemSelected(item);
    }

    /**
     * An item becoming shown is handled exactly like a click on it.
     */
    @Override
    public void onItemShown(ListTemplateItem item) {
        onItemClicked(item);
    }

    @Override
    protected void setupFooter() {
        footerAdapterHelper.bind(binding2.filterContainer, this);
    }

    protected void setupTabsList() {
        getHeaderRecycler().setVisibility(View.GONE);
    }

    @Override
    protected void initializeScreen() {
        // One MapViewModel, scoped to this fragment, is stored in both the base field and this
        // class's typed field.
        viewModel4 = viewModel5 = new ViewModelProvider(this, viewModelFactory5).get(MapViewModel.class);
    }

    @Override
    protected void setupToolbar() {
        // isEmbedded always returns false here, so the else branch is the one that runs.
        if (isEmbedded()) {
            binding2.toolbarLayout.toolbar.setVisibility(View.GONE);
        } else {
            AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
            appCompatActivity.setSupportActionBar(binding2.toolbarLayout.toolbar);
            binding2.toolbarLayout.toolbarTitle.setText(viewModel5.getTitle());

            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                configureActionBar(actionBar, binding2.toolbarLayout.toolbarTitle);
            }

            // The category row is INVISIBLE rather than GONE when the subtitle is empty, so it
            // keeps its space. getSubtitle must not return null, or isEmpty throws.
            getAnalytics().setScreenTitle(viewModel5.getTitle());
            String category = viewModel5.getSubtitle();
            binding2.categoryText.setText(category);
            binding2.categoryContainer.setVisibility(category.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void setupSwipeRefresh() {
        getSwipeRefresh().setEnabled(true);
        // Pull-to-refresh calls refreshList, which shows the spinner only while the view model
        // reports a refresh started.
        getSwipeRefresh().setOnRefreshListener(this::refreshList);
    }

    @Override
    public void onPhoneClicked(ListTemplateItem item) {
        // A phone object without a number counts as missing, so the snackbar is shown instead of
        // an empty dial intent.
        if (item.getPhone() != null && item.getPhone().getNumber() != null) {
            dialPhone(item.getPhone());
        } else {
            SnackbarBuilder.makeShort(R.string.err_missing_phone_number).show(binding2.getRoot());
        }
    }

    @Override
    public void onLocationClicked(ListTemplateItem item) {
        if (item.getLocation() == null) {
            SnackbarBuilder.makeShort(R.string.err_missing_location).show(binding2.getRoot());
            return;
        }
        // Coordinates default to 0,0 when the location has only an address. The navigation intent
        // then gets lat 0, lng 0 plus the address string.
        double lat = 0;
        double lng = 0;
        Location.Coordinates coordinates = item.getLocation().getCoordinates();

        if (coordinates != null) {
            lat = item.getLocation().getCoordinates().getLatitude();
            lng = item.getLocation().getCoordinates().getLongitude();
        }
        openNavigation(lat, lng, item.getLocation().getAddress());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Permission is requested only on a fresh creation, not after a state restore, so rotating
        // the screen does not prompt again.
        if (savedInstanceState == null) {
            requestLocationPermission();
        }
    }

    /**
     * Wires the view model's streams to this fragment's lifecycle. loadItems is called just before
     * the items observer is attached, so results are delivered once observation starts.
     * Sheet-state observers receive the integer BottomSheetBehavior states that the view model
     * stores.
     */
    @Override
    protected void observeFavoriteState() {
        super.observeFavoriteState();
        viewModel5.getMapMode().observe(this, isMapMode -> setScreenDisplay((boolean) isMapMode));
        viewModel5.getMapModeToggled().subscribe(this, this::updateToggleIcon);
        viewModel5.getRestoreScrollEvent().observe(this, this::restoreScrollPosition);
        viewModel5.loadItems();
        viewModel5.getItemsResult().observe(this, this::onItemsLoaded);
        viewModel5.getMapVisible().observe(this, this::applyBottomSheetState);
        viewModel5.getClusterItems().observe(this, this::onClusterClicked);
        viewModel5.getListSheetState().observe(this, state -> setListSheetState((int) state));
        viewModel5.getCardSheetState().observe(this, state -> setCardSheetState((int) state));
        connectivity.observeOfflineState().observe(this, isOffline -> onNetworkChanged((boolean) isOffline));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because every setup step below reads views from binding2.
        binding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_map_template, container, false);
        binding2.setViewModel(viewModel5);
        binding2.setTheme(analyticsHelper);
        binding2.setLifecycleOwner(getViewLifecycleOwner());

        binding2.categoryContainer.setOnClickListener(this::onFabClicked);
        binding2.categoryButton.setOnClickListener(this::onSecondaryClicked);

        setupToolbar();
        setupTabsList();
        // The base class's setupList(true) prepares the list mode recycler. The no-argument
        // setupList, called from setupViews, prepares the cluster list.
        setupList(true);
        // setupViews calls initMap, which requires the child map fragment and requests the map
        // asynchronously, so onMapReady always runs after this method returns.
        setupViews();
        setupFooter();
        updateOfflineState(connectivity.isOffline());
        // Placed after setupViews because the snap helper attaches to the carousel created there.
        setupSnapHelper();
        setupTabs();
        setupSwipeRefresh();
        updateOverlayVisibility();

        binding2.errorLayout.retryButton.setOnClickListener(this::onRetryClicked);

        if (savedInstanceState == null) {
            // Marks a first launch only when there is no saved state. onScreenExit clears the flag
            // again.
            viewModel5.setFirstLaunch(true);
        }
        return binding2.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The initial bottom padding assumes the list sheet is expanded. Later sheet changes
        // replace it through applyMapPadding.
        int bottomPadding = expandedSheetHeight;
        googleMap.setPadding(mapPadding, marginLarge, mapPadding, bottomPadding);
        Context context = requireContext();
        // ClusterManager groups pins. It is installed below as the camera-idle and marker-click
        // listener, so it re-clusters after each camera stop and routes pin taps to onClusterClick
        // and onClusterItemClick.
        clusterManager = new ClusterManager<>(context, googleMap);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterRenderer = new ClusterRenderer(context, googleMap, clusterManager);
        // Marker titles are drawn only when accessibility is enabled, where updateMarkerTitle's
        // text is meant to be read aloud.
        clusterRenderer.setShowTitles(AccessibilityUtil.Helper.isAccessibilityEnabled(context));
        clusterManager.setRenderer(clusterRenderer);
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnCameraIdleListener(clusterManager);
        this.googleMap.setOnMarkerClickListener(clusterManager);
        clusterRenderer.setMapRenderer(this);
        // Items may have loaded before the map was ready. rebuildMarkers exits while googleMap is
        // null, so this call builds the pins in that case.
        rebuildMarkers();
        enableMyLocation();
    }

    @Override
    public void onItemSelected(ListTemplateItem item) {
        // Records the selection in the view model before the base class handles the click.
        viewModel5.selectItem(item);
        onItemClicked(item);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Every camera move that is not fitAllItems' own animation clears the overview flag and
        // marks the camera as user-moved, including programmatic moves from selectMarker.
        if (!isAnimatingCamera) {
            resetMapAnimationFlags();
        }
        // 1 is GoogleMap's REASON_GESTURE, so only a finger drag or pinch collapses the expanded
        // list sheet.
        if (reason == 1 && isCardSheetExpanded()) {
            collapseCardSheet();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map first closes the card sheet if it is open in any state. Only when it
        // is already hidden does the tap toggle the list sheet between expanded and collapsed.
        if (cardBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (isCardSheetExpanded()) {
            collapseCardSheet();
        } else {
            expandCardSheet();
        }
    }

    @Override
    public boolean onClusterClick(Cluster<ClusterMarker> cluster) {
        // Pins at identical coordinates cannot be separated by zooming, so their items are listed
        // in the card sheet instead.
        if (allItemsAtSamePosition(cluster)) {
            LatLng clusterPosition = cluster.getPosition();
            // A second tap on the cluster already being listed returns false at once, leaving the
            // map's default marker handling in place.
            if (clusterPosition.equals(viewModel5.getClusterPosition())) {
                return false;
            }
            if (cardBottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                viewModel5.setClusterItems(cluster.getItems());
                viewModel5.showClusterItems();
            } else {
                viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
                // The sheet is open, so it is hidden first. This one-shot listener waits for slide
                // offset -1.0, which means fully hidden for a hideable sheet, then reopens it
                // collapsed with the new cluster's items and removes itself.
                cardBottomSheet.addBottomSheetCallback(new BottomSheetSlideListener() {
                    @Override
                    public void onSlide(float slideOffset) {
                        if (slideOffset == -1.0F) {
                            cardBottomSheet.removeBottomSheetCallback(this);
                            viewModel5.setCardSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                            viewModel5.setClusterItems(cluster.getItems());
                        }
                    }
                });
            }
            collapseCardSheet();
            return false;
        }

        // Extended padding keeps the zoomed-in pins clear of the edges and sheets. Both callbacks
        // restore normal padding whether the animation finishes or is interrupted.
        applyMapPadding(true);

        // Bounds come from the cluster's own pins, so a cluster spanning two streets zooms until
        // they split. Returning true stops ClusterManager's default handling.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(cluster.getItems()), 0), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                applyMapPadding(false);
            }

            @Override
            public void onCancel() {
                applyMapPadding(false);
            }
        });
        return true;
    }

    @Override
    public boolean onClusterItemClick(ClusterMarker clusterMarker) {
        // A single pin tap closes the card sheet. Tapping the pin whose card is already selected
        // does nothing more but is still consumed.
        viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
        int position = clusterMarker.getOrdinal();
        int selected = viewModel5.getSelectedPosition();
        if (position == selected) {
            return true;
        }
        expandCardSheet();
        // Smart scroll slides the carousel to the card. cardScrollListener then focuses the pin
        // when scrolling goes idle.
        scrollToItem(position, true, false);
        return true;
    }

    @Override
    public void performAction(ListTemplateItem item, ActionModel actionModel, boolean requiresConfirmation) {
        // Hides the card sheet before the base class runs the action, so a confirmation or result
        // shows over a clear map.
        viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
        super.onActionTriggered(item, actionModel, requiresConfirmation);
    }

    @Override
    public void onActionClicked(ListTemplateItem item, ActionModel actionModel) {
        viewModel5.executeAction(actionModel);
    }

    @Override
    protected void onScreenExit() {
        viewModel5.setFirstLaunch(false);
        super.onScreenExit();
    }

    private void setupViews() {
        initMap();
        setupListSheet();
        // Both sheet behaviors exist before any observer or callback below touches them.
        setupCardSheet();

        binding2.showMapButton.setOnClickListener(this::onMapToggleClicked);
        binding2.showListButton.setOnClickListener(this::onMapToggleClicked);
        binding2.overviewButton.setOnClickListener(this::onOverviewClicked);
        binding2.overviewButton.setContentDescription(getString(R.string.over_view_button));
        binding2.myLocationButton.setOnClickListener(this::onMyLocationClicked);
        binding2.myLocationButton.setContentDescription(getString(R.string.my_location_button));

        setupCardCarousel();
        // The no-argument setupList builds the cluster list shown in the card sheet.
        setupList();
        // The same listener is then also attached to the list mode recycler; it tells the two
        // apart by comparing the recycler it receives.
        attachCardScrollListener();
    }

    @Override
    protected void onEmptyViewAttached(View view, EmptyStateModel emptyState) {
        // The base class gets a view built by createEmptyView, while the view passed in is
        // centered in the card container after all earlier cards are removed.
        super.onEmptyViewAttached(createEmptyView(emptyState), emptyState);

        getCardContainer().removeAllViews();
        getCardContainer().addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));
    }

    /**
     * Shared by the carousel and the list recycler. Each scroll state change pauses playing
     * videos. In map mode it centers a card and focuses its pin when scrolling stops; in list mode
     * it records the top position for later restore.
     */
    private final RecyclerView.OnScrollListener cardScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            VideoPlaybackRegistry.INSTANCE.pauseAllPlayingVideos();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // With no fully visible card, for example mid-fling on a narrow screen, nothing is
                // selected.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                boolean update = false;

                if (viewModel5.isMapMode() && recyclerView == binding2.cardRecyclerView) {
                    int positionToScroll = firstVisibleItemPosition;

                    // With one fully visible card, phones rely on PagerSnapHelper to center it.
                    // Tablets and large screens have no snap helper, so the card is centered
                    // manually through update.
                    if (firstVisibleItemPosition == lastVisibleItemPosition) {
                        if (InputUtils.isTablet(recyclerView.getContext()) || InputUtils.isLargeScreen(recyclerView.getContext())) {
                            update = true;
                        }
                    } else {
                        if (firstVisibleItemPosition == 0) {
                            // Every card fits on screen, so nothing can scroll. The selection
                            // instead advances by one and wraps: with 3 cards and card 2 selected,
                            // 2+1 equals 3, the item count, so card 0 is chosen.
                            if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                                positionToScroll = viewModel5.getSelectedPosition() + 1;
                                if (positionToScroll == layoutManager.getItemCount()) {
                                    positionToScroll = 0;
                                }
                            } else {
                                // At the start of a longer list, the view nudges 50 px right and
                                // picks card 1, unless card 1 is the last fully visible card or
                                // card 0 or 1 is already selected; in those cases it stays on card
                                // 0.
                                boolean cond1 = lastVisibleItemPosition != 1;
                                boolean cond2 = viewModel5.getSelectedPosition() != 0;
                                boolean cond3 = viewModel5.getSelectedPosition() != 1;
                                if (cond1 && cond2 && cond3) {
                                    recyclerView.scrollBy(50, 0);
                                    positionToScroll = 1;
                                } else {
                                    positionToScroll = 0;
                                }
                            }
                        } else {
                            if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                                // At the end of the list it mirrors the start: it picks the
                                // second-to-last fully visible card and nudges 50 px left. It
                                // picks the last card when that one is already selected, or when
                                // the first visible card is count-2, or when the second-to-last
                                // card is already selected.
                                boolean cond1 = firstVisibleItemPosition != layoutManager.getItemCount() - 2;
                                boolean cond2 = viewModel5.getSelectedPosition() != lastVisibleItemPosition;
                                if (cond1 && cond2) {
                                    int position = viewModel5.getSelectedPosition();
                                    positionToScroll = lastVisibleItemPosition - 1;
                                    if (position != positionToScroll) {
                                        recyclerView.scrollBy(-50, 0);
                                    } else {
                                        positionToScroll = lastVisibleItemPosition;
                                    }
                                } else {
                                    positionToScroll = lastVisibleItemPosition;
                                }
                            } else {
                                // In the middle of the list, with two fully visible cards, the one
                                // whose center is nearer the carousel center wins. With more
                                // cards, the middle index wins: for cards 3 to 5 it picks (3+5)/2
                                // = 4.
                                if (lastVisibleItemPosition - firstVisibleItemPosition == 1) {
                                    float first = getCardOffset(firstVisibleItemPosition);
                                    float last = getCardOffset(lastVisibleItemPosition);
                                    positionToScroll = Math.abs(first) <= Math.abs(last)
                                            ? firstVisibleItemPosition
                                            : lastVisibleItemPosition;
                                } else {
                                    positionToScroll = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                                }
                                update = true;
                            }
                        }
                    }

                    if (update) {
                        // A card off center smooth-scrolls by its offset and returns. The next
                        // idle event runs this logic again and selects it once it is centered. An
                        // offset of NO_POSITION2 casts to Integer.MAX_VALUE and falls through when
                        // the list cannot scroll right.
                        int scrollBy = (int) getCardOffset(positionToScroll);
                        if (scrollBy != 0 && recyclerView.canScrollHorizontally(scrollBy)) {
                            recyclerView.smoothScrollBy(scrollBy, 0);
                            return;
                        }
                    }

                    // Only a change of card refocuses the pin and marks the card, so repeated idle
                    // events on the same card do no map work.
                    if (positionToScroll != viewModel5.getSelectedPosition()) {
                        selectMarker(positionToScroll, true);
                        selectCardAt(positionToScroll);
                    }
                } else if (!viewModel5.isMapMode() && recyclerView == binding2.listRecyclerView) {
                    // List scrolling ends any pending restore and the overview, and stores the top
                    // position so switching back to map mode can scroll there.
                    viewModel5.setRestorePending(false);
                    viewModel5.setOverviewShown(false);
                    viewModel5.setScrollPosition(firstVisibleItemPosition);
                }
            }
        }
    };

    private void onCardSelected(int position) {
        viewModel5.onCardClicked(position);
    }

    private void onMyLocationClicked(View view) {
        centerOnUser();
    }

    /**
     * Padding leaves room at the bottom for the list sheet. Extended mode, used around camera
     * fits, adds marginSmall below, marginLarge on top and mapPadding on the sides. Normal mode
     * uses marginNormal on top and no side padding. With the sheet not expanded, extended bottom
     * equals peekSheetHeight + marginSmall, and peekSheetHeight already includes one marginSmall.
     */
    private void applyMapPadding(boolean extended) {
        int bottomPadding = isCardSheetExpanded() ? expandedSheetHeight : peekSheetHeight;
        int padding = extended ? marginSmall : 0;
        int bottom = bottomPadding + padding;

        int paddingTop = extended ? marginLarge : marginNormal;

        int paddingSize = extended ? mapPadding : 0;
        googleMap.setPadding(paddingSize, paddingTop, paddingSize, bottom);
    }

    public ViewGroup getCardContainer() {
        return binding2.cardContainer;
    }

    /**
     * Reads listBottomSheet, not cardBottomSheet: it is true only when the list sheet has settled
     * at STATE_EXPANDED.
     */
    private boolean isCardSheetExpanded() {
        return listBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Uses LatLng.equals, so pins count as stacked only when their coordinates are exactly equal.
     */
    private static boolean samePosition(Cluster<ClusterMarker> cluster, ClusterMarker clusterMarker) {
        return clusterMarker.getPosition().equals(cluster.getPosition());
    }

    private boolean allItemsAtSamePosition(Cluster<ClusterMarker> cluster) {
        return cluster.getItems().stream().allMatch(item -> samePosition(cluster, item));
    }

    private void onNetworkChanged(boolean isOffline) {
        // Going offline forces list mode. Coming back online never switches back, because the
        // desired mode is isMapMode && !isOffline: false stays false. The check is skipped until
        // map mode has its first value.
        if (viewModel5.getMapMode().getValue() != null) {
            boolean desiredMapMode = viewModel5.isMapMode() && !isOffline;
            if (desiredMapMode != viewModel5.isMapMode()) {
                viewModel5.setMapMode(desiredMapMode);
            }
        }
        binding2.setIsOffline(connectivity.isOffline());
    }

    /**
     * visible is the map-visible flag. A hidden map gets no gestures and no tap listener, so
     * touches cannot move the camera or toggle sheets behind the list.
     */
    private void applyBottomSheetState(Boolean visible) {
        if (googleMap != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(visible);
            googleMap.setOnMapClickListener(visible ? MapTemplateFragment.this : null);
        }
        // Negative bottom margins pull the list toggle and watermark down. The list toggle uses
        // margin_2x while the map is visible and margin_4x otherwise; the watermark uses margin_4x
        // and margin_6x.
        int listMargin = visible ? com.zennetec.nowchat.R.dimen.margin_2x : com.zennetec.nowchat.R.dimen.margin_4x;
        ((ViewGroup.MarginLayoutParams) binding2.showListButton.getLayoutParams()).bottomMargin = -1 * getResources().getDimensionPixelSize(listMargin);

        int mapMargin = !visible ? com.zennetec.cabrillo.R.dimen.margin_6x : com.zennetec.nowchat.R.dimen.margin_4x;
        ((ViewGroup.MarginLayoutParams) binding2.watermarkContainer.getLayoutParams()).bottomMargin = -1 * getResources().getDimensionPixelSize(mapMargin);

        if (visible) {
            if (listBottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                // The list sheet must be hideable to be hidden while the map is off. This one-shot
                // callback makes it non-hideable once it has expanded again, then removes itself.
                listBottomSheet.addBottomSheetCallback(new BottomSheetStateListener() {
                    @Override
                    public void onStateChanged(int newState) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            listBottomSheet.setHideable(false);
                            listBottomSheet.removeBottomSheetCallback(this);
                        }
                    }
                });
                expandCardSheet();
            }
        } else {
            viewModel5.setListSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void onFabClicked(View view) {
        openCategorySelector();
    }

    private void onSecondaryClicked(View view) {
        openCategorySelector();
    }

    private void onRetryClicked(View view) {
        // Closes the card sheet so the retried load starts from the plain map.
        viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
        retry();
    }

    private void setEmptyVisible(boolean empty) {
        binding2.setIsEmpty(empty);
    }

    /**
     * Both sheet heights include marginSmall, so the map padding leaves a small gap above each
     * sheet.
     */
    private void loadDimensions() {
        Resources resources = getResources();
        marginNormal = resources.getDimensionPixelSize(R.dimen.margin_10x);
        marginLarge = resources.getDimensionPixelSize(R.dimen.margin_20x);
        mapPadding = resources.getDimensionPixelSize(com.zennetec.nowchat.R.dimen.margin_9x);
        marginSmall = resources.getDimensionPixelSize(R.dimen.margin_1x);
        expandedSheetHeight = resources.getDimensionPixelSize(R.dimen.map_bottom_sheet_height);
        expandedSheetHeight += marginSmall;

        peekSheetHeight = resources.getDimensionPixelSize(R.dimen.map_bottom_sheet_peek_height);
        peekSheetHeight += marginSmall;
    }

    private void setupList() {
        clusterListAdapter = new SgvListAdapter(analyticsHelper, false);
        clusterListAdapter.setActionLogger(this);
        // The cluster list's default-position callback scrolls the main list recycler, not the
        // cluster recycler.
        clusterListAdapter.setDefaultPositionListener(this::scrollListTo);
        clusterListAdapter.setActionListener(this);
        binding2.clusterRecyclerView.setAdapter(clusterListAdapter);
        binding2.clusterRecyclerView.setHasFixedSize(true);
        binding2.clusterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding2.clusterCloseButton.setOnClickListener(this::onPeekClicked);
    }

    private void onPeekClicked(View view) {
        // Closing the cluster list hides the card sheet and brings the list sheet back up.
        viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
        expandCardSheet();
    }

    private void setupCardCarousel() {
        Context context = requireContext();
        listAdapter = cardAdapterFactory.create(context, analyticsHelper);
        listAdapter.setCardWidth(context, R.dimen.item_map_card_width);
        listAdapter.setCardListener(this);
        listAdapter.setOnCardSelectedListener(this::onCardSelected);
        // The carousel scrolls horizontally with CenterZoomLayoutManager. cardScrollListener,
        // added below, does its selection work at each scroll stop.
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding2.cardRecyclerView.setLayoutManager(layoutManager);
        binding2.cardRecyclerView.setAdapter(listAdapter);
        binding2.cardRecyclerView.addOnScrollListener(cardScrollListener);
    }

    private void setupCardSheet() {
        cardBottomSheet = BottomSheetBehavior.from(binding2.cardSheet);
        cardBottomSheet.setHideable(true);
        // Only settled states are copied to the view model, so it never stores DRAGGING or
        // SETTLING. The mask darkens and takes clicks only while the sheet is fully expanded;
        // during a drag it keeps its previous look.
        cardBottomSheet.addBottomSheetCallback(new BottomSheetStateListener() {
            @Override
            public void onStateChanged(int newState) {
                if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                    viewModel5.setCardSheetState(newState);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel5.onCardSheetHidden();
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding2.sheetMask.setClickable(true);
                    binding2.sheetMask.setBackgroundResource(R.color.map_dark_mask_bg);
                } else if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                    binding2.sheetMask.setClickable(false);
                    binding2.sheetMask.setBackground(null);
                }
            }
        });
        // Waits for the first layout that gives the mask a real height, then sets the peek height
        // to half of it (a 600 px mask gives a 300 px peek) and stops listening.
        binding2.sheetMask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int cardHeight = binding2.sheetMask.getHeight();
                if (cardHeight != 0) {
                    binding2.sheetMask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    cardBottomSheet.setPeekHeight(cardHeight / 2);
                }
            }
        });
    }

    private void setupListSheet() {
        listBottomSheet = BottomSheetBehavior.from(binding2.listSheet);
        // Copies settled states to the view model. Once the map exists, each settle at expanded or
        // collapsed resets the camera flags and recalculates padding and the my-location button
        // for the new sheet height.
        listBottomSheet.addBottomSheetCallback(new BottomSheetStateListener() {
            @Override
            public void onStateChanged(int newState) {
                if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                    viewModel5.setListSheetState(newState);
                }

                if (googleMap == null) {
                    return;
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    resetMapAnimationFlags();
                    applyMapPadding(false);
                    updateMyLocationButton(null);
                }
            }
        });
    }

    private void setupSnapHelper() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Tablets and large screens get no snap helper, because cardScrollListener centers cards
        // there itself.
        if (InputUtils.isTablet(context) || InputUtils.isLargeScreen(context)) {

            return;
        }
        PagerSnapHelper snapHelper = new PagerSnapHelper();

        snapHelper.attachToRecyclerView(binding2.cardRecyclerView);
    }

    private void scrollListTo(int position) {
        getListRecycler().scrollToPosition(position);
    }

    private void attachCardScrollListener() {
        binding2.listRecyclerView.addOnScrollListener(cardScrollListener);
    }

    private void expandCardSheet() {
        // Goes through the view model so the sheet-state observer applies the change. Nothing
        // happens while the sheet is locked or already expanded.
        if (!viewModel5.isSheetLocked() && listBottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            viewModel5.setListSheetState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void collapseCardSheet() {
        if (!viewModel5.isSheetLocked() && listBottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            viewModel5.setListSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void setListSheetState(int state) {
        // The sheet is made hideable before setState is called, so a request for STATE_HIDDEN is
        // honored. Any other state turns hiding off.
        listBottomSheet.setHideable(state == BottomSheetBehavior.STATE_HIDDEN);
        listBottomSheet.setState(state);
    }

    private void setCardSheetState(int state) {
        cardBottomSheet.setState(state);
    }

    private void resetMapAnimationFlags() {
        viewModel5.setOverviewShown(false);
        viewModel5.setCameraMovedByUser(true);
    }

    private void onMapToggleClicked(View v) {
        // Offline, the map cannot load tiles, so an info snackbar replaces the toggle.
        if (connectivity.isOffline()) {
            SnackbarBuilder.makeShortText(getString(R.string.offline_action_map))
                    .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_info_background)
                    .setTextColorRes(com.zennetec.nowchat.R.color.alert_info_text)
                    .show(getView());
        } else {
            viewModel5.toggleMapMode();
        }
    }

    private void onOverviewClicked(View view) {
        fitAllItems();
    }


    private void updateToggleIcon() {
        // The button for the current mode gets a static icon, and the other button plays its morph
        // animation.
        if (viewModel5.isMapMode()) {
            Drawable mapIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_map, null);
            binding2.showMapButton.setCompoundDrawablesRelativeWithIntrinsicBounds(mapIcon, null, null, null);
            animateToggleIcon(binding2.showListButton);
        } else {
            Drawable listIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_list, null);
            binding2.showListButton.setCompoundDrawablesRelativeWithIntrinsicBounds(listIcon, null, null, null);
            animateToggleIcon(binding2.showMapButton);
        }
    }

    private void animateToggleIcon(AppCompatButton toggle) {
        int drawable = viewModel5.isMapMode()
                ? R.drawable.avd_map_to_list
                : R.drawable.avd_list_to_map;
        // Only an AnimatedVectorDrawable is started; any other drawable type is shown as it is.
        Drawable animatedDrawable = ResourcesCompat.getDrawable(getResources(), drawable, null);
        toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(animatedDrawable, null, null, null);
        if (animatedDrawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) animatedDrawable).start();
        }
    }

    /**
     * Pixel distance from the carousel's pivot X to the card's center; positive means the card is
     * right of it. Example: pivot 540, card x 600 and width 400 gives 600 + 200 - 540 = 260. A
     * card with no view holder yields NO_POSITION2.
     */
    private float getCardOffset(int position) {
        float carouselCenter = binding2.cardRecyclerView.getPivotX();
        RecyclerView.ViewHolder item = binding2.cardRecyclerView.findViewHolderForAdapterPosition(position);
        return item == null
                ? NO_POSITION2
                : item.itemView.getX() + item.itemView.getWidth() / 2f - carouselCenter;
    }

    private void setScreenDisplay(boolean isMapMode) {
        Timber.d("setScreenDisplay called");
        // In map mode the swipe-refresh list is removed. The rest of this method restores the card
        // or list position for the new mode.
        binding2.swipeRefreshLayout.setVisibility(isMapMode ? View.GONE : View.VISIBLE);
        binding2.setIsMapMode(isMapMode);
        updateOverlayVisibility();

        int selectedPosition = viewModel5.getSelectedPosition();
        // Nothing is selected, so there is no position to restore.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return;
        }

        if (isMapMode) {
            Fragment mapFragment = getChildFragmentManager().findFragmentById(R.id.map_fragment);
            // A pending restore waits until the map view exists and loading has finished. The flag
            // is cleared before waiting so that only one layout listener is added.
            if (viewModel5.isRestorePending()) {
                if (mapFragment == null || mapFragment.getView() == null) {
                    return;
                }

                if (viewModel5.loadingState.isTrue()) {
                    return;
                }
                viewModel5.setRestorePending(false);

                View mapView = mapFragment.getView();
                mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on each layout until the map is ready and has height. It then
                        // scrolls to the saved position, clamping -1 to 0, and fits all pins.
                        if (googleMap != null && mapView.getHeight() != 0) {
                            mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int position = Math.max(viewModel5.getScrollPosition(), 0);
                            scrollToItem(position, false, true);
                        }
                    }
                });
            } else {
                if (viewModel5.loadingState.isTrue()) {
                    return;
                }
                final int position = selectedPosition;
                binding2.cardRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A restore that becomes pending before layout takes over, so this
                        // listener removes itself without scrolling.
                        if (viewModel5.isRestorePending()) {
                            binding2.cardRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                        if (googleMap == null || mapFragment == null || mapFragment.getView() == null) {
                            return;
                        }
                        int mapHeight = mapFragment.getView().getHeight();
                        // Keeps waiting until both the map and the carousel have a real height,
                        // because offsets and camera moves are meaningless before that.
                        if (mapHeight == 0 || binding2.cardRecyclerView.getHeight() == 0) {
                            return;
                        }
                        binding2.cardRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The overview is kept when it was already showing; otherwise the selected
                        // pin is focused instead.
                        if (viewModel5.isOverviewShown()) {
                            scrollToItem(position, false, true);
                        } else {
                            scrollToItem(position, false, false);
                        }
                    }
                });
            }
        } else {
            // List mode scrolls to the saved scroll position during a restore, otherwise to the
            // selected item, with its top 20 px below the list top.
            int position = viewModel5.isRestorePending() ? Math.max(viewModel5.getScrollPosition(), 0) : selectedPosition;

            LinearLayoutManager layoutManager = (LinearLayoutManager) binding2.listRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 20);
        }
    }

    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        // The layout must contain a SupportMapFragment with id map_fragment, or this throws before
        // the map is requested.
        Objects.requireNonNull(mapFragment, "Failed to find SupportMapFragment");
        mapFragment.getMapAsync(this);
        relocateWatermark(mapFragment);
    }

    /**
     * Moves the map's view tagged "GoogleWatermark" into watermarkContainer, and shows its
     * drawable in a second ImageView inside listWatermarkContainer for list mode. It does nothing
     * if the map view or the tagged view does not exist yet.
     */
    private void relocateWatermark(SupportMapFragment mapFragment) {
        if (mapFragment.getView() != null) {
            View googleWatermark = ((ViewGroup) mapFragment.getView()).findViewWithTag("GoogleWatermark");
            if (googleWatermark != null) {
                ((ViewGroup) googleWatermark.getParent()).removeView(googleWatermark);
                binding2.watermarkContainer.addView(googleWatermark);
                Drawable icon = ((ImageView) googleWatermark).getDrawable().mutate();
                ImageView newWatermark = new ImageView(getContext());
                newWatermark.setImageDrawable(icon);
                binding2.listWatermarkContainer.addView(newWatermark);
            }
        }
    }

    private boolean hasLocationPermission() {
        // Requires both the GPS provider to be enabled and fine location to be granted. With
        // permission but GPS off it returns false, so getUserLatLng returns null.
        boolean isGpsEnabled = ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        return isGpsEnabled && permissionHelper.hasPermissions(locationPermissions);
    }

    /**
     * Calls googleMap directly whenever the check passes. The map's own location button is turned
     * off because the layout has its own myLocationButton.
     */
    @SuppressLint("MissingPermission")
    private void enableMyLocation() {
        if (hasLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    private void requestLocationPermission() {
        String[] locationPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Asks only when fine location is missing. The rationale string is passed along with the
        // request.
        if (!permissionHelper.hasPermissions(locationPermissions)) {
            permissionHelper.requestPermissionsFromFragment(this, getString(R.string.permission_rationale_location), locationPermissions, LOCATION_PERMISSION_REQUEST_CODE2);
        }
    }

    private void requestLocation() {
        // The result of permissionHelper.hasPermission is used as showRationale. When it is true,
        // the dialog is shown, and its settings choice leads to onSettingsRequested; otherwise a
        // normal request is made.
        boolean showRationale = permissionHelper.hasPermission(MapTemplateFragment.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (showRationale) {
            showLocationPermissionDialog();
        } else {
            requestLocationPermission();
        }
    }

    @SuppressLint("MissingPermission")
    @AfterPermissionGranted(LOCATION_PERMISSION_REQUEST_CODE2)
    private void afterLocationPermissionGranted() {
        enableMyLocation();
        if (viewModel5.isOverviewShown()) {
            fitAllItems();
        }
    }

    private void centerOnUser() {
        // Camera moves happen only with the card sheet hidden or the list sheet expanded.
        // Otherwise the card sheet is hidden and a one-shot callback calls centerOnUser again once
        // the list sheet reaches STATE_EXPANDED.
        if (cardBottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN || isCardSheetExpanded()) {
            LatLng userLatLng = getUserLatLng();
            if (userLatLng != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(userLatLng));
            } else {
                // No known location, either from missing permission, GPS off or no last fix, leads
                // to the permission or settings path instead of moving the camera.
                requestLocation();
            }
        } else {
            viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
            listBottomSheet.addBottomSheetCallback(new BottomSheetStateListener() {
                @Override
                public void onStateChanged(int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        listBottomSheet.removeBottomSheetCallback(this);
                        centerOnUser();
                    }
                }
            });
        }
    }

    /**
     * Fits every pin, and the user's position when known, into view. It stops while loading, with
     * no pins, or before the map view has height. Like centerOnUser, it first hides an open card
     * sheet and retries once the list sheet expands.
     */
    private void fitAllItems() {
        if (cardBottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN || isCardSheetExpanded()) {
            if (viewModel5.loadingState.isTrue()) {
                return;
            }
            if (mapItems == null || mapItems.isEmpty()) {
                return;
            }

            Fragment mapFragment =
                    getChildFragmentManager().findFragmentById(R.id.map_fragment);

            if (mapFragment == null || mapFragment.getView() == null) {
                return;
            }

            if (mapFragment.getView().getHeight() <= 0) {
                return;
            }
            LatLngBounds bounds = currentBounds();
            // newLatLngBounds with 0 padding can throw IllegalStateException when the map has not
            // been laid out yet. The catch block restores normal padding and the animation flag.
            try {
                isAnimatingCamera = true;
                applyMapPadding(true);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), new GoogleMap.CancelableCallback() {

                    @Override
                    public void onFinish() {
                        applyMapPadding(false);
                        isAnimatingCamera = false;
                        viewModel5.setCameraMovedByUser(false);
                        if (viewModel5.isMapMode()) {
                            // The overview flag is read before it is set. Only the first overview
                            // in map mode goes on to check whether every pin ended up on screen.
                            boolean hasCalledGpsAlert = viewModel5.isOverviewShown();
                            viewModel5.setOverviewShown(true);

                            if (hasCalledGpsAlert) {
                                return;
                            }
                            LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                            boolean containsAll = mapItems.stream()
                                    .allMatch(item -> isWithin(bounds, item));


                            // The info alert appears only when the user's location is known and
                            // some pins fall outside the fitted view, which happens when
                            // buildBounds dropped pins that are 4,000 km or more away.
                            if (hasLocationPermission() && !containsAll) {
                                SnackbarBuilder.makeShortText(getString(R.string.info_alert))
                                        .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_info_background)
                                        .setAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
                                        .setTextColorRes(com.zennetec.nowchat.R.color.alert_info_text)
                                        .show(binding2.snackbarAnchor);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        applyMapPadding(false);
                        isAnimatingCamera = false;
                    }
                });
            } catch (IllegalStateException e) {
                applyMapPadding(false);
                isAnimatingCamera = false;
                Timber.e(e);
            }
        } else {
            viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
            listBottomSheet.addBottomSheetCallback(new BottomSheetStateListener() {
                @Override
                public void onStateChanged(int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        listBottomSheet.removeBottomSheetCallback(this);
                        fitAllItems();
                    }
                }
            });
        }
    }

    private boolean isWithin(LatLngBounds bounds, ClusterMarker item) {
        return bounds.contains(item.getPosition());
    }

    private void refreshList() {
        // The spinner stays only while refresh() reports that a refresh started.
        getSwipeRefresh().setRefreshing(viewModel5.refresh());
    }

    private void updateMyLocationButton(LatLngBounds bounds) {
        LatLng userLatLng = getUserLatLng();
        if (googleMap != null) {
            if (bounds == null) {
                bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            }
            // The button hides only when the user's location is known and inside the bounds; an
            // unknown location keeps it visible. Null bounds mean the map's current visible
            // region, and with no map the button is left as it is.
            binding2.myLocationButton.setVisibility(userLatLng != null && bounds.contains(userLatLng) ? View.GONE : View.VISIBLE);
        }
    }

    private LatLng getUserLatLng() {
        // Null when permission or GPS is missing, or when LocationProvider has no last known
        // location.
        LatLng userLatLng = null;

        if (hasLocationPermission()) {
            android.location.Location location = LocationProvider.findLastLocation(getContext());

            if (location != null) {
                userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return userLatLng;
    }

    /**
     * Builds the pin's accessibility title from the card title and either the address or a lat/lng
     * string. A latitude or longitude of exactly 0.0 leaves the address text empty. Focused pins
     * use the "selected" template.
     */
    private void updateMarkerTitle(ListTemplateItem item, ClusterMarker marker) {
        String titleText = "";
        String addressText = "";

        if (viewMappings != null) {
            CardModel cardModel = CardModel.from(item, viewMappings, requireContext(), 0, 0);

            if (cardModel.getTitle() != null) {
                titleText = cardModel.getTitle();
            }
        }

        if (item.getLocation() != null && item.getLocation().getAddress() != null) {
            addressText = item.getLocation().getAddress();
        } else if (item.getLocation() != null && item.getLocation().getCoordinates() != null
                && item.getLocation().getCoordinates().getLongitude() != 0.0 &&
                item.getLocation().getCoordinates().getLatitude() != 0.0) {
            addressText = String.format(getString(R.string.latitude_longitude_talkback_description),
                    String.valueOf(item.getLocation().getCoordinates().getLatitude()),
                    String.valueOf(item.getLocation().getCoordinates().getLongitude()));
        }
        marker.setTitle(
                marker.isFocused()
                        ? String.format(getString(R.string.map_selected_single_item_talkback_description), titleText, addressText)
                        : String.format(getString(R.string.map_single_item_talkback_description), titleText, addressText));
    }

    /**
     * Uses the user's last location as the reference point when it is available, otherwise the
     * first pin. onItemsLoaded also calls it only for its side effects on mrpRadius and
     * maxDistance.
     */
    private LatLngBounds currentBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> inRagne = new ArrayList<>();
        if (hasLocationPermission()) {
            android.location.Location currentLocation = LocationProvider.findLastLocation(getContext());
            if (currentLocation != null) {

                LatLngBounds bounds = buildBounds(currentLocation);
                return bounds;
            }
        }

        LatLngBounds bounds = buildBounds(null);
        return bounds;
    }

    /**
     * The collection must hold at least one pin, because LatLngBounds.Builder.build throws on an
     * empty builder.
     */
    private LatLngBounds boundsOf(Collection<ClusterMarker> markers) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (ClusterMarker marker : markers) {
            builder.include(marker.getPosition());
        }
        return builder.build();
    }

    /**
     * Keeps pins less than 4,000,000 m (4,000 km, since Location.distanceTo returns meters) from
     * the reference point and records the largest distance seen. Example: the user has pins 10 km
     * and 5,000 km away, so only the near pin is kept, mrpRadius becomes "Some", and the bounds
     * cover the user and that pin. mapItems must not be empty.
     */
    private LatLngBounds buildBounds(android.location.Location currentLocation) {
        android.location.Location location = currentLocation != null ? currentLocation : new android.location.Location("");


        if (currentLocation == null) {
            // With no user location, the first pin is the reference point. Its own distance is 0,
            // so the kept list is never empty and the recursion below stops after one level.
            com.google.android.gms.maps.model.LatLng position = mapItems.get(0).getPosition();
            location.setLatitude(position.latitude);
            location.setLongitude(position.longitude);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> inRagne = new ArrayList<>();
        for (ClusterMarker item : this.mapItems) {
            android.location.Location itemLocation = new android.location.Location("");
            itemLocation.setLatitude(item.getPosition().latitude);
            itemLocation.setLongitude(item.getPosition().longitude);

            float distance = location.distanceTo(itemLocation);

            if (distance < 4_000_000) {
                inRagne.add(item.getPosition());
            }

            if (maxDistance < distance) {
                maxDistance = distance;
            }
        }

        if (currentLocation != null && inRagne.size() != 0) {
            if (inRagne.size() == this.mapItems.size()) {
                mrpRadius = "All";

            } else {
                mrpRadius = "Some";
            }
        } else {
            // "None" covers both no user location and a user whose pins are all 4,000 km or more
            // away.
            mrpRadius = "None";
        }

        if (inRagne.isEmpty()) {
            // No pin is near the user, so the bounds fall back to the pins near the first one and
            // the user's position is left out.
            return this.buildBounds(null);
        }

        if (currentLocation != null) {
            builder.include(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }

        for (LatLng l : inRagne) {
            builder.include(l);
        }
        return builder.build();
    }

    /**
     * Highlights the card, if the adapter exists, and stores the position for later restores.
     */
    private void selectCardAt(int position) {
        if (listAdapter != null) {
            listAdapter.setSelectedPosition(position);
        }
        viewModel5.setScrollPosition(position);
    }

    private void showLocationPermissionDialog() {
        LocationPermissionsDialogFragment.newInstance(requireContext())
                .show(getChildFragmentManager(), "LocationPermissionsDialogFragmentTag");
    }

    private void showNoAppError() {
        SnackbarBuilder.makeShort(R.string.err_no_app_for_action)
                .show(binding2.getRoot());
    }

    /**
     * Jumps straight to the pin's card by its ordinal, without smooth scrolling.
     */
    private void focusItem(ClusterMarker item) {
        int position = item.getOrdinal();
        scrollToItem(position, false, false);
    }

    /**
     * Centers the card for position. smartScroll smooth-scrolls and lets cardScrollListener select
     * at the idle stop. shouldOverview fits all pins instead of focusing one. Running item
     * animations are ended first so view positions are final.
     */
    private void scrollToItem(int position, boolean smartScroll, boolean shouldOverview) {
        if (binding2.cardRecyclerView.isAnimating() && binding2.cardRecyclerView.getItemAnimator() != null) {
            binding2.cardRecyclerView.getItemAnimator().endAnimations();
        }
        int offset = (int) getCardOffset(position);

        // A laid-out card has a real offset. Otherwise a one-shot listener waits until
        // scrollToPosition brings the card to the first or last fully visible slot, then measures
        // again and continues.
        if (offset != Integer.MAX_VALUE) {
            scrollToPage(offset, position, smartScroll, shouldOverview);
            return;
        }

        binding2.cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) binding2.cardRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == position || lastVisibleItemPosition == position) {
                    recyclerView.removeOnScrollListener(this);
                    int newOffset = (int) getCardOffset(position);
                    scrollToPage(newOffset, position, smartScroll, shouldOverview);
                }
            }
        });
        binding2.cardRecyclerView.scrollToPosition(position);
    }

    private void scrollToPage(int offset, int position, boolean smartScroll, boolean shouldOverview) {
        // A smart scroll that can move hands selection to cardScrollListener. Otherwise the card
        // and pin are selected here and the carousel jumps by the offset at once.
        if (smartScroll && binding2.cardRecyclerView.canScrollHorizontally(offset)) {
            binding2.cardRecyclerView.smoothScrollBy(offset, 0);
            return;
        }


        selectCardAt(position);
        if (shouldOverview) {
            fitAllItems();
        } else {
            selectMarker(position, smartScroll);
        }

        binding2.cardRecyclerView.scrollBy(offset, 0);
    }

    /**
     * Fills and sends the MAP_SCREEN_OPEN event from values gathered during the first load. The
     * maximum distance is reported as -1 without location access, and the record count comes from
     * the adapter, not from the pins.
     */
    private void addAnalyticsParams(AnalyticsTracker analyticsTracker, Map<String, Object> params) {
        params.put(AnalyticsTracker.PropertyKey.APPLICATION_NAME.getKeyName(),
                AnalyticsMapper.toAnalyticsSource(AppType.fromRequestorDefault()).getValue());
        params.put(AnalyticsTracker.PropertyKey.SCREEN_NAME.getKeyName(), getAnalytics().getAppletName());
        params.put(AnalyticsTracker.PropertyKey.SCREEN_ID.getKeyName(), getAnalytics().getScreenId());
        params.put(AnalyticsTracker.PropertyKey.TAB_NAME.getKeyName(), currentTabTitle());
        params.put(AnalyticsTracker.PropertyKey.SCREEN_TYPE.getKeyName(), getTemplateType());
        params.put(AnalyticsTracker.PropertyKey.MAP_MRP.getKeyName(), mrp);
        params.put(AnalyticsTracker.PropertyKey.MAP_MRP_RADIUS.getKeyName(), mrpRadius);
        float dStartDistance = hasLocationPermission() ? maxDistance : -1f;
        params.put(AnalyticsTracker.PropertyKey.MAP_POI_MAX_DISTANCE.getKeyName(), dStartDistance);
        params.put(AnalyticsTracker.PropertyKey.MAP_NUMBER_OF_RECORDS.getKeyName(), listAdapter.getItems().size());
        params.put(AnalyticsTracker.PropertyKey.MAP_NUMBER_OF_PINS.getKeyName(), pinCount);
        params.put(AnalyticsTracker.PropertyKey.MAP_INITIAL_VIEW.getKeyName(), viewModel5.getMapTemplate().isMapDefaultView() ? "Map" : "List");
        params.put(AnalyticsTracker.PropertyKey.NETWORK_MODE.getKeyName(), connectivity.isOffline() ? "Offline" : "Online");

        analyticsTracker.addEvent(AnalyticsTracker.EventName.MAP_SCREEN_OPEN.getEventName(), params);
    }

    /**
     * Moves the focus from the previously focused pin to the pin for position, refreshing titles
     * and renderer state and re-clustering. A position whose item has no pin only updates the
     * stored positions. The items list is indexed by ordinal because ordinals are adapter
     * positions.
     */
    private void selectMarker(int position, boolean smartScroll) {
        if (mapItems == null) return;

        List<ListTemplateItem> items = listAdapter.getItems();
        int oldPosition = viewModel5.getFocusedPosition();

        int oldIndex = markerIndexOf(oldPosition);
        if (oldIndex >= 0 && oldPosition != position) {
            ClusterMarker oldMarker = mapItems.get(oldIndex);
            if (oldMarker != null) {
                oldMarker.setFocused(false);
                updateMarkerTitle(items.get(oldPosition), oldMarker);
                clusterRenderer.updateClusterItem(oldMarker, false);
                mapItems.set(oldIndex, oldMarker);
                clusterManager.updateItem(oldMarker);
            }
        }

        int index = markerIndexOf(position);
        if (index >= 0) {
            ClusterMarker marker = mapItems.get(index);
            boolean isVisible = googleMap.getProjection()
                    .getVisibleRegion()
                    .latLngBounds
                    .contains(marker.getPosition());

            marker.setFocused(true);
            updateMarkerTitle(items.get(position), marker);
            clusterRenderer.updateClusterItemNoFocus(marker, false);
            mapItems.set(index, marker);
            clusterManager.updateItem(marker);

            // The camera follows only when the new pin is off screen. Any running animation is
            // stopped first, then the camera animates for smart scrolls and jumps otherwise.
            if (!isVisible) {
                googleMap.stopAnimation();
                if (smartScroll) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
            }
        }
        viewModel5.setFocusedPosition(position);
        viewModel5.setScrollPosition(position);
        clusterManager.cluster();
    }

    /**
     * Linear search from ordinal to list index, or -1 when the item has no pin. Example: items 0
     * and 2 have coordinates and item 1 does not, so mapItems holds ordinals [0, 2] and
     * markerIndexOf(2) returns 1.
     */
    private int markerIndexOf(int ordinal) {
        for (int i = 0; i < mapItems.size(); i++) {
            if (mapItems.get(i).getOrdinal() == ordinal) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds every pin from the adapter's items. It is called from onMapReady and onItemsLoaded,
     * and whichever runs second does the work. Both the map and the cluster manager are cleared
     * first, so pins are never duplicated.
     */
    @SuppressLint("PrintStackTraceIssue")
    private void rebuildMarkers() {
        if (googleMap == null || clusterManager == null) {
            return;
        }
        clusterManager.clearItems();
        googleMap.clear();

        mapItems = new ArrayList<>();

        if (listAdapter == null || listAdapter.getItems().isEmpty()) {
            return;
        }

        int selectedPosition = viewModel5.getSelectedPosition();
        // With no selection, the first item's pin starts focused.
        if (selectedPosition < 0) selectedPosition = 0;

        List<ListTemplateItem> items = listAdapter.getItems();

        if (items.size() > 0) {
            addressCounts.clear();
        }

        for (int position = 0; position < items.size(); position++) {
            ListTemplateItem item = items.get(position);

            if (item.getLocation() == null || item.getLocation().getCoordinates() == null) {
                continue;
            }

            Location.Coordinates coordinates = item.getLocation().getCoordinates();
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(
                    coordinates.getLatitude(),
                    coordinates.getLongitude()
            );

            ClusterMarker clusterMarker = new ClusterMarker(latLng);
            clusterMarker.setOrdinal(position);
            clusterMarker.setItem(item);

            // The snippet holds the item id, which toClusterItems uses to find the list entry for
            // a pin.
            clusterMarker.setSnippet(item.getId());
            clusterMarker.setSubtitle(item.getLocation().getAddress());
            // Every pin adds one to its address's count, and a null address is counted under the
            // null key.
            addressCounts.put(item.getLocation().getAddress(), addressCounts.getOrDefault(item.getLocation().getAddress(), 0) + 1);
            clusterMarker.setColor(ViewUtils.parseColor(item.getPinColor(), defaultPinColor));
            clusterMarker.setFocused(position == selectedPosition);
            updateMarkerTitle(item, clusterMarker);

            mapItems.add(clusterMarker);
        }

        clusterManager.addItems(mapItems);
        clusterManager.cluster();
    }


    private void updateClusterTitle(Collection<ClusterMarker> items) {
        // Fewer than two pins is not a cluster, so the list is emptied and the card sheet is
        // closed.
        if (items == null || items.size() < 2) {
            clusterListAdapter.updateItems(new ArrayList<>(), listAdapter.getItemViews());
            viewModel5.setCardSheetState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        List<SgvListAdapter.ListItem> clusterItems = toClusterItems(items);
        clusterListAdapter.updateItems(clusterItems, listAdapter.getItemViews());

        String title = getString(R.string.cluster_dialog_title, clusterItems.size());
        binding2.clusterTitle.setText(title);
    }

    /**
     * Looks up each pin's list entry by the item id stored in its snippet. If ids repeat, the
     * later adapter item wins.
     */
    private List<SgvListAdapter.ListItem> toClusterItems(Collection<ClusterMarker> items) {
        Map<String, SgvListAdapter.ListItem> listItems = new HashMap<>();
        for (ListTemplateItem item : listAdapter.getItems()) {
            listItems.put(item.getId(), SgvListAdapter.ListItem.sgvItem(item));
        }

        List<SgvListAdapter.ListItem> clusterItems = new ArrayList<>();
        for (ClusterMarker marker : items) {
            clusterItems.add(listItems.get(marker.getSnippet()));
        }
        return clusterItems;
    }

    /**
     * Observer for the view model's cluster items. It jumps the carousel to the first pin, then
     * refreshes the cluster list and its title.
     */
    private void onClusterClicked(Collection<ClusterMarker> items) {
        if (items != null) {
            items.stream().findFirst().ifPresent(this::focusItem);
        }
        updateClusterTitle(items);
    }

    private void restoreScrollPosition(Unit data) {
        // Clamps a missing position (-1) to 0 before the current mode's display logic runs again.
        viewModel5.setScrollPosition(Math.max(viewModel5.getScrollPosition(), 0));
        setScreenDisplay(viewModel5.isMapMode());
    }

    private void onItemsLoaded(MapViewModel.ItemsResult result) {
        updateOverlayVisibility();
        List<ListTemplateItem> items = result.getItems();
        List<ItemView> views = result.getItemViews();
        viewMappings = result.getViewMappings();
        // The adapter must get the new items before rebuildMarkers, because pins are built from
        // the adapter's list.
        listAdapter.setItems(items, views, viewMappings);
        rebuildMarkers();
        // Analytics go out once: pinCount stays -1 only until updateMostCommonAddressCount sets it
        // to the number of distinct addresses.
        if (items.size() > 0 && pinCount.intValue() == -1 && !addressCounts.isEmpty() && mapItems.size() > 0) {
            currentBounds();
            updateMostCommonAddressCount();

            addAnalyticsParams(getAnalytics(), new HashMap<>());
        }
        setEmptyVisible(items.size() == 0);
        viewModel5.onItemsDisplayed();
    }

    /**
     * Finds the highest per-address count. The strict > keeps the first entry seen on a tie.
     * Example: {A:3, B:1, null:3} gives mrp 3 and pinCount 3.
     */
    private void updateMostCommonAddressCount() {
        Map.Entry<String, Integer> mostCommon = null;
        for (Map.Entry<String, Integer> element : addressCounts.entrySet()) {
            if (mostCommon == null || element.getValue().compareTo(mostCommon.getValue()) > 0) {
                mostCommon = element;
            }
        }

        if (mostCommon != null) {
            mrp = mostCommon.getValue();
        }
        pinCount = addressCounts.size();
    }

    private void dialPhone(Phone phone) {
        Context context = requireContext();
        Intent intent;
        try {
            // When the device policy blocks handing data to another app, a toast explains this and
            // nothing is launched.
            intent = intentFactory4.createPhoneIntent(phone);
        } catch (IntentFactory.MAMBlockedException e) {
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showNoAppError();
        }
    }

    private void openNavigation(double latitude, double longitude, String address) {
        Context context = requireContext();
        Intent intent;
        try {
            intent = intentFactory4.createMapIntent(latitude, longitude, address);
        } catch (IntentFactory.MAMBlockedException e) {
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }

        String title = getResources().getString(R.string.chooser_title_navigate);
        Intent chooserIntent = Intent.createChooser(intent, title);
        // The chooser is launched only when some app can handle the underlying navigation intent;
        // otherwise a snackbar explains that no app is available.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(chooserIntent);
        } else {
            showNoAppError();
        }
    }

    /**
     * The filter indicator shows whenever a filter is active in map mode. In list mode it also
     * needs a positive total count and a non-empty list.
     */
    private void updateOverlayVisibility() {
        boolean hasOverlay = false;
        if (viewModel5.isFilterEnabled()) {
            hasOverlay = viewModel5.hasActiveFilters() || (getActiveFilter() != null);
        }

        boolean shouldShowOverlay =
                viewModel5.isMapMode()
                        ? hasOverlay
                        : hasOverlay && viewModel5.getTotalCount() > 0 && !viewModel5.isListEmpty();

        binding2.filterIndicator.setVisibility(shouldShowOverlay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    /**
     * These getters hand the base class the containers and recyclers from this fragment's own
     * layout.
     */
    @Override
    public ViewGroup getActionContainer() {
        return binding2.contentContainer;
    }

    @Override
    public ViewGroup getFooterContainer() {
        return binding2.filterContainer;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding2.tabLayout;
    }

    @Override
    public RecyclerView getHeaderRecycler() {
        return binding2.tabsRecyclerView;
    }

    @Override
    public RecyclerView getListRecycler() {
        return binding2.listRecyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return binding2.swipeRefreshLayout;
    }

    /**
     * The map screen builds no URL model and always returns null.
     */
    @Override
    public UrlModel buildUrlModel(String url) {
        return null;
    }

    /**
     * Returns the instance set in initializeScreen, so it is null if called before that.
     */
    @Override
    public MapViewModel createViewModel() {
        return this.viewModel5;
    }
}
