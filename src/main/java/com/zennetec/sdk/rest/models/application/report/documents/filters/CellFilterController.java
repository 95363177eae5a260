/*
 * Builds one filter per text column from a list's items and applies the user's selections to those
 * items on the device; it also stores the filters, sort orders and categories the server sent.
 * createCellFilters runs first and rebuilds the cellFilters map. updateCellFilter and
 * clearFilterSelection then change the selections, and filter reads them to pick items.
 * cellFilterType decides whether an item has to match every selected filter or just one. The
 * server lists are only stored and handed back.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Filters the items of a list on the device: one filter per text cell, offering the texts the
 * items hold; or, when the server sends filters, those.
 *
 * @param <I> the item type
 */
public class CellFilterController<I extends ListTemplateItem> {

    private final Context context;
    /**
     * Keyed by cell id, in the order the columns are first met, which is also each filter's
     * ordinal.
     */
    private final Map<String, CellFilter> cellFilters = new LinkedHashMap<>();
    private final List<CellFilter> serverFilters = new ArrayList<>();
    private final List<Category> serverCategories = new ArrayList<>();
    private FilterMode cellFilterType = FilterMode.getDefault();
    private boolean accessControlItem;

    public CellFilterController(Context context) {
        this.context = context;
    }

    /**
     * Builds the filters from the items' text cells. Selections of filters that stay are kept.
     */
    public void createCellFilters(List<I> items) {
        // A snapshot is taken before clearing so that columns still present keep their selections;
        // columns that disappear lose them.
        Map<String, CellFilter> previous = new LinkedHashMap<>(cellFilters);
        cellFilters.clear();
        accessControlItem = false;
        if (items == null) {
            return;
        }
        for (I item : items) {
            if (item == null) {
                continue;
            }
            if (item.isRestrictedAccess()) {
                accessControlItem = true;
            }
            for (Cell cell : item.getCells()) {
                if (!(cell instanceof TextValueCell) || cell.getId() == null) {
                    continue;
                }
                CellFilter filter = cellFilters.get(cell.getId());
                if (filter == null) {
                    filter = new CellFilter(cell.getId(), cell.getTitle());
                    // Ordinals count from 0 in first-seen order: the first column met gets 0, the
                    // next new one gets 1.
                    filter.setOrdinal(cellFilters.size());
                    CellFilter old = previous.get(cell.getId());
                    if (old != null) {
                        filter.setSelection(old.getSelectedValues());
                    }
                    cellFilters.put(cell.getId(), filter);
                }
                // addValue skips duplicates, so ten items with the same text in a column give that
                // filter one value.
                filter.addValue(((TextValueCell) cell).getText(context).toString());
            }
        }
    }

    public void createServerFilters(List<? extends CellFilter> filters, List<? extends CellFilter> sortings, List<Category> categories) {
        // Each call replaces all stored server filters and categories; the sortings go into the
        // same list, after the filters.
        serverFilters.clear();
        serverCategories.clear();
        if (filters != null) {
            serverFilters.addAll(filters);
        }
        if (sortings != null) {
            serverFilters.addAll(sortings);
        }
        if (categories != null) {
            serverCategories.addAll(categories);
        }
    }

    /**
     * Puts the filter's selection on the filter with the same id.
     */
    public void updateCellFilter(CellFilter cellFilter) {
        if (cellFilter == null) {
            return;
        }
        // Only an existing filter with the same id takes the selection. setSelection copies the
        // values, so later changes to the given filter's list do not reach this one.
        CellFilter existing = cellFilters.get(cellFilter.getId());
        if (existing != null) {
            existing.setSelection(cellFilter.getSelectedValues());
        }
    }

    public void setCellFilterType(FilterMode filterMode) {
        this.cellFilterType = filterMode != null ? filterMode : FilterMode.getDefault();
    }

    public FilterMode getCellFilterType() {
        return cellFilterType;
    }

    public void clearFilterSelection() {
        for (CellFilter filter : cellFilters.values()) {
            filter.clearSelection();
        }
    }

    public boolean isActive() {
        for (CellFilter filter : cellFilters.values()) {
            if (filter.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether some item is hidden from the user by access control.
     */
    public boolean hasAccessControlItem() {
        return accessControlItem;
    }

    /**
     * The server's filters when they are in use, else the cell filters.
     */
    public List<CellFilter> getCellFiltersList(boolean serverFiltersActive) {
        // Returns a new list on each call, but the filters in it are the controller's own, so
        // changing one changes the controller's state.
        return serverFiltersActive ? new ArrayList<>(serverFilters) : new ArrayList<>(cellFilters.values());
    }

    public List<Category> getServerFilterCategoryList() {
        return new ArrayList<>(serverCategories);
    }

    /**
     * The items matching the selections: all of them (intersection) or any (union). Filters
     * without a selection are left out.
     */
    public List<I> filter(List<I> items) {
        List<CellFilter> active = new ArrayList<>();
        for (CellFilter filter : cellFilters.values()) {
            if (filter.isSelected()) {
                active.add(filter);
            }
        }
        if (items == null || active.isEmpty()) {
            return items;
        }
        List<I> result = new ArrayList<>();
        for (I item : items) {
            if (item != null && matches(item, active)) {
                result.add(item);
            }
        }
        return result;
    }

    private boolean matches(I item, List<CellFilter> active) {
        boolean union = cellFilterType == FilterMode.UNION;
        for (CellFilter filter : active) {
            boolean match = false;
            for (Cell cell : item.getCells()) {
                // A selection matches only when the cell's text equals a selected text exactly.
                if (cell instanceof TextValueCell && filter.getId().equals(cell.getId())
                        && filter.isValueSelected(((TextValueCell) cell).getText(context).toString())) {
                    match = true;
                    break;
                }
            }
            // Example: active filters A then B, and an item that matches only A. In union mode
            // this returns true at A; in intersection mode the item passes A and returns false at
            // B.
            if (union && match) {
                return true;
            }
            if (!union && !match) {
                return false;
            }
        }
        // Reached only when no filter decided early: every filter matched in intersection mode, or
        // none matched in union mode.
        return !union;
    }
}
