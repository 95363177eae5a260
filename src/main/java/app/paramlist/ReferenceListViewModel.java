package app.paramlist;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.content.ParamListService;
import app.livedata.BooleanState;
import app.livedata.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * View model that displays a list of parameter values that are searchable and selectable.
 */
public class ReferenceListViewModel extends ViewModel implements Observable, ParamListAdapter.SelectionListener {

    private String message;
    private boolean hasMessage;

    // query hint to use in searching
    private String paramValueHint;
    private ListParamValue paramListValue;
    // document ID/list ID
    private String documentId;
    private String listId;
    private String query;
    // cell filter to manage search selections in
    private CellFilter cellFilter;

    // loaded items with their selection state, sorted and delivered as SelectedParamListItem
    private final List<SelectedParamListItem> selectedItems = new ArrayList<>();

    private final RowCounter statusHolder;

    // selected items keyed by id
    private final Map<String, ParamListItem> selectedMap = new HashMap<>();

    // the parameter field  used to create the list, if any
    private ParamFieldModel paramField;

    // disposable load item request to the backend
    private Disposable loadSubscription;

    // the search parameter of the filter operator
    private String searchParameter;

    // the parameter values used to create the list, if any
    private List<ParamValue<?>> paramValues;
    private final ParamListService paramsRepository;

    // loaded items and load errors
    private final MutableLiveData<List<SelectedParamListItem>> selectedItemsLiveData = new MutableLiveData<>();
    private final SingleLiveEvent<Throwable> errorLiveData = new SingleLiveEvent<>();
    private final BooleanState hasSelection;
    private final BooleanState selectAllState;
    private final BooleanState loadingState;

    // total count from the last load request
    private int totalCount = -1;
    // loaded items total
    private int loadedCount = 0;

    // single select lists only allow one choice
    private final boolean singleSelect = true;
    private ParamListItem lastSingleItem;
    private final SingleLiveEvent<ParamListItem> itemSelectEvents;
    private final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();

    private final MutableLiveData<CellFilter> filterLiveData = new MutableLiveData<>();

    // error in the request
    private void onError(Throwable throwable) {
        errorLiveData.postValue(throwable);
        loadingState.postValue(false);
        setMessage(null);
    }

    private final static Comparator<ParamListItem> sOrdinalComparator = (o1, o2) -> Integer.compare(o1.getOrdinal(), o2.getOrdinal());

    // issue a load parameter list item request
    private void loadItems() {
        // For example, totalCount 50 and loadedCount 50 issue no request. totalCount -1 always
        // allows one.
        if (totalCount > -1 && loadedCount >= totalCount) {
            // we've already loaded all data
            return;
        } else {
            // The loading indicator is shown only for the first page.
            if (loadedCount == 0) {
                loadingState.postValue(true);
            }

            // This local listId is the id of the param value's first item, which differs from the
            // field this.listId. Both are sent with the request.
            String listId = getFirstItemId();

            // loadedCount is the request offset. The subscription is kept so that setQuery can
            // dispose a pending request.
            loadSubscription = paramsRepository.getParamListPaged(this.listId, documentId, paramValues, paramValueHint, searchParameter,
                    query, loadedCount, listId)
                    .subscribe(
                        this::onItemsReceived,
                        this::onError
                    );
        }
    }

    private void onItemsReceived(ParamList paramList) {
        loadingState.postValue(false);
        if (paramList != null) {

            // The inaccessible count accumulates across pages.
            statusHolder.increment(paramList.getInaccessibleCount());
            // set selection properties on the param list and convert them to SelectedParamListItem objects
            List<SelectedParamListItem> selectedParamListItems = new ArrayList<>();
            // A row counts as selected when an item with the same id is in selectedMap.
            for (ParamListItem item : paramList.getItems()) {
                boolean selected = false;
                Collection<ParamListItem> values = selectedMap.values();
                for (ParamListItem selectedItem : values) {
                    if (item.getId().equals(selectedItem.getId())) {
                        selected = true;
                        break;
                    }
                }
                selectedParamListItems.add(new SelectedParamListItem(item, selected));
            }
            // sort the items coming from the server in the same way the adapter does
            sortItems(selectedParamListItems);
            // The first page replaces the rows; later pages append to them.
            if (loadedCount == 0) {
                selectedItems.clear();
            }
            selectedItems.addAll(selectedParamListItems);
            postItems(selectedItems);

            totalCount = paramList.getTotalCount();
            // The next offset is the server's count sent and is not incremented locally.
            loadedCount = paramList.getCountSent();

            setMessage(paramList.getMessage());
        } else {
            setMessage(null);
            // A null page resets the total to unknown, so the next refresh tries again from the
            // same offset.
            totalCount = -1;
        }
    }

