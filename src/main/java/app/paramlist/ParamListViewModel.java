/*
 * Holds the items, the search filter and the selection for one list parameter. initialize stores
 * the field and its context, then takes items from the field's cached list when offline mode is
 * possible, or requests them from ParamListService. handleParamList stores the result on the
 * field, and applyItems rebuilds selectionMap, keeping selections by item id and applying the
 * stored value once. Each change ends in refreshFilteredList, which posts sorted, filtered copies
 * to filteredItems, while getSelectedItems reads the selection back from selectionMap. The class
 * implements Observable itself for the message and mandatory-met properties.
 */
package app.paramlist;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.content.ParamListService;
import app.core2.OfflineModeManager;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.livedata.BooleanState;
import app.livedata.SingleLiveEvent;

import io.reactivex.disposables.Disposable;

public class ParamListViewModel extends ViewModel implements Observable, ParamListAdapter.SelectionListener
{
    private final ParamListService repository;
    private final RowCounter dispatcher;
    /**
     * Receives a new list on every refresh, so observers never hold the reused selectedItems list.
     */
    private final MediatorLiveData<List<SelectedParamListItem>> filteredItems = new MediatorLiveData<>();
    private final SingleLiveEvent<ParamListItem> itemSelectedEvents = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> errorEvents = new SingleLiveEvent<>();
    private final BooleanState selectionState = new BooleanState();
    /**
     * Set to false by initialize and to true by each selection change; the fragment observes it
     * through getSelectionState.
     */
    private final BooleanState submitEnabled = new BooleanState();
    private final OfflineModeManager paramService;
    public final ObservableBoolean searchActive = new ObservableBoolean();
    public final ObservableBoolean listOpen = new ObservableBoolean();
    public boolean isMandatory;
    public boolean multiselect;
    private Disposable disposable;
    private boolean hasSelection;
    /**
     * Reused scratch list holding the filtered, sorted copies; updateMandatoryState compares its
     * size with selectionMap.
     */
    private final List<SelectedParamListItem> selectedItems = new ArrayList<>();
    private ParamFieldModel paramField;
    private ListParamValue listValue;
    private List<ParamValue<?>> contextParams;
    private String searchQuery;
    private String actionId;
    private String requestContext;
    /**
     * Makes the stored listValue preselect items only on the first item load; later reloads keep
     * the user's own choices.
     */
    private boolean initialApplied;
    /**
     * Item id to wrapper, and the source of selection state; applyItems replaces the whole map.
     */
    private Map<String, SelectedParamListItem> selectionMap = new HashMap<>();
    private boolean mandatoryMet;
    private String message;
    private final PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public ParamListViewModel(ParamListService repository, RowCounter dispatcher, OfflineModeManager paramService)
    {
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.paramService = paramService;
    }

    /**
     * Clearing the message also resets mandatoryMet to false through setMessage.
     */
    private void onError(Throwable e) throws Exception
    {
        errorEvents.postValue(e);
        setMessage(null);
    }

    /**
     * Ascending by ordinal: ordinals 2 and 5 give -3, so 2 sorts first.
     */
    private static int compareOrdinal(SelectedParamListItem item1, SelectedParamListItem item2)
    {
        return item1.getOrdinal() - item2.getOrdinal();
    }

    /**
     * An id missing from the map still updates hasSelection. A deselect scans every item, so
     * hasSelection stays true while any other item remains selected; only when none remain is it
     * cleared, and that path does not post submitEnabled.
     */
    private void setItemSelected(String itemId, boolean selectedState)
    {
        SelectedParamListItem selectedItem = selectionMap.get(itemId);
        if (selectedItem != null)
        {
            selectedItem.setSelected(selectedState);
        }

        if (selectedState)
        {
            setHasSelection(true);
            notifySelectionChanged();
        }
        else
        {
            for(SelectedParamListItem item : selectionMap.values())
            {
                if (item.isSelected())
                {
                    setHasSelection(true);
                    notifySelectionChanged();
                    return;
                }
            }

            setHasSelection(false);
        }
    }

