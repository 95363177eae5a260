/*
 * Backs the calendar document screen: each time the inherited template LiveData emits, the
 * calendar's non-empty day groups are cloned, the group for the selected date is found, and its
 * items, narrowed by an event-type cell filter, are published as State2 along with the days that
 * still have visible items. A new template and a new selected date both end in refreshItems, which
 * republishes the state, the empty flag and the dates together. Loading uses the network when a
 * URI is given, and the repository's cached document otherwise or after a failure.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import com.zennetec.mobilesky.utils.DocumentKey;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;
import app.calendar.SelectedDay;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.document.ReportFilterViewModel;
import app.sgv.list.SgvListAdapter;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

import org.threeten.bp.LocalDate;

import session.SessionSource;

import app.config.AppConfig;

public class CalendarViewModel extends ReportFilterViewModel<ListTemplateItem> {
    /**
     * Snapshot of one day for the view: each template item is cloned and wrapped as an SGV list
     * item, and the item views are copied into a new list, so later changes to the source lists do
     * not change a published state.
     */
    public static class State2 {
        private final LocalDate date;
        private final List<SgvListAdapter.ListItem> items;
        private final List<ItemView> itemViews;

        State2(LocalDate date, List<ListTemplateItem> items, List<ItemView> itemViews) {
            this.date = date;
            this.items = new ArrayList<>();
            for (ListTemplateItem item : items) {
                this.items.add(SgvListAdapter.ListItem.sgvItem(item.clone()));
            }
            this.itemViews = new ArrayList<>(itemViews);
        }

        public List<ItemView> getItemViews() {
            return itemViews;
        }

        public List<SgvListAdapter.ListItem> getItems() {
            return items;
        }

        public boolean isEmpty() {
            return items == null || items.isEmpty();
        }

        public LocalDate getDate() {
            return date;
        }
    }

    /**
     * Holds clones of the current template's non-empty groups; it is cleared and refilled on each
     * template change and searched by updateSelectedGroup.
     */
    private final List<CalendarGroup> groups2 = new ArrayList<>();
    private final MediatorLiveData<CalendarViewModel.State2> stateLiveData2 = new MediatorLiveData<>();
    private final MutableLiveData<List<LocalDate>> datesLiveData = new MutableLiveData<>();
    /**
     * The one cell filter, keyed on the items' event type; an empty selection means no filtering.
     */
    private final CellFilter eventTypeFilter = new CellFilter("eventType", "");
    /**
     * Set after construction by CalendarViewModelInjector, so it can still be null when the trace
     * methods run.
     */
    PerformanceTraceDispatcher navigator;
    private CalendarGroup selectedGroup;
    private LocalDate selectedDate = SelectedDay.getSelectedDayOrToday().getDate();

    CalendarViewModel(Application application, DocumentRepository repository, SdkManager userSession, OfflineModeManager networkConnectivityManager, ChartReportViewModel chartReportViewModel, FavoriteStore favoriteStore, UrlLinkHandler linkHandler, Provider<AnalyticsTracker> appseeAnalyticsTracker, Provider<DurationLabels> propertiesInitializer, AppConfig recentUsageManager, Provider<EmptyStateHandler> emptyStateHandlerProvider, SessionSource sessionSource) {
        super(application, repository, userSession, networkConnectivityManager, linkHandler, appseeAnalyticsTracker, chartReportViewModel, favoriteStore, propertiesInitializer, recentUsageManager, false, emptyStateHandlerProvider, sessionSource);
        // Each emission of the inherited template LiveData rebuilds groups, items and filters
        // through applyModel.
        stateLiveData2.addSource(templateLiveData, this::onTemplateChanged);
    }

    private Calendar toCalendar(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so month value 3 becomes 2; the time-of-day fields keep
        // the current time from getInstance.
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar;
    }

    private CalendarTemplateModel getCalendarModel() {
        TemplateModel templateModel = getTemplate();
        // A template of another type, or no template, gives null, which callers treat as no
        // calendar model.
        if (templateModel == null || templateModel.getType() != TemplateType.CALENDAR) {
            return null;
        }
        return (CalendarTemplateModel) templateModel;
    }

    private void applyModel(CalendarTemplateModel model) {
        groups2.clear();
        // Groups are copied only when the model's item list is non-empty; otherwise groups2 stays
        // empty and the selected group ends up null.
        if (model != null && model.getItems() != null && !model.getItems().isEmpty()) {
            for (CalendarGroup group : model.getGroups()) {
                if (group != null && !group.isEmpty()) {
                    groups2.add(group.clone());
                }
            }
        }
        // refreshItems runs here, before setItems and createFilters, so the first state for a new
        // template is filtered with whatever event-type selection was already set.
        updateSelectedGroup();
        List<ListTemplateItem> items = new ArrayList<>();
        // The items of all kept groups are gathered here, not only the selected day's.
        for (CalendarGroup group : groups2) {
            items.addAll(group.getItems());
        }
        setItems(items);
        createFilters();
    }

    private void publishDates() {
        List<LocalDate> dates = new ArrayList<>();
        final SGVTemplateModel model = getCalendarModel();
        if (model != null) {
            // Reads the current template's groups rather than groups2, and keeps a group's date
            // only when at least one of its items survives filterItems.
            for (CalendarGroup group : (List<CalendarGroup>) model.getGroups()) {
                if (group != null && !group.isEmpty()) {
                    // Ignore groups with items that are entirely filtered out
                    if (!filterItems(group.getItems()).isEmpty()) {
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(group.getDate());
                        // group.getDate() is a millisecond timestamp, which DateTimeUtils turns
                        // into a LocalDate.
                        dates.add(DateTimeUtils.toLocalDate(group.getDate()));
                    }
                }
            }
        }
        datesLiveData.setValue(dates);
    }

    private void updateSelectedGroup() {
        selectedGroup = null;
        // The first group whose isCorrectDate accepts the selected date wins; with no match,
        // refreshItems publishes an empty state.
        for (CalendarGroup group : groups2) {
            if (group.isCorrectDate(toCalendar(selectedDate))) {
                selectedGroup = group;
                break;
            }
        }
        refreshItems();
    }

    private void onTemplateChanged(TemplateModel template) {
        applyModel((CalendarTemplateModel) template);
    }

    @Override
    protected void updateCellFilter(CellFilter filter) {
        eventTypeFilter.setSelection(filter.getSelectedValues());
    }

    @Override
    protected void refreshItems() {
        final State2 state2;
        if (selectedGroup != null) {
            final List<ItemView> itemViews = new ArrayList<>();
            final SGVTemplateModel model = getCalendarModel();
            if (model != null) {
                itemViews.addAll(model.getItemViews());
            }

            // Only the selected day's items are filtered and shown, while the item views come from
            // the whole calendar model.
            state2 = new State2(selectedDate, filterItems(selectedGroup.getItems()), itemViews);
        } else {
            state2 = new State2(selectedDate, new ArrayList<>(), new ArrayList<>());
        }
        stateLiveData2.setValue(state2);
        // The empty flag follows the filtered list, so a day whose items are all filtered out
        // counts as empty.
        setEmptyFlag(state2.isEmpty());
        // Republishing the dates here keeps the marked days in step with the current filter
        // selection.
        publishDates();
    }

    @Override
    protected ReportFilterViewModel.FilterState buildState(boolean visible) {
        // The filter is shown only when it has more than one value, a calendar model exists and
        // that model does not hide filters; a clone of the filter, not the live one, goes into the
        // state.
        boolean filterVisible = eventTypeFilter.getAllValues().size() > 1
                && getCalendarModel() != null && !getCalendarModel().getHideFilters();
        List<CellFilter> filters = new ArrayList<>();
        filters.add(eventTypeFilter.clone());
        return new ReportFilterViewModel.FilterState(filters, null, FilterMode.getDefault(), eventTypeFilter.isSelected(),
                filterVisible, filterItems(items).size(), false, getTemplate().shouldShowFavorite());
    }

    @Override
    protected void createCellFilters() {
        // The selection is copied before clear() so it can be applied again after the values are
        // rebuilt from the current items.
        ArrayList<Pair<String, String>> prevSelected = new ArrayList<>(eventTypeFilter.getSelectedValues());
        eventTypeFilter.clear();
        for (ListTemplateItem item : items) {
            eventTypeFilter.addValue(item.getEventType(), "");
        }
        eventTypeFilter.setSelection(prevSelected);
    }

    @Override
    protected List<ListTemplateItem> filterItems(List<ListTemplateItem> items) {
        if (eventTypeFilter.getSelectedValues().isEmpty()) {
            return items;
        }
        List<ListTemplateItem> filtered = new ArrayList<>();
        for (ListTemplateItem item : items) {
            String eventType = item.getEventType();
            // A null event type is compared as "", and each pair's second part is always "", so
            // with selection ("meeting","") and items typed meeting, null and call, only the
            // meeting item is kept.
            if (eventType == null) {
                eventType = "";
            }
            Pair<String, String> eventTypePair = new Pair<>(eventType, "");
            if (eventTypeFilter.getSelectedValues().contains(eventTypePair)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    public LiveData<List<LocalDate>> getDates() {
        return datesLiveData;
    }

    public LiveData<CalendarViewModel.State2> getState() {
        return stateLiveData2;
    }

    public void loadItems(String tableName, List<ParamValue<?>> params, String filter, String uri) {
        // After loadDocument with the flag true, a non-empty URI triggers a network reload, while
        // a null or empty one falls back to the repository cache.
        super.loadDocument(tableName, params, filter, uri, true);
        if (!TextUtils.isEmpty(uri)) {
            reloadDocument();
        } else {
            loadFromCache();
        }
    }

    void setSelectedDate(LocalDate selectedDate) {
        // Only a change of year, month or day moves the selection and republishes the state;
        // passing the same date again does nothing.
        if (this.selectedDate.getYear() != selectedDate.getYear() || this.selectedDate.getMonth() != selectedDate.getMonth()
                || this.selectedDate.getDayOfMonth() != selectedDate.getDayOfMonth()) {
            this.selectedDate = selectedDate;
            updateSelectedGroup();
        }
    }

    void navigateToCalendar() {
        if(navigator != null){
            // Starts a load-calendar trace for the document's name and id; navigateBack completes
            // the same trace event.
            navigator.recordTraceBundle(TraceEventFactory.INSTANCE.createLoadCalendar( getDocumentName(), documentId));
        }
    }

    void navigateBack() {
        if(navigator != null){
            navigator.completeTrace(TraceEvent.LoadCalendar.INSTANCE);
        }
    }

    @Override
    protected void clearCellFilters() {
        eventTypeFilter.clearSelection();
    }

    /**
     * Shows the document the repository already holds for the current id, params and context,
     * without a request; nothing happens when it holds none.
     */
    private void loadFromCache() {
        if (TextUtils.isEmpty(documentId2)) {
            return;
        }
        // The key gets its own copy of the params list.
        List<ParamValue<?>> cacheParams = params != null ? new ArrayList<>(params) : null;
        FullDocumentNetworkModel cached = documentRepository.getDocumentByKey(
                new DocumentKey(documentId2, cacheParams, documentContext));
        if (cached != null) {
            setTemplate(cached.getTemplate());
        }
    }

    @Override
    protected Unit onFailure(String errorMsg) {
        // On a failed request the cached document, if there is one, is shown before the inherited
        // failure handling runs.
        loadFromCache();
        return super.onFailure(errorMsg);
    }
}
