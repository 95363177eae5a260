/*
 * Holds the state of a paged, server-filtered list search and the user's picks within it.
 * initSearch seeds the request context and restores prior picks. onSearchTextChanged and loadPage
 * request pages from ParamListService, and onPageLoaded merges each page into displayItems,
 * marking rows whose id is among selectedItems. Row clicks arrive through the SelectionListener
 * methods, which update selectedItems and displayItems, and the results are published as LiveData
 * for the fragment. The message text and its visibility reach data binding through the Observable
 * registry.
 */
package app.paramlist;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import app.content.ParamListService;
import app.livedata.BooleanState;
import app.livedata.SingleLiveEvent;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParamSearchViewModel
        extends ViewModel
        implements Observable, ParamListAdapter.SelectionListener
{

    private final ParamListService repository;
    /**
     * One-shot error for the fragment's snackbar.
     */
    private final SingleLiveEvent<Throwable> errorEvents;
    /**
     * Posted only for a single-select pick; the fragment may submit on it.
     */
    private final SingleLiveEvent<ParamListItem> itemToggledEvents;
    /**
     * Drives the done button: false after initSearch, true after any selection change.
     */
    private final BooleanState selectionChanged;
    /**
     * True while the first page of a query loads; set false on any result or failure.
     */
    private final BooleanState loadingEvents;

    private final RowCounter resultsState;

    /**
     * Picked items across all pages; restoreSelected replaces the whole set, so the field is not
     * final.
     */
    private Set<ParamListItem> selectedItems;

    /**
     * Rows accumulated across pages for the current query; this same list object is what gets
     * posted to displayItemsLiveData.
     */
    private List<SelectedParamListItem> displayItems;
    private final MutableLiveData<List<SelectedParamListItem>> displayItemsLiveData;

    private Disposable loadDisposable;

    private String listId;
    private String searchParamName;
    private ListParamValue listValue;
    private List<ParamValue<?>> paramValues;
    private String destinationActionId;
    private String requestContext;
    private String searchText;
    /**
     * -1 means the total is not known yet, so paging continues; otherwise it holds the server's
     * total for the query.
     */
    private int totalCount;
    /**
     * Offset for the next page request, taken from the server's countSent.
     */
    private int countSent;
    private String message;
    private boolean multiselect;
    private boolean showMessage;
    private final PropertyChangeRegistry propertyRegistry;
    private ParamFieldModel paramField;


    public ParamSearchViewModel(ParamListService repo, RowCounter resultsState)
    {
        selectedItems = new HashSet<>();
        displayItems = new ArrayList<>();
        displayItemsLiveData = new MutableLiveData<>();
        errorEvents = new SingleLiveEvent<>();
        totalCount = -1;
        countSent = 0;
        propertyRegistry = new PropertyChangeRegistry();
        itemToggledEvents = new SingleLiveEvent<>();
        selectionChanged = new BooleanState();
        loadingEvents = new BooleanState();

        repository = repo;

        this.resultsState = resultsState;
    }

    private void onLoadFailed(Throwable error)
    {
        errorEvents.postValue(error);
        loadingEvents.postValue(false);
        // Clears any message so a stale one does not remain after the error.
        setMessage(null);
    }

    private static int compareByOrdinal(ParamListItem o1, ParamListItem o2)
    {
        // Integer.compare orders by ascending ordinal, without the overflow a subtraction could
        // hit.
        return Integer.compare(o1.getOrdinal(), o2.getOrdinal());
    }

    private void requestPage()
    {
        // Stops once the known total is reached, for example totalCount 120 with countSent 120;
        // with totalCount -1 it always requests.
        if (totalCount > -1 && countSent >= totalCount)
        {
            return;
        }

        // Only the first page of a query shows the loading state.
        if (countSent == 0)
        {
            loadingEvents.postValue(true);
        }

        // The id sent is the first item of the saved value from initSearch, not the current pick.
        String firstSelectedId = firstSelectedId();

        // Disposing the previous call keeps a late result from an older request from being merged.
        if (loadDisposable != null)
        {
            loadDisposable.dispose();
        }

        loadDisposable = repository
                                .getParamListFiltered(listId,
                                                      destinationActionId,
                                                      paramValues,
                                                      requestContext,
                                                      searchParamName,
                                                      searchText,
                                                      countSent,
                                                      firstSelectedId)
                                .subscribe(this::onPageLoaded, this::onLoadFailed);
    }

    private void onPageLoaded(ParamList page)
    {
        loadingEvents.postValue(false);

        if (page != null)
        {
            // The page's inaccessible count is added to resultsState, whose count the fragment
            // shows as an alert.
            resultsState.increment(page.getInaccessibleCount());

            List<SelectedParamListItem> displayList = new ArrayList<>();
            boolean isSelected;
            for (ParamListItem item : page.getItems())
            {
                isSelected = false;
                // Picks are matched by id, so a row on a new page shows as picked when an item
                // with the same id was picked earlier.
                for (ParamListItem selectedItem : selectedItems)
                {
                    if (item.getId().equals(selectedItem.getId()))
                    {
                        isSelected = true;
                        break;
                    }
                }

                displayList.add(new SelectedParamListItem(item, isSelected));
            }

            // Sorting covers this page only; pages are appended in arrival order, so ordinals
            // ascend within each page.
            sortItems(displayList);

            // countSent still holds this request's offset here, so 0 means a first page, which
            // replaces the rows; it is overwritten below.
            if (countSent == 0)
            {
                displayItems.clear();
            }

            displayItems.addAll(displayList);

            updateDisplayItems(displayItems);

            // The next requestPage continues from the server's countSent and stops at its
            // totalCount.
            totalCount = page.getTotalCount();
            countSent = page.getCountSent();

            setMessage(page.getMessage());
        }
        else
        {
            setMessage(null);
            // A null page clears the message and makes the total unknown, so paging may try again
            // at the same offset.
            totalCount = -1;
        }
    }

    /**
     * Removal goes by id: it looks up the stored entry with the same id and removes that entry.
     */
    private void updateItemSelection(ParamListItem item, boolean isSelected)
    {
        if (isSelected)
        {
            selectedItems.add(item);
        }
        else
        {
            ParamListItem selected = findSelected(item.getId());

            if (selected != null)
            {
                selectedItems.remove(selected);
            }
        }

        // update display list
        for (int i = 0; i < displayItems.size(); i++)
        {
            // Every display row with this id is replaced by a new item carrying the new state.
            if (displayItems.get(i).getId().equals(item.getId()))
            {
                displayItems.set(i, new SelectedParamListItem(item, isSelected));
            }
        }

        notifySelectionChanged();
    }

    /**
     * A non-null list is posted as it is. With null, which initSearch passes, the rows come from
     * the saved value if it has items, else from the field's inline list shown unpicked, else
     * null. For example, a saved value [A, B] has already been restored into selectedItems as {A,
     * B}, so both rows show as picked and become displayItems.
     */
    private void updateDisplayItems(List<SelectedParamListItem> newData)
    {
        if (newData != null)
        {
            displayItemsLiveData.postValue(newData);
        }
        else
        {
            if (listValue != null && listValue.getValue() != null && !listValue.getValue().isEmpty())
            {
                List<SelectedParamListItem> initSelected = toSelectedItems(listValue.getValue(), !selectedItems.isEmpty());
                displayItemsLiveData.postValue(initSelected);

                if (!selectedItems.isEmpty())
                {
                    displayItems = initSelected;
                }
            }
            else if (paramField != null && paramField.hasList())
            {
                List<SelectedParamListItem> initUnselected = toSelectedItems(paramField.getParamList().getItems(), false);
                displayItemsLiveData.postValue(initUnselected);
            }
            else
            {
                displayItemsLiveData.postValue(null);
            }
        }
    }

    private void sortItems(List<? extends ParamListItem> items)
    {
        Collections.sort(items, ParamSearchViewModel::compareByOrdinal);
    }

    /**
     * Unmarks every display row; it runs before a single-select pick, so only the new item stays
     * picked.
     */
    private void clearSelection()
    {
        selectedItems.clear();

        for (int i = 0; i < displayItems.size(); i++)
        {
            SelectedParamListItem item = displayItems.get(i);
            if (item.isSelected())
            {
                displayItems.set(i, new SelectedParamListItem(item, false));
            }
        }

        notifySelectionChanged();
    }

    private void notifySelectionChanged()
    {
        selectionChanged.postValue(true);
    }

    private List<SelectedParamListItem> toSelectedItems(List<ParamListItem> paramList, boolean selected)
    {
        // A null source list gives an empty list; otherwise the result is sorted by ordinal.
        if (paramList == null)
        {
            return new ArrayList<>();
        }

        List<SelectedParamListItem> selectedList = new ArrayList<>();
        for (ParamListItem item : paramList)
        {
            selectedList.add(new SelectedParamListItem(item, selected));
        }

        sortItems(selectedList);

        return selectedList;
    }

    /**
     * Returns null when there is no saved value, when it is empty, or when its first entry is
     * null.
     */
    private String firstSelectedId()
    {
        String selectedId = null;
        if (listValue != null)
        {
            List<ParamListItem> value = listValue.getValue();
            if (value != null && !value.isEmpty())
            {
                ParamListItem selectedItem = value.get(0);
                if (selectedItem != null)
                {
                    selectedId = selectedItem.getId();
                }
            }
        }

        return selectedId;
    }

    private ParamListItem findSelected(String itemId)
    {
        for (ParamListItem item : selectedItems)
        {
            if (item.getId().equals(itemId))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * A null value or a null list keeps the current set, which initSearch has just cleared.
     */
    private void restoreSelected(ListParamValue value)
    {
        // restore selected items from value
        if (value != null && value.getValue() != null)
        {
            selectedItems = new HashSet<>(value.getValue());
        }
    }

    boolean isMultiselect()
    {
        return multiselect;
    }

    boolean hasSearchChanged(String text)
    {
        // TextUtils.equals treats two nulls as equal but null and empty text as different, so the
        // first empty query after a null one counts as a change.
        return !TextUtils.equals(searchText, text);
    }

    @Bindable
    public boolean isShowMessage()
    {
        return showMessage;
    }

    void loadPage()
    {
        requestPage();
    }

    /**
     * Resets paging to the first page and drops the previous query's rows before loading; the
     * pending request is disposed so its result cannot be appended.
     */
    void onSearchTextChanged(String text)
    {
        searchText = text;
        displayItems.clear();
        totalCount = -1;
        countSent = 0;

        if (loadDisposable != null)
        {
            loadDisposable.dispose();
        }

        loadPage();
    }

    public void setMessage(String message)
    {
        this.message = message;
        // A null or empty message also hides the message view.
        setShowMessage(!TextUtils.isEmpty(message));
        // data binding property id of the message
        propertyRegistry.notifyChange(this, 110);
    }

    public void setShowMessage(boolean showMessage)
    {
        this.showMessage = showMessage;
        // data binding property id of showMessage
        propertyRegistry.notifyChange(this, 111);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        propertyRegistry.add(callback);
    }

    /**
     * In single-select mode a pick first clears all other picks and then emits itemToggledEvents,
     * while a deselect only removes that item. Multi-select only adds or removes the item. In
     * every case the updated rows are posted again.
     */
    @Override
    public void onItemSelected(ParamListItem item, boolean isSelected)
    {
        if (!multiselect && isSelected)
        {
            clearSelection();
        }

        updateItemSelection(item, isSelected);

        if (!multiselect && isSelected)
        {
            itemToggledEvents.postValue(item);
        }

        updateDisplayItems(displayItems);
        notifySelectionChanged();
    }

    @Override
    public void onSelectionChanged(boolean anySelected, boolean previouslySelected)
    {
    }

    SingleLiveEvent<Throwable> getErrorEvents()
    {
        return errorEvents;
    }

    public RowCounter getResultsState()
    {
        return resultsState;
    }

    public BooleanState getLoadingEvents()
    {
        return loadingEvents;
    }

    BooleanState getSelectionChanged()
    {
        return selectionChanged;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        propertyRegistry.remove(callback);
    }

    @Override
    protected void onCleared()
    {
        // Disposes a pending page load when the view model is destroyed, so its result is dropped.
        if (loadDisposable != null)
        {
            loadDisposable.dispose();
        }
        super.onCleared();
    }

    public LiveData<List<SelectedParamListItem>> getDisplayItemsLiveData()
    {
        return displayItemsLiveData;
    }

    String getSearchText()
    {
        return searchText;
    }

    @Bindable public String getMessage()
    {
        return message;
    }

    List<ParamListItem> getSelectedItemsList()
    {
        // A copy, so callers cannot change the selection; its order follows the HashSet, not the
        // ordinals.
        return new ArrayList<>(selectedItems);
    }

    LiveData<ParamListItem> getItemToggledEvents()
    {
        return itemToggledEvents;
    }

    /**
     * Resets all paging and selection state for a field; paramField must not be null, because its
     * multi-select flag is read. It posts the initial rows but fetches no page; fetching happens
     * only through onSearchTextChanged or loadPage.
     */
    public void initSearch(String listId,
                           String destinationActionId,
                           String searchParamName,
                           ListParamValue listValue,
                           List<ParamValue<?>> excludedParams,
                           String requestContext,
                           String searchText,
                           ParamFieldModel paramField)
    {
        this.listId = listId;
        this.destinationActionId = destinationActionId;
        this.searchParamName = searchParamName;
        this.listValue = listValue;
        this.paramValues = excludedParams;
        this.requestContext = requestContext;
        this.searchText = searchText;
        this.paramField = paramField;

        this.multiselect = paramField.isListMultiselect();

        displayItems.clear();
        selectedItems.clear();
        totalCount = -1;
        countSent = 0;

        // Restoring has to come before updateDisplayItems(null), which reads selectedItems to
        // decide whether the saved items show as picked.
        restoreSelected(listValue);
        updateDisplayItems(null);

        selectionChanged.postValue(false);
    }
}