    // add or remove the param list item in the selectedMap, then re-set the selectedItems list
    // with the proper selection value and refresh the list
    private void updateItemSelection(ParamListItem item, boolean selected) {
        if (selected) {
            selectedMap.put(item.getId(), item);
        } else {
            selectedMap.remove(item.getId());
        }

        for (int i = 0; i < selectedItems.size(); i++) {
            SelectedParamListItem s = selectedItems.get(i);

            // A selected row with an empty id is remembered as lastSingleItem.
            if (TextUtils.isEmpty(s.getId()) && s.isSelected()) {
                lastSingleItem = s;
            }

            if (s.getId().equals(item.getId())) {
                // The row is replaced with a new wrapper rather than changed in place.
                selectedItems.set(i, new SelectedParamListItem(item, selected));
            }
        }
        updateHasSelection(selected);
        applySelectionToFilter();
    }

    // post the given list of items to the selectedItemsLiveData field. If the list is null, the items of the
    // param value are posted, else the items of the param field's list, else null.
    private void postItems(List<SelectedParamListItem> selectedParamListItems) {
        if (selectedParamListItems != null) {
            selectedItemsLiveData.postValue(selectedParamListItems);
        } else {
            if (paramListValue != null && !paramListValue.getValue().isEmpty()) {
                List<SelectedParamListItem> postValue = toSelectedItems(paramListValue.getValue());
                selectedItemsLiveData.postValue(postValue);
            } else if (paramField != null && paramField.hasList()) {
                List<SelectedParamListItem> postValue = toSelectedItems(paramField.getParamList().getItems());
                selectedItemsLiveData.postValue(postValue);
            } else {
                selectedItemsLiveData.postValue(null);
            }
        }
    }

    // sort ParamList items by their ordinal
    private void sortItems(List<? extends ParamListItem> items) {
        // Collections.sort is stable, so items with equal ordinals keep the server's order.
        Collections.sort(items, sOrdinalComparator);
    }

    // add the items from selectedMap to the cell filter
    private void applySelectionToFilter() {
        if (cellFilter != null) {
            // The filter is rebuilt from selectedMap every time, so values that were deselected
            // drop out.
            cellFilter.clear();
            for (Map.Entry<String, ParamListItem> entry : selectedMap.entrySet()) {
                ParamListItem paramListItem = entry.getValue();

                cellFilter.selectReferenceValue(new Pair<>(
                    paramListItem.getTitle() == null ? "" : paramListItem.getTitle(), paramListItem.getParamId()
                ));
            }
        }
        notifyFilterChanged();
    }

    // post the canonical filter for listeners to pick up
    private void notifyFilterChanged() {
        filterLiveData.postValue(cellFilter);
    }

    // update the hasSelection BooleanState - if one or more items have been selected or deselected
    private void updateHasSelection(boolean selected) {
        // With an empty map this follows the argument: deselecting the last item gives false.
        hasSelection.setValue(!selectedMap.isEmpty() || selected);
    }

    // wrap the given items as unselected SelectedParamListItems, sorted
    private List<SelectedParamListItem> toSelectedItems(List<ParamListItem> paramListItems) {
        // A null list gives an empty list, never null.
        if (paramListItems == null) {
            return new ArrayList<>();
        } else {
            List<SelectedParamListItem> selectedParamListItems = new ArrayList<>();
            for (ParamListItem item : paramListItems) {
                selectedParamListItems.add(new SelectedParamListItem(item, false));
            }
            sortItems(selectedParamListItems);
            return selectedParamListItems;
        }
    }

    // get the ID of the first item of the param value, if any
    private String getFirstItemId() {
        String listId = null;
        ParamValue<?> paramListValue = this.paramListValue;
        if (paramListValue != null) {
            List<ParamListItem> items = (List<ParamListItem>) paramListValue.getValue();

            if (items != null && !items.isEmpty()) {
                ParamListItem e = items.get(0);
                if (e != null) {
                    listId = e.getId();
                }
            }
        }
        return listId;
    }

    // restore the selected parameter values from the current param value field. This re-creates the selectedMap
    private void restoreSelection(ListParamValue paramListValue) {
        if (paramListValue == null) {
            return;
        }
        for (ParamListItem item : paramListValue.getValue()) {
            selectedMap.put(item.getId(), item);
        }
    }

    boolean isQueryChanged(String newQuery) {
        // TextUtils.equals treats two nulls as equal, so a null query replaced by null is
        // unchanged.
        return !TextUtils.equals(query, newQuery);
    }

    void refresh() {
        loadItems();
    }

    void setQuery(String newQuery) {
        // The query is reset and reloaded even when unchanged. Disposing the pending request keeps
        // a late page from the old query from being appended.
        this.query = newQuery;
        selectedItems.clear();
        totalCount = -1;
        loadedCount = 0;
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        refresh();
    }