    private void setHasSelection(boolean selection)
    {
        hasSelection = selection;
        selectionState.postValue(selection);
    }

    public boolean hasSelection()
    {
        return hasSelection;
    }

    /**
     * Selection is kept by id. Example: old map has A selected, new items A and B give A selected
     * and B unselected, and an item missing from the new list drops out along with its selection.
     */
    private void applyItems(List<ParamListItem> items)
    {
        Map<String, SelectedParamListItem> newMap = new HashMap<>();

        for (ParamListItem item : items)
        {
            SelectedParamListItem oldItem = selectionMap.get(item.getId());
            boolean selected = oldItem != null && oldItem.isSelected();
            newMap.put(item.getId(), new SelectedParamListItem(item, selected));
        }

        selectionMap = newMap;
        if (!initialApplied && listValue != null)
        {
            for(ParamListItem item : listValue.getValue())
            {
                setItemSelected(item.getId(), true);
            }
            initialApplied = true;
        }

        refreshFilteredList();
    }

    private String getDefaultValueId()
    {
        return listValue != null ? listValue.getDefaultValueId() : null;
    }

    /**
     * An equal query does nothing. searchActive becomes true only for a non-empty query.
     */
    public void setSearchQuery(String query)
    {
        if (!TextUtils.equals(query, this.searchQuery))
        {
            searchActive.set(!TextUtils.isEmpty(query));
            this.searchQuery = query;
            refreshFilteredList();
        }
    }

    /**
     * Items are stored on the field first and read back through it, so the field keeps the latest
     * list; they are applied only if the field then has a list.
     */
    private void handleParamList(ParamList paramList)
    {
        dispatcher.increment(paramList.getInaccessibleCount());

        paramField.setList(paramList.getItems());

        paramField.setMessage(paramList.getMessage());
        setMessage(paramList.getMessage());

        if (paramField.getParamList() != null)
        {
            applyItems(paramField.getParamList().getItems());
        }
    }

    /**
     * Marks every loaded item, not only the filtered ones, then refreshes the list.
     */
    public void selectAll()
    {
        for(SelectedParamListItem item : selectionMap.values())
        {
            item.setSelected(true);
        }
        setHasSelection(true);
        notifySelectionChanged();
        refreshFilteredList();
    }

    private void updateMandatoryState()
    {
        // True only when there is a message and no item is hidden by the filter, because
        // selectedItems holds the filtered copies.
        setMandatoryMet(!TextUtils.isEmpty(message) && selectedItems.size() == selectionMap.size());
    }

    /**
     * Sets the bindable mandatory-met flag.
     * @param met new flag value
     */
    public void setMandatoryMet(boolean met)
    {
        mandatoryMet = met;
        propertyChangeRegistry.notifyChange(this, 111);
    }

    @Bindable
    public String getMessage()
    {
        return message;
    }

    /**
     * Setting the message recomputes mandatoryMet as "message is non-empty" and then notifies the
     * message property.
     */
    public void setMessage(String message)
    {
        this.message = message;
        setMandatoryMet(!TextUtils.isEmpty(message));
        propertyChangeRegistry.notifyChange(this, 110);
    }

    public void setListOpen(boolean open)
    {
        listOpen.set(open);
    }

    public void deselectAll()
    {
        for(SelectedParamListItem item : selectionMap.values())
        {
            item.setSelected(false);
        }
        setHasSelection(false);
        notifySelectionChanged();
        refreshFilteredList();
    }

    private void notifySelectionChanged()
    {
        submitEnabled.postValue(true);
    }

    /**
     * In single-select, choosing an item first clears all the others, so at most one stays
     * selected, and its wrapper is then posted as an item event. Deselecting in single-select
     * clears only that one item.
     */
    @Override
    public void onItemSelected(ParamListItem item, boolean selected)
    {
        if (!multiselect && selected)
        {
            deselectAll();
        }
        setItemSelected(item.getId(), selected);

        if (!multiselect && selected)
        {
            itemSelectedEvents.postValue(selectionMap.get(item.getId()));
        }

        notifySelectionChanged();
        refreshFilteredList();
    }

