/*
 * Holds a report's filters and categories keyed by id and republishes sorted lists to its
 * observers after each change. loadFilters files each plain filter under its id and merges the
 * ItemSorting filters into one entry stored under the empty id. updateSelection and
 * clearSelections change selections in place. Each of these methods ends in publishState, which
 * pushes one freshly sorted list to both filter LiveData outputs, the categories in ordinal order,
 * and whether there is more than one category. loadFilters adds to the maps without clearing them,
 * while resetFilters clears them first.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.livedata.BooleanState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterViewModel extends ViewModel {
    /**
     * Ids are unique keys, so a later filter with the same id replaces an earlier one.
     */
    private final Map<String, CellFilter> filtersById = new HashMap<>();
    private final Map<String, FiltersModel> modelsById = new HashMap<>();
    private final Map<String, Category> categoriesById = new HashMap<>();
    private final MediatorLiveData<List<CellFilter>> allFilters = new MediatorLiveData<>();
    /**
     * Receives the same list instance as allFilters on each publish.
     */
    private final MediatorLiveData<List<CellFilter>> visibleFilters = new MediatorLiveData<>();
    private final MediatorLiveData<List<Category>> categories = new MediatorLiveData<>();
    private final BooleanState hasCategoriesEvent = new BooleanState();
    private final BooleanState progressEvents = new BooleanState();
    private FilterMode mode = FilterMode.getDefault();

    /**
     * Flag the fragment sets before a sorting pick and reads when the next filter list arrives, to
     * decide whether to move accessibility focus.
     */
    private final BooleanState loadingState = new BooleanState();;

    /**
     * Uses plain String.compareTo, so order goes by UTF-16 code unit and case matters. For
     * example, "Region" sorts before "date" because 'R' is 82 and 'd' is 100.
     */
    private static int compareByTitle(
            CellFilter o1,
            CellFilter o2) {
        String title1 = o1.getTitle();
        String title2 = o2.getTitle();
        return title1.compareTo(title2);
    }

    /**
     * Clears each stored filter's selection in place. The put writes the same object back under
     * its own id, so the map keys do not change. The true event lets the fragment refresh its
     * adapter.
     */
    public void clearSelections() {
        List<CellFilter> filters = getSortedFilters();
        for (CellFilter filter : filters) {
            filter.clearSelection();
            filtersById.put(filter.getId(), filter);
        }

        progressEvents.postValue(true);
        publishState();
    }

    public void setMode(FilterMode mode) {
        this.mode = mode;
    }

    void setLoading(boolean isLoading) {
        loadingState.setValue(isLoading);
    }

    /**
     * Clears all three maps before loading, so filters missing from the new list disappear. A bare
     * loadFilters call only adds and overwrites.
     */
    void resetFilters(List<? extends CellFilter> filters, List<Category> categories,
                      FilterMode mode) {
        filtersById.clear();
        modelsById.clear();
        categoriesById.clear();
        loadFilters(filters, categories, mode);
    }

    /**
     * Runs only after extractSorting found sorting values, so the input held at least one
     * ItemSorting and is not empty. If the first input element already has the empty id, that
     * element is kept under the empty key instead of the merged sort; otherwise the merged sort
     * takes that key.
     */
    private void addSortingFilter(List<? extends CellFilter> filters, ItemSorting sort) {
        if (!sort.getSortingAllValues().isEmpty()) {
            String filterId = filters.get(0) == null ? "" : filters.get(0).getId();
            if (filters.get(0) != null && filterId.equals("")) {
                filtersById.put(filterId, filters.get(0));
            } else {
                filtersById.put("", sort);
            }
        }
    }

    /**
     * filterId must already be a key in filtersById. The method publishes even when the new
     * selection equals the old one.
     */
    public void updateSelection(String filterId, List<Pair<String, String>> selectedValue) {
        CellFilter filter = filtersById.get(filterId);
        filter.setSelection(selectedValue);
        publishState();
    }

    /**
     * The comparator is chosen from the whole list: ordinal order if any element is grouped or
     * sorting, title order otherwise.
     */
    private void sortFilters(List<CellFilter> filters) {
        if (isGroupedList(filters)) {
            Collections.sort(filters, (o1, o2) -> compareFiltersByOrdinal(o1, o2));
        } else {
            Collections.sort(filters, (o1, o2) -> compareByTitle(o1, o2));
        }
    }

    /**
     * Returns a new list on each call. An empty map skips sorting.
     */
    public List<CellFilter> getSortedFilters() {
        List<CellFilter> sortedFilters = new ArrayList<>(filtersById.values());
        if (sortedFilters.size() > 0) {
            sortFilters(sortedFilters);
        }

        return sortedFilters;
    }

    public LiveData<List<CellFilter>> getAllFilters() {
        return allFilters;
    }

    boolean isLoading() {
        return loadingState.isTrue();
    }

    /**
     * Subtraction gives a negative, zero or positive result as the first ordinal is lower, equal
     * or higher. For example, ordinals 2 and 5 give -3, so the ordinal-2 entry sorts first.
     */
    private static int compareCategoriesByOrdinal(
            Category o1,
            Category o2) {
        int ordinal1 = o1.getOrdinal();
        int ordinal2 = o2.getOrdinal();
        return ordinal1 - ordinal2;
    }

    private static int compareFiltersByOrdinal(
            CellFilter o1,
            CellFilter o2) {
        int ordinal1 = o1.getOrdinal();
        int ordinal2 = o2.getOrdinal();
        return ordinal1 - ordinal2;
    }

    /**
     * Sorts on each call from the map's values, so the HashMap's iteration order never reaches
     * observers.
     */
    List<Category> getSortedCategories() {
        ArrayList<Category> sortedCategories = new ArrayList<>(categoriesById.values());
        Collections.sort(sortedCategories, ((o1, o2) -> compareCategoriesByOrdinal(o1, o2)));

        return sortedCategories;
    }

    LiveData<List<Category>> getCategoriesLiveData() {
        return categories;
    }

    public LiveData<List<CellFilter>> getVisibleFilters() {
        return visibleFilters;
    }

    BooleanState getProgressEvents() {
        return progressEvents;
    }

    BooleanState getHasCategoriesEvent() {
        return hasCategoriesEvent;
    }

    /**
     * A single FiltersModel or ItemSorting anywhere in the list switches the whole list to ordinal
     * order. When addSortingFilter stores the merged sort, that ItemSorting alone is enough.
     */
    private boolean isGroupedList(List<CellFilter> filters) {
        for (CellFilter filter : filters) {
            if (filter instanceof FiltersModel || filter instanceof ItemSorting) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the mode, files the filters, then adds the categories by id. Nothing is removed, so
     * calling it twice merges the two loads. It posts false on progressEvents so the fragment does
     * not refresh its adapter, then publishes.
     */
    public void loadFilters(List<? extends CellFilter> filters,
                            List<Category> categories, FilterMode mode) {
        this.mode = mode;
        ItemSorting sort = extractSorting(filters);
        if (sort != null) {
            addSortingFilter(filters, sort);
        }

        for (Category category : categories) {
            categoriesById.put(category.getId(), category);
        }

        progressEvents.postValue(false);
        publishState();
    }

    /**
     * setValue on the MediatorLiveData outputs must run on the main thread, so every caller of
     * publishState must be on it. hasCategoriesEvent is true only for two or more categories; one
     * category gives false.
     */
    private void publishState() {
        List<CellFilter> sortedFilters = getSortedFilters();
        allFilters.setValue(sortedFilters);

        visibleFilters.setValue(sortedFilters);
        categories.setValue(getSortedCategories());
        hasCategoriesEvent.postValue(categoriesById.size() > 1);
    }

    /**
     * Each non-sorting filter goes straight into filtersById as a side effect. The sorting values
     * of all ItemSorting entries are appended to one new ItemSorting, and setSelection is called
     * with each entry's selection in list order. Returns null when no sorting values were
     * gathered, including when the list has no ItemSorting.
     */
    private ItemSorting extractSorting(List<? extends CellFilter> filters) {
        ItemSorting sort = new ItemSorting();
        for (CellFilter filter : filters) {
            if (filter instanceof ItemSorting) {
                sort.addSortingValue(((ItemSorting) filter).getSortingAllValues());
                sort.setSelection(filter.getSelectedValues());
            } else {
                filtersById.put(filter.getId(), filter);
            }
        }

        if (sort.getSortingAllValues().isEmpty()) {
            return null;
        } else {
            return sort;
        }
    }
}