    public void setCellFilter(CellFilter cellFilter) {
        this.cellFilter = cellFilter;
        notifyFilterChanged();
        // A newly set filter always counts as having a selection, which enables apply.
        updateHasSelection(true);
    }

    public void setIds(String documentId, String listId) {
        this.documentId = documentId;
        this.listId = listId;
    }

    public void setMessage(String message) {
        this.message = message;
        setHasMessage(!TextUtils.isEmpty(message));
        // binding id of the message property
        propertyRegistry.notifyChange(this, 110);
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        // binding id of the hasMessage property
        propertyRegistry.notifyChange(this, 111);
    }

    public void setSearchParameter(String searchParameter) {
        this.searchParameter = searchParameter;
    }

    public void selectItem(SelectedParamListItem selectedParamListItem) {
        selectedParamListItem.setSelected(true);
    }

    /**
     * This neither posts the rows nor updates hasSelection; callers do both.
     */
    public void clearSelection() {
        if (cellFilter != null) {
            cellFilter.clear();
        }
        selectedMap.clear();
        for (int i = 0; i < selectedItems.size(); i++) {
            SelectedParamListItem s = selectedItems.get(i);
            if (s.isSelected()) {
                selectedItems.set(i, new SelectedParamListItem(s, false));
            }
        }
    }

    // Observable implementation
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.add(callback);
    }

    @Override
    public void onItemSelected(ParamListItem item, boolean selected) {
        // The item is applied first. For a NONE item, clearSelection wipes that change, so the
        // item is applied again and becomes lastSingleItem.
        updateItemSelection(item, selected);

        // a "None" item was selected: deselect everything that was previously selected
        if (item.getType() == ParamListItem.Type.NONE) {
            clearSelection();
            updateItemSelection(item, selected);
            lastSingleItem = item;
        } else {

            // another item was selected: deselect the last single item, if any
            if (lastSingleItem != null) {
                updateItemSelection(lastSingleItem, false);
            }
        }

        postItems(selectedItems);
        updateHasSelection(selected);

        if (selectedMap.isEmpty()) {
            // Once nothing is selected, select-all turns back on.
            selectAllState.postValue(true);
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelectedAll, boolean isReferenceList) {
        if (isSelectedAll) {
            clearSelection();
            postItems(selectedItems);
        }
        selectAllState.setValue(isSelectedAll);
        // A reference list keeps apply enabled even when select-all is off.
        updateHasSelection(isSelectedAll || isReferenceList);
    }

    LiveData<CellFilter> getFilterLiveData() {
        return filterLiveData;
    }

    SingleLiveEvent<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public RowCounter getStatusHolder() {
        return statusHolder;
    }

    public ReferenceListViewModel(ParamListService paramsRepository, RowCounter statusHolder) {
        this.itemSelectEvents = new SingleLiveEvent<>();
        this.hasSelection = new BooleanState();
        this.selectAllState = new BooleanState();
        this.loadingState = new BooleanState();
        this.paramsRepository = paramsRepository;
        this.statusHolder = statusHolder;

    }

    BooleanState getSelectAllLiveData() {
            return selectAllState;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    BooleanState getHasSelectionLiveData() {
        return hasSelection;
    }

    public List<SelectedParamListItem> getSelectedItems() {
        return selectedItems;
    }

    public LiveData<List<SelectedParamListItem>> getSelectedItemsLiveData() {
        return selectedItemsLiveData;
    }

    String getQuery() {
        return query;
    }

    List<ParamListItem> getSelectedItemList() {
        // Returns a copy, so callers cannot change selectedMap through it.
        List<ParamListItem> selectedItemList = new ArrayList<>(selectedMap.values());
        return selectedItemList;
    }

    // initialize this view model with the given parameters. If there was a prior selection value, it is restored
    // into the selectedMap.
    public void initialize(String listId, String documentId, String searchParameter, ListParamValue paramListValue,
                           List<ParamValue<?>> paramValues, String paramValueHint, String query, ParamFieldModel paramField) {
        this.listId = listId;
        this.documentId = documentId;
        setSearchParameter(searchParameter);
        this.paramListValue = paramListValue;
        this.paramValues = paramValues;
        this.paramValueHint = paramValueHint;
        this.query = query;
        this.paramField = paramField;
        // The order matters: clear, post the param value's rows (or the field's list) as
        // unselected, then restore the map from the param value.
        this.selectedItems.clear();
        selectedMap.clear();

        // postItems(null) posts the contents of the param value or the param field's list
        postItems(null);
        restoreSelection(paramListValue);
        updateHasSelection(true);
    }

    boolean hasNoValues() {
        if (paramListValue != null) {
            return paramListValue.isEmpty();
        }
        return false;
    }

    @Override
    protected void onCleared() {
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        super.onCleared();
    }
}
