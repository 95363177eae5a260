/*
 * Shows a document as a calendar with a list of items for the chosen date beneath it, and forwards
 * item actions and analytics events. onAttach builds the day decorators, initializeScreen creates
 * the view model that onCreateView binds and reads, and onCreateView wires the calendar, list,
 * refresh gesture and mode button. observeFavoriteState subscribes to the view model's title,
 * event dates, date state and template. Those updates redraw the decorators, move the calendar and
 * replace the list items. Picking a day, the Today menu item or restored state changes the shared
 * decorators and tells the view model which date to load.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AnalyticsTracker.EventName;
import com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.actions2.ActionListener;
import app.actions.ActionsBottomSheetDialog;
import app.calendar.DrawableDecorator;
import app.calendar.SelectedDay;
import app.databinding.CalendarEventsBindingBase;
import app.filter.ui.BaseFilterableListFragment;
import input.InputUtils;
import app.sgv.list.SgvListAdapter;
import logging.Logger;
import app.util.DrawableUtil;
import app.util.NetworkSecurityUtil;
import app.util.VideoPlaybackRegistry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Controller class for Calendar View
 */
public class CalendarFragment extends BaseFilterableListFragment<ListTemplateItem> implements ActionListener,
        SgvListAdapter.SgvActionListener<ListTemplateItem> {

    public static final String TAG = CalendarFragment.class.getSimpleName();

    /**
     * Factory used by initializeScreen to obtain the CalendarViewModel scoped to this fragment.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory3;

    /**
     * Read only to get the current tab's title for the TAB_NAME analytics property.
     */
    @Inject
    TabManager tabController;

    /**
     * Created in onCreateView; every method that touches views goes through it, so they must not
     * run before the view exists.
     */
    private CalendarEventsBindingBase binding;
    private CalendarViewModel viewModel3;

    private SgvListAdapter adapter;
    /**
     * Marks dates that have events and tracks the selected day; its highlight state also feeds the
     * accessibility descriptions in formatDayDescription.
     */
    private CalendarDayDecorator eventDecorator;
    /**
     * Highlights today; its colour and bold style are switched off whenever the selected day is
     * the day from SelectedDay.
     */
    private TodayDecorator todayDecorator;
    /**
     * Draws the shared selector background on days; built in onAttach together with the other
     * decorators.
     */
    private DrawableDecorator selectedDecorator;

    /**
     * Set from orientation in setupCalendarView, then updated on toggles only on tablets; saved in
     * onSaveInstanceState and read back in onViewStateRestored.
     */
    private CalendarMode calendarMode;

    /**
     * Returns null when there is no current tab, and that null is stored as the TAB_NAME value.
     */
    private String getTabTitle() {
        Tab tab = tabController.getCurrentTab();
        if (tab == null) {
            return null;
        }
        return tab.getTitle();
    }

    /**
     * Can be null when no day is selected; the result is stored as is in the saved state.
     */
    private CalendarDay getSelectedDate() {
        return binding.calendarView.getSelectedDate();
    }

    /**
     * Makes this layout's toolbar the activity's support action bar on every call, so it is rerun
     * when the title changes or the fragment is shown again; the cast requires an
     * AppCompatActivity host.
     */
    private void updateToolbar() {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.title.setText(viewModel3.getTemplateTitle());
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            configureActionBar(supportActionBar, binding.toolbarLayout.title);
        }
    }

    /**
     * The adapter reports back through this fragment for actions, logging and reports; its
     * default-position callback scrolls the list to the index it gives.
     */
    private void setupRecyclerView() {
        adapter = new SgvListAdapter(eventTracker);
        adapter.setActionListener(this);
        adapter.setActionLogger(this);
        adapter.setReportSink(this);
        adapter.setDefaultPositionListener(this::scrollToPosition);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        Context context = requireContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        Drawable divider = getResources().getDrawable(R.drawable.shape_simple_line_divider, null);
        dividerItemDecoration.setDrawable(divider);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
        // Any scroll state change, including settling to idle, pauses every video the registry
        // knows is playing.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VideoPlaybackRegistry.INSTANCE.pauseAllPlayingVideos();
            }
        });
    }

    /**
     * A swipe goes through refreshFilterList, which also stops the spinner when there is no
     * connection.
     */
    private void setupRefreshLayout() {
        binding.swipeRefresh.setOnRefreshListener(this::refreshFilterList);
    }

    /**
     * Compares with SelectedDay.getSelectedDayOrToday() rather than CalendarDay.today(), so the
     * saved flag follows that day; false when nothing is selected.
     */
    private boolean isTodaySelected() {
        CalendarDay date = binding.calendarView.getSelectedDate();
        return date != null && date.equals(SelectedDay.getSelectedDayOrToday());
    }

    private void scrollToPosition(int position) {
        binding.recyclerView.scrollToPosition(position);
    }

    /**
     * Null titles are ignored; the toolbar rebuild reads the title from
     * viewModel3.getTemplateTitle(), not from the emitted value.
     */
    private void onTitleChanged(String title) {
        if (title != null) {
            updateToolbar();
        }
    }

    /**
     * After the event dates change, the decorators are invalidated so the dots redraw, and the day
     * formatter is set again so content descriptions pick up the new highlighted days.
     */
    private void onEventsChanged(List dateEvents) {
        eventDecorator.setDates(dateEvents);
        binding.calendarView.invalidateDecorators();
        setupDayFormatter();
    }

    /**
     * Null states are ignored; otherwise the visible page and the selection both move to the
     * state's date and the list is replaced with that state's items and item views.
     */
    private void onDateRangeChanged(CalendarViewModel.State2 state) {
        if (state != null) {
            binding.calendarView.setCurrentDate(state.getDate());
            binding.calendarView.setSelectedDate(state.getDate());
            adapter.updateItems(state.getItems(), state.getItemViews());
        }
    }

    /**
     * Calendar bounds are applied only for calendar templates where both start and end are
     * positive, so a start of 0 leaves the calendar unbounded; navigateBack is called for every
     * template, including non-calendar ones.
     */
    private void applyTemplate(TemplateModel template) {
        if (template instanceof CalendarTemplateModel) {
            CalendarTemplateModel calendarTemplate = (CalendarTemplateModel) template;
            long startDate = calendarTemplate.getStartDate();
            long endDate = calendarTemplate.getEndDate();
            // Calendar Min & Max boundaries
            if (startDate > 0 && endDate > 0) {
                binding.calendarView.state().edit()
                        .setMinimumDate(DateTimeUtils.toLocalDate(startDate))
                        .setMaximumDate(DateTimeUtils.toLocalDate(endDate))
                        .commit();
            }
        }

        viewModel3.navigateBack();
    }

    /**
     * Retry button on the error layout; it takes the same path as a swipe refresh.
     */
    private void onRefreshClicked(View v) {
        refreshFilterList();
    }

    /**
     * The Today action view has its own click listener, so the click is sent to
     * onOptionsItemSelected, which calls selectToday.
     */
    private void onTodayClicked(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    /**
     * The selected flag is not used. Choosing the SelectedDay date turns the today highlight off
     * so only the selection background shows, and choosing any other date turns it back on. The
     * view model then gets the new date.
     */
    private void onDateSelected(MaterialCalendarView v, CalendarDay date, boolean selected) {
        boolean isToday = date.equals(SelectedDay.getSelectedDayOrToday());
        todayDecorator.setColorEnabled(!isToday);
        todayDecorator.setStyleEnabled(!isToday);
        eventDecorator.setSelectedDay(date);
        binding.calendarView.invalidateDecorators();
        viewModel3.setSelectedDate(date.getDate());
    }

    /**
     * Builds the accessibility text for a day: the upper-case day-of-week enum name (for example
     * MONDAY), the localised long date and an events or no-events string, joined directly.
     */
    private String formatDayDescription(CalendarDay day) {
        String dayOfWeek = day.getDate().getDayOfWeek().name();
        return dayOfWeek + formatLongDate(day.getYear(), day.getMonth(), day.getDay()) +
                (eventDecorator.isHighlighted(day) ? getContext().getString(R.string.there_are_events_this_date)
                        : getContext().getString(R.string.no_events_this_date));
    }

    /**
     * Animates the layout change, then switches between month and week display; any mode other
     * than MONTHS switches to MONTHS.
     */
    private void onModeToggleClicked(View v) {
        TransitionManager.beginDelayedTransition(binding.container);
        CalendarMode currentCalendarMode = binding.calendarView.getCalendarMode();
        setCalendarMode((currentCalendarMode == CalendarMode.MONTHS)
                ? CalendarMode.WEEKS
                : CalendarMode.MONTHS);
    }

    /**
     * Builds an unpadded day/month/year string (day 5, month 3 give "5/3/" followed by the year)
     * and parses it with dd/MM/yyyy, which accepts single digits. The result is then formatted in
     * the locale's long style. A parse failure is logged and yields an empty string, so the
     * description still builds.
     */
    private String formatLongDate(int year, int month, int day) {
        String dateString = day + "/" + month + "/" + year;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            date = format.parse(dateString);
        } catch (ParseException parseException) {
            Logger.error("Error parsing date: " + parseException.getMessage());
            return "";
        }

        return DateFormat.getLongDateFormat(getContext()).format(date);
    }

    /**
     * StateListDrawable uses the first entry whose states match. Checked therefore wins over
     * pressed: checked shows a solid oval in the given colour. Pressed shows a ripple in that
     * colour limited to the white oval mask. The empty state set, added last, matches everything
     * else and shows a transparent oval of the same size. The exit fade smooths the change when a
     * day loses its check.
     */
    private Drawable createSelectorDrawable(int color, int size, int fadeDuration) {
        Context context = requireContext();
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.setExitFadeDuration(fadeDuration);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},  DrawableUtil.createOvalDrawable(context, color, size));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                new RippleDrawable(ColorStateList.valueOf(color),
                        null, DrawableUtil.createOvalDrawable(context, Color.WHITE, size)));
        stateListDrawable.addState(new int[0],  DrawableUtil.createOvalDrawable(context, Color.TRANSPARENT, size));
        return stateListDrawable;
    }

    /**
     * Packs document id, parameters, context, item id, favourite id and the home-as-up flag into a
     * Bundle. The parameter list is wrapped by ParamValue.wrapParcelList so it can be stored as a
     * Parcelable.
     */
    public static CalendarFragment newInstance(String documentId,
                                               List<ParamValue<?>> documentParams,
                                               String documentContext,
                                               boolean shouldDisplayHomeAsUpEnabled,
                                               String itemId,
                                               String favoriteGuid) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteGuid);
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("ITEM_ID", itemId);
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", shouldDisplayHomeAsUpEnabled);
        fragment.setCachedArguments(args);
        return fragment;
    }

    /**
     * Selects the SelectedDay date in both the decorators and the calendar, turns off the today
     * highlight so it does not compete with the selection, and asks the view model for that date.
     */
    private void selectToday() {
        todayDecorator.setColorEnabled(false);
        todayDecorator.setStyleEnabled(false);
        eventDecorator.setSelectedDay(SelectedDay.getSelectedDayOrToday());
        binding.calendarView.invalidateDecorators();
        binding.calendarView.setDateSelected(SelectedDay.getSelectedDayOrToday(), true);
        binding.calendarView.setSelectedDate(SelectedDay.getSelectedDayOrToday());
        viewModel3.setSelectedDate(SelectedDay.getSelectedDayOrToday().getDate());
    }

    /**
     * The chosen mode is always applied to the calendar. The button then shows the mode it would
     * switch to: a week icon and description in month mode, a month icon in week mode.
     */
    private void setCalendarMode(CalendarMode mode) {
        // The chosen mode is only remembered for saving state on tablets
        if (InputUtils.isTablet(requireContext())) {
            calendarMode = mode;
        }
        binding.calendarView.state().edit().setCalendarDisplayMode(mode).commit();
        switch (mode) {
            case MONTHS:
                binding.modeFab.setImageResource(R.drawable.ic_week_mode_white);
                binding.modeFab.setContentDescription(getString(R.string.content_description_week_view_fab));
                break;
            case WEEKS:
                binding.modeFab.setImageResource(R.drawable.ic_month_mode_white);
                binding.modeFab.setContentDescription(getString(R.string.content_description_month_view_fab));
                break;
            default:
                break;
        }
    }

    /**
     * Needs the decorators from onAttach. The initial mode is WEEKS in landscape and MONTHS
     * otherwise, and calendarMode records it even on phones.
     */
    private void setupCalendarView() {
        binding.calendarView.addDecorator(eventDecorator);
        binding.calendarView.addDecorator(todayDecorator);
        binding.calendarView.addDecorator(selectedDecorator);
        binding.calendarView.setOnDateChangedListener((view, date, selected) -> onDateSelected(view, date, selected));
        calendarMode = InputUtils.isLandscape(requireContext())
                ? CalendarMode.WEEKS : CalendarMode.MONTHS;
        setCalendarMode(calendarMode);
    }

    /**
     * The lambda runs per day when the calendar asks for a description, so it reads
     * eventDecorator's current highlights.
     */
    private void setupDayFormatter() {
        binding.calendarView.setDayFormatterContentDescription(day -> formatDayDescription(day));
    }

    private void setupModeToggle() {
        binding.modeFab.setOnClickListener(v -> onModeToggleClicked(v));
    }

    /**
     * Tracks the action-sheet tap only when analytics exists and a button model was given.
     */
    private void handleActionButton(ActionButtonModel buttonModel) {
        AnalyticsTracker analytics = getAnalytics();
        if (analytics != null && buttonModel != null) {
            analytics.trackActionSheetTap(buttonModel);
        }
    }

    /**
     * Hands the base class the view model made in initializeScreen; it is null if asked for
     * earlier.
     */
    @Override
    public CalendarViewModel createViewModel() {
        return viewModel3;
    }

    @Override
    public void onTitleSaved(String orgName, String docName) {
        AnalyticsTracker analytics = getAnalytics();
        if (analytics != null) {
            analytics.trackConfirmationAction(orgName, docName);
        }
    }

    @Override
    protected void initializeScreen() {
        viewModel3 = new ViewModelProvider(this, viewModelFactory3).get(CalendarViewModel.class);
    }

    /**
     * Only redirection actions are tracked. The swipe event always carries screen name, screen
     * type, action title, tab title, applet name and swipe direction. Function and screen ids are
     * added only when the redirection has a destination. Nothing happens when analytics is
     * unavailable.
     */
    @Override
    public void performActionWithTarget(ActionModel actionModel, String swipeDirection) {
        if (actionModel.getType() == ActionType.REDIRECTION) {
            RedirectionActionModel redirectionModel = (RedirectionActionModel) actionModel;
            AnalyticsTracker analytics = getAnalytics();
            if (analytics != null) {
                Map<String, Object> properties = new HashMap<>();
                Redirection.Destination destination = redirectionModel.getRedirection().getDestination();
                if (destination != null) {
                    properties.put(PropertyKey.FUNCTION_ID.getKeyName(), destination.getActionId());
                    properties.put(PropertyKey.SCREEN_ID.getKeyName(), destination.getDocumentId());
                }
                properties.put(PropertyKey.SCREEN_NAME.getKeyName(), analytics.getAppletName());
                properties.put(PropertyKey.SCREEN_TYPE.getKeyName(), analytics.getScreenType());
                properties.put(PropertyKey.ACTION_NAME.getKeyName(), redirectionModel.getRedirection().getTitle());
                properties.put(PropertyKey.TAB_NAME.getKeyName(), getTabTitle());
                properties.put(PropertyKey.APPLET_NAME.getKeyName(), analytics.getAppletName());
                properties.put(PropertyKey.SWIPE.getKeyName(), swipeDirection);
                analytics.addEvent(EventName.SWIPE_ACTION.getEventName(), properties);
                analytics.setUserIdentifier(redirectionModel.getRedirection().getTitle());
            }
        }
    }

    /**
     * After the base filter state is set up, the view model loads the document for these arguments
     * and then switches to the calendar view.
     */
    @Override
    protected void initFilterState() {
        super.initFilterState();
        viewModel3.loadItems(getDocumentId(),
                getDocumentParams(),
                getDocumentContext(),
                getFavoriteId());
        viewModel3.navigateToCalendar();
    }

    /**
     * Null actions are ignored. Attachments go to performAttachmentAction. For other actions the
     * item id is stored before performAction, so the view model knows which item the action
     * belongs to. Card-function taps are tracked only for non-swiped redirection actions.
     */
    @Override
    public void onActionTriggered(ListTemplateItem item, ActionModel actionModel, boolean swiped) {
        if (actionModel == null) {
            return;
        }

        if (actionModel.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            if (item != null) {
                viewModel3.setSelectedItemId(item.getId());
            }
            viewModel3.performAction(actionModel);
            AnalyticsTracker analytics = getAnalytics();
            if (!swiped && analytics != null && actionModel instanceof RedirectionActionModel) {
                analytics.trackCardFunctionTap((RedirectionActionModel) actionModel);
            }
        }
    }

    @Override
    public void onItemSelected(ListTemplateItem item) {
        onItemClicked(item);
    }

    /**
     * Opens a bottom sheet listing the item's extra actions, using the child fragment manager with
     * the tag "actions".
     */
    @Override
    public void onMoreActionsTriggered(ListTemplateItem item, List<ActionButtonModel> actions) {
        ActionsBottomSheetDialog.newInstance(actions).show(getChildFragmentManager(), "actions");
    }

    /**
     * Reloads when the device is connected or NetworkSecurityUtil is enabled: a document with no
     * favourite id is reloaded, otherwise the favourite is loaded. When offline, the spinner is
     * stopped and the offline error is shown.
     */
    @Override
    protected void refreshFilterList() {
        Context context = requireContext();
        if (repository.isConnected(context)
                || NetworkSecurityUtil.isEnabled(context)) {
            if (getFavoriteId() == null) {
                viewModel3.reloadDocument();
            } else {
                viewModel3.loadFavoriteDocument();
            }
        } else {
            binding.swipeRefresh.setRefreshing(false);
            showOfflineError();
        }
    }

    @Override
    protected boolean hasFilterMenu() {
        return false;
    }

    @Override
    public String getTemplateType() {
        return AnalyticsTracker.ScreenType.CALENDAR.getScreenValue();
    }

    @Override
    public void showMessage(String message, Map<String, Object> options) {
    }

    /**
     * Null models are ignored. The button tap is tracked before the action runs, and attachments
     * are handled apart from view-model actions.
     */
    @Override
    public void onActionSelected(ActionModel model, ActionButtonModel buttonModel) {
        if (model == null) {
            return;
        }
        handleActionButton(buttonModel);
        if (model.getType() == ActionType.ATTACHMENT) {
            performAttachmentAction((AttachmentActionModel) model);
        } else {
            viewModel3.performAction(model);
        }
    }

    @Override
    protected boolean isFilterActive() {
        return false;
    }

    @Override
    public void onSheetDismissed() {
    }

    @Override
    public boolean isItemClickable(ListTemplateItem item) {
        return true;
    }

    @Override
    public boolean handlesBackPressed() {
        return false;
    }

    @Override
    public void openRedirect(Redirection redirection) {
    }

    @Override
    public UrlModel buildUrlModel(String base64) {
        return null;
    }

    /**
     * Observes with the fragment itself as lifecycle owner, not the view's, after the base class
     * has set up its own observers.
     */
    @Override
    protected void observeFavoriteState() {
        super.observeFavoriteState();

        viewModel3.getTitleLiveData().observe(this, this::onTitleChanged);
        viewModel3.getDates().observe(this, dateEvents -> onEventsChanged(dateEvents));
        viewModel3.getState().observe(this, this::onDateRangeChanged);
        viewModel3.getTemplateLiveData().observe(this, this::applyTemplate);
    }

    /**
     * Builds the decorators before onCreateView adds them to the calendar, using the primary
     * colour for event dots, today's text and selection. Today and selection each get their own
     * selector drawable, since a drawable holds its own checked and pressed state.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        int todayColor = eventTracker.getPrimaryColor();

        float eventRadius = context.getResources().getDimension(R.dimen.calendar_event_dot_radius);
        eventDecorator = new CalendarDayDecorator(todayColor, eventRadius);

        int selectedColor = eventTracker.getPrimaryColor();
        int tileHeight = context.getResources().getDimensionPixelSize(R.dimen.calendar_tile_height);
        int fadeDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        todayDecorator = new TodayDecorator(selectedColor);
        todayDecorator.setDayBackground(createSelectorDrawable(selectedColor, tileHeight, fadeDuration));
        selectedDecorator = new DrawableDecorator();
        selectedDecorator.setDrawable(createSelectorDrawable(selectedColor, tileHeight, fadeDuration));
    }

    /**
     * Adds the calendar menu, which includes the Today item, after the base class's items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_calendar, menu);
    }

    /**
     * Binds the view model and listener and uses the view lifecycle for layout bindings before the
     * toolbar, list, refresh, calendar, mode button and retry button are set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_template, container, false);
        binding.setViewModel(viewModel3);
        binding.setListener(eventTracker);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        updateToolbar();

        setupRecyclerView();
        setupRefreshLayout();
        setupCalendarView();
        setupModeToggle();
        binding.errorLayout.retryButton.setOnClickListener(v -> onRefreshClicked(v));

        return binding.getRoot();
    }

    /**
     * When the fragment becomes visible again it takes back the activity's action bar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            updateToolbar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_today) {
            selectToday();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The Today action view shows the device's current day of month from Calendar.getInstance(),
     * not the SelectedDay date. Clicks on the custom action view need their own listener to reach
     * onOptionsItemSelected.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem todayMenuItem = menu.findItem(R.id.action_today);
        FrameLayout menuLayout = (FrameLayout) todayMenuItem.getActionView();
        // Calendar menu item showing the day of the month
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        TextView todayText = menuLayout.findViewById(R.id.tv_text);
        todayText.setText(String.valueOf(dayOfMonth));
        menuLayout.setOnClickListener(v -> onTodayClicked(todayMenuItem, v));
    }

    /**
     * The three keys written here are read back in onViewStateRestored; selected_date may be null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_today_selected", isTodaySelected());
        outState.putSerializable("calendar_mode", calendarMode);
        outState.putParcelable("selected_date", getSelectedDate());
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads data only on first creation of a non-favourite document; a restored instance does not
     * reload here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && getFavoriteId() == null) {
            refreshFilterList();
        }
    }

    /**
     * A restored tablet reuses the saved mode, while a restored phone always goes to WEEKS even
     * though calendarMode keeps the saved value. The today highlight is off when today was
     * selected. A fresh start selects and shows the SelectedDay date with the today highlight off.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restore stored states
        if (savedInstanceState != null) {
            calendarMode = (CalendarMode) savedInstanceState.getSerializable("calendar_mode");
            if (InputUtils.isTablet(requireContext())) {
                setCalendarMode(calendarMode);
            } else {
                setCalendarMode(CalendarMode.WEEKS);
            }
            boolean isTodaySelected = savedInstanceState.getBoolean("is_today_selected");
            todayDecorator.setColorEnabled(!isTodaySelected);
            todayDecorator.setStyleEnabled(!isTodaySelected);
            eventDecorator.setSelectedDay((CalendarDay) savedInstanceState.getParcelable("selected_date"));
        } else {
            // Apply initial calendar state
            binding.calendarView.setSelectedDate(SelectedDay.getSelectedDayOrToday());
            binding.calendarView.setCurrentDate(SelectedDay.getSelectedDayOrToday());
            todayDecorator.setColorEnabled(false);
            todayDecorator.setStyleEnabled(false);
        }
    }
}
