/*
 * View model for param input screens. It exposes LiveData for the filter screen state and refresh
 * signals, holds the input-enabled flag, and reads label overrides and dependency values from a
 * ParamsStore.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.content.ParamListService;
import app.filter.ui.FilterScreenType;
import app.livedata.BooleanState;
import app.livedata.EventSignal;

/**
 * The view model for param inputs, backed by a {@link ParamsStore}.
 */
public class ParamsViewModel extends ViewModel {
    private ParamsStore store;
    private final ParamListService repositoryFactory;
    private final Map<String, CellFilter> filters = new HashMap<>();
    /**
     * Starts on BACKEND_FILTER_STATE_FRAGMENT, so observers receive that state before any
     * postState.
     */
    private final MutableLiveData<FilterScreenType> stateLiveData = new MutableLiveData<>(FilterScreenType.BACKEND_FILTER_STATE_FRAGMENT);
    private final MutableLiveData<Void> refreshLiveData = new MutableLiveData<>();
    private FilterMode filterMode = FilterMode.getDefault();

    private final EventSignal emptyParams = new EventSignal();

    private final BooleanState showInputs = new BooleanState(true);

    private final BooleanState inputEnabled = new BooleanState(true);

    public ParamsViewModel(ParamListService paramListService) {
        this.repositoryFactory = paramListService;
    }

    public MutableLiveData<Void> getRefreshLiveData() {
        return refreshLiveData;
    }

    public MutableLiveData<FilterScreenType> getStateLiveData() {
        return stateLiveData;
    }

    public String getLabelOverride(String parent){
        return this.store.getOverride(parent);
    }

    public List<ParamValue<?>> getDependentValues(ParamFieldModel param) {
        // Delegates to getValuesExcluding. The result holds every store value except those of
        // params the field depends on. The value of the last dependency met in map iteration goes
        // at index 0, and any other dependency values are left out.
        return this.store.getValuesExcluding(param);
    }

    public void refresh() {
        // setValue must run on the main thread. It notifies observers each time, even though the
        // value is always null.
        this.refreshLiveData.setValue(null);
    }

    public void postState(FilterScreenType screenType) {
        // postValue may be called from any thread. Posts made before the main thread handles them
        // collapse into the last one.
        this.stateLiveData.postValue(screenType);
    }

    public void setInputEnabled(boolean isEnabled){
        inputEnabled.setValue(isEnabled);
    }
}