    @Override
    public void onSelectionChanged(boolean countChanged, boolean hasSelection)
    {

    }

    /**
     * Results go to handleParamList and errors to onError; the subscription is kept so onCleared
     * can dispose it.
     */
    private void loadItems()
    {
        disposable = repository.getParamList(paramField.getId(), actionId, contextParams, requestContext, getDefaultValueId())
                .subscribe(this::handleParamList, this::onError);
    }

    /**
     * The filter is a case-insensitive substring match on the title, and an empty or null query
     * keeps all items. Example: query "ab" keeps "Cab" and drops "Bcd".
     */
    private void refreshFilteredList()
    {
        selectedItems.clear();
        for(SelectedParamListItem item: selectionMap.values())
        {
            if (!TextUtils.isEmpty(searchQuery) && !item.getTitle().toLowerCase().contains(searchQuery.toLowerCase()))
            {
                // ignore
            }
            else
            {
                selectedItems.add(item.copy());
            }
        }

        Collections.sort(selectedItems, (v1, v2) -> compareOrdinal(v1, v2));

        updateMandatoryState();

        filteredItems.postValue(new ArrayList<>(selectedItems));
    }

    /**
     * paramField must not be null, since it is dereferenced here. On the offline-capable path only
     * the field's cached list is used, and when that list is null no items load and no request is
     * made.
     */
    public void initialize(ParamFieldModel paramField, ListParamValue listValue, String actionId, String requestContext, List<ParamValue<?>> contextParams)
    {
        this.paramField = paramField;
        this.multiselect = paramField.isListMultiselect();
        this.isMandatory = paramField.isMandatory();
        this.contextParams = contextParams;
        this.actionId = actionId;
        this.listValue = listValue;
        this.requestContext = requestContext;

        submitEnabled.postValue(false);

        setMessage(paramField.getMessage());

        if (paramService.canGoOffline())
        {
            ParamList optionList = paramField.getParamList();
            if (optionList != null)
            {
                handleParamList(optionList);
            }
        }
        else
        {
            loadItems();
        }
    }

    /**
     * Multiselect or a non-mandatory field always passes. A mandatory single-select passes only
     * when the first selected item has a non-empty id: none selected gives false, and one item
     * with id "" also gives false.
     */
    public boolean canSubmit()
    {
        List<ParamListItem> value = getSelectedItems();
        return multiselect || !isMandatory || (value.size() != 0 && !value.get(0).getId().isEmpty());
    }

    /**
     * Returns the bindable mandatory-met flag.
     * @return the current flag value
     */
    @Bindable
    public boolean isMandatoryMet()
    {
        return mandatoryMet;
    }

    @Override
    protected void onCleared()
    {
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        super.onCleared();
    }

    SingleLiveEvent<Throwable> getErrorEvents()
    {
        return errorEvents;
    }

    public RowCounter getDispatcher()
    {
        return dispatcher;
    }

    /**
     * Returns submitEnabled, not selectionState.
     */
    public BooleanState getSelectionState()
    {
        return submitEnabled;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        propertyChangeRegistry.remove(callback);
    }

    public MediatorLiveData<List<SelectedParamListItem>> getFilteredItems()
    {
        return filteredItems;
    }

    /**
     * Order follows the HashMap's iteration rather than ordinal. The returned elements are the
     * wrappers themselves, not copies.
     */
    public List<ParamListItem> getSelectedItems()
    {
        List<ParamListItem> selectedItems = new ArrayList<>();
        for(SelectedParamListItem item : selectionMap.values())
        {
            if (item.isSelected())
            {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public LiveData<ParamListItem> getItemSelectedEvents()
    {
        return itemSelectedEvents;
    }
}
