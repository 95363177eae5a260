/*
 * Holds the state of a report-parameter form across its screens and turns user actions into edits
 * of a ParamsStore. initParams must run first: it builds the store once, wires the store's busy,
 * value-change and dependency callbacks back here, and picks the starting screen from the selected
 * params. Multi-entry edits go to a lazily made copy of the store and reach the main store only
 * through submitPendingValues, while single-value edits are written straight to the main store.
 * screenState decides which fragment is shown, onBackPressed walks it back or fires actionQueue,
 * and saving and paramIndex carry selection and save feedback to the UI.
 */
package com.zennetec.mobilesky.ui.params;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Stream;

import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;
import app.content.ParamListService;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.livedata.EventSignal;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Also serves as the store's dependency listener, which initParams registers.
 */
public class ParamsFormViewModel extends ViewModel implements ParamsStore.DependencyListener {

    /**
     * Set and cleared by the store through the image controller wired in initParams.
     */
    public final ObservableBoolean busy = new ObservableBoolean();
    private final ParamListService dataSource;
    private final ImageParamController navigator;
    private final PerformanceTraceDispatcher eventLogger;
    /**
     * Fired by the store on each value change, through the listener wired in initParams.
     */
    private final EventSignal valueQueue = new EventSignal();
    /**
     * Fired from onBackPressed when back should leave the form rather than return to the param
     * list.
     */
    private final EventSignal actionQueue = new EventSignal();
    private final OutboxManager outbox;
    private final DocumentRepository documentRepo;

    /**
     * The main store, built once in initParams, which every read below goes through unless it says
     * otherwise.
     */
    private ParamsStore paramsModel;
    /**
     * A copy of paramsModel used for multi-entry editing. It stays null until getParamsView first
     * runs and becomes null again after resetParamsView.
     */
    private ParamsStore paramsView;
    private String contextId;
    private Redirection redirection;

    private final MutableLiveData<Integer> paramIndex = new MutableLiveData<>();
    private final MutableLiveData<ParamsScreen> screenState =
            new MutableLiveData<>(ParamsScreen.PARAMS_FRAGMENT);
    /**
     * Text edits queued by addPendingValue. applyPendingValues writes them into multi-entry groups
     * and then empties the list.
     */
    private final ArrayList<Pair<StringParamValueItem, String>> pendingValues = new ArrayList<>();

    private String currentQuery;
    private String selectedParamId;
    private boolean imageRequested = false;
    /**
     * Holds -1 until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    /**
     * Guards initParams so that only its first call takes effect.
     */
    private boolean initialized = false;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private DateParamValue dateValue;
    private Param selectedParam;
    /**
     * Not final, because resetSavingState swaps in a new instance.
     */
    private MutableLiveData<Boolean> saving = new MutableLiveData<>();
    /**
     * Starts true. resumeSelectedParam and selectParamAndEnable only act when it holds false.
     */
    private final MutableLiveData<Boolean> enabled = new MutableLiveData<>(true);
    private Param currentParam;
    /**
     * Created by the first updateStringValue call and cancelled in onCleared.
     */
    private Timer savingTimer;

    public Param getCurrentParam() {
        return currentParam;
    }

    ParamsFormViewModel(ParamListService dataSource, ImageParamController navigator,
                     PerformanceTraceDispatcher eventLogger, OutboxManager outbox,
                     DocumentRepository documentRepo) {
        this.dataSource = dataSource;
        this.navigator = navigator;
        this.eventLogger = eventLogger;
        this.outbox = outbox;
        this.documentRepo = documentRepo;
    }

    /**
     * Writes straight to the main store, bypassing the copy.
     */
    public void addValue(ParamValue<?> value) {
        paramsModel.setParamValue(value);
    }

    DateParamValue getDateValue() {
        return dateValue;
    }

    void setDateValue(DateParamValue value) {
        this.dateValue = value;
    }

    /**
     * Copies every value from the copy store into the main store. When no copy was ever made it
     * does nothing, because all edits then already went to the main store.
     */
    public void submitPendingValues() {
        if (paramsView == null) return;

        List<ParamValue<?>> values = paramsView.getAllValues();
        for (ParamValue<?> value : values) {
            addValue(value);
        }
    }

    /**
     * Prefers the first selected param. With no selection, it falls back to the only param, if
     * exactly one exists.
     */
    public Param getActiveParam() {
        Param param = firstParam();
        if (param != null) {
            return param;
        }

        return getFallbackParam();
    }

    /**
     * Looks first at the param recorded by a show* method, then at getActiveParam.
     */
    public Param getCurrentOrFirstParam() {
        Param param = getCurrentParam();
        if (param != null) {
            return param;
        }

        return getActiveParam();
    }

    /**
     * Returns null whenever a selection exists. Otherwise it returns a param only when the store
     * holds exactly one; for example, two params and no selection give null.
     */
    public Param getFallbackParam() {
        if (paramsModel.hasSelection()) return null;

        List<Param> params = paramsModel.getAllParams();
        return params.size() == 1 ? params.get(0) : null;
    }

    public ParamFieldModel.ParamType getFallbackParamType() {
        if (paramsModel.hasSelection()) return null;

        List<ParamFieldModel> fields = paramsModel.getFields();
        return fields.size() == 1 ? fields.get(0).getParamType() : null;
    }

    /**
     * Returns the field only when exactly one param is selected. Zero or several selected params
     * give null.
     */
    private ParamFieldModel getSingleParamField() {
        List<Param> params = paramsModel.getSelectedParams();
        return params.size() == 1 ? params.get(0).getParamField() : null;
    }

    /**
     * Once made, the copy is not refreshed, so later changes to the main store are not seen here
     * until resetParamsView drops it.
     */
    private ParamsStore getParamsView() {
        if (paramsView == null) {
            paramsView = paramsModel.copy();
        }

        return paramsView;
    }

    public Param firstParam() {
        List<Param> list = paramsModel.getSelectedParams();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Searches the copy store rather than the main one and returns a clone, so the caller can edit
     * the result without changing the store.
     */
    public Param getSelectedParamCopy() {
        ParamsStore params = getParamsView();
        String id = selectedParamId;

        if (id == null) return null;

        for (Param param : params.getSelectedParams()) {
            if (param.getId().equals(id)) {
                return param.clone();
            }
        }

        return null;
    }

    private ParamFieldModel.ParamType getSingleParamType() {
        ParamFieldModel paramField = getSingleParamField();
        return paramField == null ? null : paramField.getParamType();
    }

    boolean hasImagePicker() {
        List<Param> params = paramsModel.getSelectedParams();
        for (Param param : params) {
            if (param.getParamField().getInput().getInputType() == Input.InputType.IMAGE_PICKER) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null field leaves type null, so the && stops before the field is dereferenced.
     */
    public boolean isTextEditParam() {
        ParamFieldModel paramField = getSingleParamField();
        ParamFieldModel.ParamType type =
                paramField == null ? null : paramField.getParamType();

        return type == ParamFieldModel.ParamType.TEXT &&
                paramField.getInput().getInputType() == Input.InputType.TEXT_BOX;
    }

    /**
     * True when either the lone param (with no selection) or the lone selected param is a LIST.
     * isListParamSearch applies the same test to SEARCH_LIST.
     */
    public boolean isListParam() {
        ParamFieldModel.ParamType fallbackType = getFallbackParamType();
        ParamFieldModel.ParamType listType = ParamFieldModel.ParamType.LIST;

        return fallbackType == listType || getSingleParamType() == listType;
    }

    public boolean isListParamSearch() {
        ParamFieldModel.ParamType fallbackType = getFallbackParamType();
        ParamFieldModel.ParamType searchListType = ParamFieldModel.ParamType.SEARCH_LIST;

        return fallbackType == searchListType ||
                getSingleParamType() == searchListType;
    }

    public boolean isListMode() {
        return paramsModel.hasSingleSelection();
    }

    public boolean isSignatureParam() {
        ParamFieldModel paramField = getSingleParamField();
        ParamFieldModel.ParamType type =
                paramField == null ? null : paramField.getParamType();

        return type == ParamFieldModel.ParamType.IMAGE &&
                paramField.getInput().getInputType() == Input.InputType.SIGNATURE_PICKER;
    }

    /**
     * Unlike the list checks, this has no fallback path: exactly one param must be selected, and
     * it must be multi-entry.
     */
    private boolean isMultiEntryParam() {
        List<Param> list = paramsModel.getSelectedParams();
        return list.size() == 1 && list.get(0).getParamField().isMultiEntry();
    }

    public String getContextId() {
        return contextId;
    }

    public boolean hasParamsData() {
        return paramsModel.isValid();
    }

    public void logEvent(String key, String value) {
        eventLogger.recordTraceBundle(
                TraceEventFactory.INSTANCE.createRenderParamScreenTrace(key, value)
        );
    }

    /**
     * selectedParamId is read on each emission of the copy store's selected list, not when this
     * method is called. A later setSelectedParamId therefore changes what the next emission maps
     * to, and no match maps to null.
     */
    public LiveData<Param> getSelectedParamLiveData() {
        LiveData<List<Param>> liveData = getParamsView().getSelectedLiveData();
        return Transformations.map(liveData, (list) -> findSelectedParam(list));
    }

    private Param findSelectedParam(List<Param> list) {
        for (Param param : list) {
            if (param.getId().equals(selectedParamId)) {
                return param;
            }
        }

        return null;
    }

    LiveData<List<Param>> getParamList() {
        return paramsModel.getSelectedLiveData();
    }

    boolean isFirstParamQr() {
        Param param = firstParam();
        return param != null && isQrParam(param);
    }

    public void addPendingValue(StringParamValueItem value, String text) {
        pendingValues.add(new Pair<>(value, text));
    }

    public void setCurrentQuery(String query) {
        this.currentQuery = query;
    }

    public ImageParamController getNavigator() {
        return navigator;
    }

    /**
     * For each queued pair, finds the grouped wrapper whose id matches in the selected multi-entry
     * value, then the string value with the item's id. It sets the text there and saves the whole
     * multi-entry value to the copy store.
     */
    public void applyPendingValues() {
        for (Pair<StringParamValueItem, String> value : pendingValues) {
            StringParamValueItem pendingValue = value.first;
            String text = value.second;

            MultiEntryParamValue multiEntryValue = getMultiEntryValue();
            // Returning here skips the clear below, so the queued pairs remain for a later call.
            if (multiEntryValue == null) return;

            int id = pendingValue.getParamValueWrapperId();
            String valueId = pendingValue.getStringParamValue().getId();

            for (ParamValueWrapper wrapper : multiEntryValue.getValue()) {
                if (!(wrapper.getParamValue() instanceof GroupedParamValue) ||
                        id != wrapper.getId()) continue;

                for (int i = 0; i < ((GroupedParamValue) wrapper.getParamValue()).getValue().size(); i++) {
                    ParamValue<?> paramValue =
                            ((GroupedParamValue) wrapper.getParamValue()).getValue().get(i);

                    if (paramValue.getId().equals(valueId)) {
                        ((StringParamValue) paramValue).setValue(text);
                        // Saves once per matching value, each time writing the same multi-entry
                        // object.
                        saveParamValue(multiEntryValue);
                    }
                }
            }
        }

        pendingValues.clear();
    }

    LiveData<ParamsScreen> getScreenState() {
        return screenState;
    }

    /**
     * Marks the camera icon on the selected param in the main store and refreshes the store. An
     * unknown id does nothing.
     */
    void setCameraIconShown(boolean isShown) {
        Param param = paramsModel.findParam(selectedParamId);
        if (param != null) {
            param.setIsCameraIconShown(isShown);
            paramsModel.refresh(true);
        }
    }

    /**
     * One-shot flag: returns true once after updateImageRequested has set it, then false until it
     * is set again.
     */
    public boolean consumeImageRequest() {
        if (imageRequested) {
            imageRequested = false;
            return true;
        }

        return false;
    }

    void resumeSelectedParam() {
        // The local is true only when enabled holds a non-null false. With enabled true, nothing
        // happens.
        boolean isEnabled = enabled.getValue() != null && !enabled.getValue();
        if (isFirstParamQr() && isEnabled) {
            selectedParam = firstParam();
            // Uses postValue, so observers see true later, even when this runs off the main
            // thread.
            saving.postValue(true);
        }
    }

    ParamsStore getParamsModel() {
        return paramsModel;
    }

    public void setValueForKey(String key, String value) {
        paramsModel.putOverride(key, value);
    }

    public String getValueForKey(String key) {
        return paramsModel.getOverride(key);
    }

    public Redirection getRedirection() {
        return redirection;
    }

    void setSelectedParamId(String id) {
        this.selectedParamId = id;
    }

    /**
     * The checks run in priority order, so a lone SEARCH_LIST param opens the search screen before
     * any later check is tried. When none match, screenState keeps its current value, which starts
     * as PARAMS_FRAGMENT.
     */
    private void updateScreenState() {
        ParamsScreen screen;

        if (isListParamSearch()) {
            screen = ParamsScreen.PARAM_INPUT_SEARCH_LIST_FRAGMENT;
        } else if (isListParam()) {
            screen = ParamsScreen.PARAM_INPUT_LIST_FRAGMENT;
        } else if (isTextEditParam()) {
            screen = ParamsScreen.PARAM_INPUT_EDIT_TEXT_FRAGMENT;
        } else if (isSignatureParam()) {
            screen = ParamsScreen.PARAM_INPUT_SIGNATURE_FRAGMENT;
        } else if (isMultiEntryParam()) {
            Param param = firstParam();
            if (param == null) return;

            // The multi-entry screen reads its value through selectedParamId, so the id is set
            // before the screen switches.
            selectedParamId = param.getId();
            screen = ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT;
        } else {
            return;
        }

        screenState.setValue(screen);
    }

    public List<ParamValue<?>> getValues() {
        return paramsModel.getAllValues();
    }

    /**
     * Edits the multi-entry value in the copy store; nothing happens if none is selected.
     */
    public void removeValue(ParamValueWrapper wrapper) {
        MultiEntryParamValue value = getMultiEntryValue();
        if (value == null) return;

        value.remove(wrapper);
        saveParamValue(value);
    }

    /**
     * A multi-entry field never counts as QR, even when its input type is QR.
     */
    private boolean isQrParam(Param param) {
        return !param.getParamField().isMultiEntry() &&
                param.getParamField().getInput().getInputType() == Input.InputType.QR;
    }

    public boolean isReady() {
        return paramsModel.isEnabled();
    }

    boolean hasQrParam() {
        List<Param> params = paramsModel.getSelectedParams();
        for (Param param : params) {
            if (isQrParam(param)) {
                return true;
            }
        }

        return false;
    }

    public List<ParamValue<?>> getListValues() {
        return paramsModel.getSelectedValues();
    }

    public List<ParamValue<?>> getValuesList(ParamFieldModel field) {
        return paramsModel.getValuesExcluding(field);
    }

    public List<ParamValue<?>> getFieldValues(ParamFieldModel field) {
        return paramsModel.getDependentValues(field);
    }

    /**
     * Picks the selected values in single-selection mode, and otherwise every value except this
     * field's. A set config flag overrides both with the field's dependent values. Otherwise
     * exactly one value gives null, and any other count, zero included, gives the list; for
     * example, three values return all three.
     */
    public List<ParamValue<?>> getSelectableValues(ParamFieldModel field) {
        List<ParamValue<?>> list = isListMode() ? getListValues() : getValuesList(field);

        if (SdkManager.getInstance().getConfig().isRomeTokyoGroup()) {
            return getFieldValues(field);
        }

        return list.size() == 1 ? null : list;
    }

    /**
     * True only when the store is valid and the first selected param is QR.
     */
    boolean canSubmitParams() {
        return hasParamsData() && isFirstParamQr();
    }

    //region Initialize

    void initParams(List<ParamFieldModel> fields, List<? extends ParamValue> values,
                    List<PolicyModel> policies, Map<String, Operand> symbols,
                    String action, String id, String cmdMetadata, Redirection redirection) {
        // Later calls, including those from loadOutboxItem, return here and leave contextId and
        // redirection unchanged.
        if (initialized) return;

        if (paramsModel == null) {
            ParamsPolicyContext context = new ParamsPolicyContext(
                    new HashMap<>(), policies, symbols);

            paramsModel = new ParamsStore(fields, values, context, action, dataSource, cmdMetadata);
            // The store toggles busy for image work, fires valueQueue on value changes and reports
            // dependencies to onDependenciesChanged.
            paramsModel.setImageController(busy::set);
            paramsModel.setListener(valueQueue::fire);
            paramsModel.setDependencyListener(this);
        }

        this.contextId = id;
        this.redirection = redirection;

        // Both the screen choice and the image flag read the store just built, so they must run
        // after its creation.
        updateScreenState();
        updateImageRequested();
        initialized = true;
    }

    /**
     * Success path of a dependency list request: clears the param's value when its default id is
     * no longer in the returned list.
     */
    private void onParamListLoaded(Param param, String id, ParamList paramList) throws Exception {
        removeMissingParam(param, paramList, id);
    }

    /**
     * A failed request also clears the value, then logs the error.
     */
    private void onParamListError(Param param, Throwable throwable) throws Exception {
        paramsModel.clearValue(param);
        Timber.e(throwable);
    }

    @Override
    public void onDependenciesChanged(List<Param> params) {
        // Without a redirection, or without a destination, actionId and requestContext stay null
        // and are sent as null.
        Redirection redirection = getRedirection();
        String actionId = null;
        String requestContext = null;

        if (redirection != null && redirection.getDestination() != null) {
            actionId = redirection.getDestination().getActionId();
        }

        if (redirection != null) {
            requestContext = redirection.getRequestContext();
        }

        for (Param param : params) {
            // A param whose value is not a ListParamValue, or whose default id is empty, sends no
            // request.
            String valueId = getDefaultValueId(param);
            // The values sent with each request come from the current or first param, not from the
            // param being refreshed.
            Param firstParam = getCurrentOrFirstParam();

            if (TextUtils.isEmpty(valueId)) continue;

            List<ParamValue<?>> values = Collections.emptyList();

            if (firstParam != null) {
                values = getSelectableValues(firstParam.getParamField());
            }

            // Each list request is added to disposables, and onCleared calls disposables.clear().
            disposables.add(
                    dataSource.getParamList(param.getId(), actionId, values, requestContext, valueId)
                            .subscribe(paramList -> onParamListLoaded(param, valueId, paramList),
                                    throwable -> onParamListError(param, throwable))
            );
        }
    }

    /**
     * Rebuilds a form from a queued outbox item: it finds the item's metadata by table name and
     * passes the item's stored params into initParams with no redirection. A missing item or
     * missing metadata returns silently, and with no form network model, policies and symbols stay
     * null.
     */
    public void loadOutboxItem(int itemId, String contextId) {
        OutboxItem item = outbox.findItemById(itemId);
        if (item == null) return;

        ActionMetadataModel metadata = documentRepo.findActionMetadata(item.getTableName());
        if (metadata == null) return;

        ParamFormNetworkModel model = metadata.getParamFormNetworkModel();
        List<PolicyModel> policies = null;
        Map<String, Operand> symbols = null;

        if (model != null) {
            policies = model.getPolicies();
            symbols = model.getSymbolsMap();
        }

        String action = item.getWriteBackAction().getContext().toString();
        initParams(metadata.getParamFields(), item.getParams(), policies, symbols, action,
                contextId, null, null);
    }

    /**
     * Copies the copy store's values into the main store first, then returns to the param list and
     * clears saving. With a null screen state, only the copy step runs.
     */
    public void onCancel() {
        submitPendingValues();

        ParamsScreen state = screenState.getValue();
        if (state == null) return;

        screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
        saving.setValue(false);
    }

    //endregion

    //region List manipulation

    private void saveParamValue(ParamValue<?> value) {
        getParamsView().setParamValue(value);
    }

    /**
     * Example: a default id of abc against items with param ids ABC and x matches and keeps the
     * value, while items x and y clear it. An empty item list always clears the value.
     */
    private void removeMissingParam(Param param, ParamList paramList, String id) {
        if (paramList.getItems().stream()
                .flatMap(ParamsFormViewModel::toParamIds)
                .noneMatch(paramId -> matchesIgnoreCase(id, paramId))) {
            paramsModel.clearValue(param);
        }
    }

    private static Stream<String> toParamIds(ParamListItem item) {
        return Stream.of(item.getParamId());
    }

    private static boolean matchesIgnoreCase(String id, String item) {
        return item.equalsIgnoreCase(id);
    }

    /**
     * Returns null for any value that is not a ListParamValue, including a null value.
     */
    private String getDefaultValueId(Param param) {
        if (param.getParamValue() != null &&
                param.getParamValue() instanceof ListParamValue) {
            return ((ListParamValue) param.getParamValue()).getDefaultValueId();
        }

        return null;
    }

    /**
     * True only for a lone selected IMAGE param with an image-picker input. The flag is read once
     * through consumeImageRequest.
     */
    private void updateImageRequested() {
        ParamFieldModel field = getSingleParamField();
        imageRequested = field != null
                && field.getParamType() == ParamFieldModel.ParamType.IMAGE
                && field.getInput().getInputType() == Input.InputType.IMAGE_PICKER;
    }

    /**
     * Dropping the copy discards any multi-entry edits not yet submitted. The next getParamsView
     * then copies the main store afresh.
     */
    private void resetParamsView() {
        paramsView = null;
    }

    @Nullable
    private MultiEntryParamValue getMultiEntryValue() {
        // Returns null when selectedParamId is unset or its value is not multi-entry. The object
        // returned lives in the copy store, and callers edit it in place.
        ParamValue<?> value = getParamsView().getValue(selectedParamId);
        return !(value instanceof MultiEntryParamValue) ? null : (MultiEntryParamValue) value;
    }

    //endregion

    //region User Actions

    public void setEnabled(boolean isEnabled) {
        enabled.setValue(isEnabled);
    }

    void onSearchListSelected(Param param, int index) {
        selectParam(param, index);
    }

    void showSearchList(Param param) {
        setCurrentParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_SEARCH_LIST_FRAGMENT);
    }

    void onListParamSelected(Param param, int index) {
        selectParam(param, index);
    }

    void showList(Param param) {
        setCurrentParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_LIST_FRAGMENT);
    }

    void onEditTextSelected(Param param, int index) {
        selectParamAndEnable(param, index);
        // A clone of the string value with empty text is written to the main store, so the field
        // starts out blank.
        StringParamValue value = (StringParamValue) param.getParamValue().clone();
        value.setValue("");
        paramsModel.setParamValue(value);
    }

    void showEditText(Param param) {
        setCurrentParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_EDIT_TEXT_FRAGMENT);
    }

    void showSignature(Param param) {
        setCurrentParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_SIGNATURE_FRAGMENT);
    }

    /**
     * Sets the id before posting, because the multi-entry screen reads its value through
     * selectedParamId.
     */
    void selectMultiEntryParam(Param param) {
        selectedParamId = param.getId();
        screenState.postValue(ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT);
    }

    public void onReviewRequested() {
        screenState.postValue(ParamsScreen.PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT);
    }

    /**
     * LiveData returned by earlier getSavingState calls stays bound to the old instance and does
     * not see later values.
     */
    void resetSavingState() {
        saving = new MutableLiveData<>();
    }

    void applyContext(String name, List<? extends ParamValue<?>> values, String action,
                      ActionManager manager) {
        manager.setContext(name, values, action);
    }

    void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void setCurrentParam(Param param) {
        this.currentParam = param;
    }

    void updateStringValue(String text) {
        // Edits a clone, so selectedParam itself is untouched; the clone's value object is what
        // goes to the main store.
        Param param = this.selectedParam == null ? null : this.selectedParam.clone();
        if (param == null) return;

        // A value that is not a string changes nothing and schedules no timer task.
        if (!(param.getParamValue() instanceof StringParamValue)) return;

        StringParamValue value = (StringParamValue) param.getParamValue();
        value.setValue(text);
        paramsModel.setParamValue(value);

        // Posts rather than sets because the TimerTask runs on the Timer's own thread. Saving
        // clears 2000 ms after each call, with one shared Timer for all calls.
        if (savingTimer == null) {
            savingTimer = new Timer();
        }
        savingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                saving.postValue(false);
            }
        }, 2000);
    }

    void postSaving(boolean isSaving) {
        saving.postValue(isSaving);
    }

    LiveData<Boolean> getSavingState() {
        // Each call wraps the current saving instance, so repeated equal values reach observers
        // only once.
        return Transformations.distinctUntilChanged(saving);
    }

    void removeLastEntry() {
        MultiEntryParamValue value = getMultiEntryValue();
        if (value == null) return;

        value.removeLast();
        saveParamValue(value);
    }

    /**
     * The new value's id must name a param in the copy store, and that field's max entries caps
     * the list. For example, with a max of 3 and three entries already present, the add is
     * ignored.
     */
    void addMultiEntryValue(ParamValue<?> value) {
        MultiEntryParamValue multiValue = getMultiEntryValue();
        if (multiValue == null) return;

        Param param = getParamsView().findParam(value.getId());
        ParamFieldModel model = param == null ? null : param.getParamField();

        if (model == null) return;
        if (multiValue.getValue().size() >= model.getMaxEntries()) return;

        multiValue.addParamValue(value);
        saveParamValue(multiValue);
    }

    void onInputParamSelected(Param param, int index) {
        selectParamAndEnable(param, index);
    }

    /**
     * Also records selectedParamId, which selectParamAndEnable does not do.
     */
    private void selectParam(Param param, int index) {
        selectedParam = param;
        paramIndex.postValue(index);
        selectedParamId = param.getId();
    }

    private void selectParamAndEnable(Param param, int index) {
        selectedParam = param;
        paramIndex.postValue(index);

        // Uses setValue, so this must run on the main thread, unlike postSaving.
        if (enabled.getValue() != null && !enabled.getValue()) {
            saving.setValue(true);
        }
    }

    EventSignal getActionQueue() {
        return actionQueue;
    }

    EventSignal getValueQueue() {
        return valueQueue;
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    /**
     * From the param list, back fires actionQueue. From an input screen, it fires actionQueue when
     * the form's sole param is of that screen's kind, and otherwise returns to the list. The
     * review screen steps back to the multi-entry screen.
     */
    public void onBackPressed() {
        ParamsScreen state = screenState.getValue();
        if (state == null) return;

        switch (state) {
            case PARAMS_FRAGMENT:
                actionQueue.fire();
                break;

            case PARAMS_MULTI_ENTRY_FRAGMENT: {
                // This branch returns, so saving is not cleared at the bottom, unlike every other
                // path.
                if (isMultiEntryParam()) {
                    actionQueue.fire();
                    return;
                } else {
                    // Leaving multi-entry editing drops the copy store, which discards edits not
                    // yet submitted.
                    resetParamsView();
                    screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                    break;
                }
            }

            case PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT: {
                screenState.setValue(ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT);
                break;
            }

            case PARAM_INPUT_LIST_FRAGMENT: {
                if (isListParam()) {
                    actionQueue.fire();
                    break;
                } else {
                    screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                    break;
                }
            }

            case PARAM_INPUT_SEARCH_LIST_FRAGMENT: {
                if (isListParamSearch()) {
                    actionQueue.fire();
                    break;
                } else {
                    screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                    break;
                }
            }

            // Both checks need one selected param of different types, so at most one fires
            // actionQueue.
            case PARAM_INPUT_EDIT_TEXT_FRAGMENT: {
                if (isTextEditParam()) {
                    actionQueue.fire();
                } else {
                    screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                }
                break;
            }

            case PARAM_INPUT_SIGNATURE_FRAGMENT: {
                if (isSignatureParam()) {
                    actionQueue.fire();
                    break;
                } else {
                    screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                    break;
                }
            }
        }

        saving.setValue(false);
    }

    //endregion

    LiveData<Integer> getParamIndex() {
        return paramIndex;
    }

    //region Cleanup

    @Override
    protected void onCleared() {
        // Disposes pending list requests so their callbacks no longer touch the store, and cancels
        // the timer so no later saving post follows.
        disposables.clear();
        if (savingTimer != null) {
            savingTimer.cancel();
            savingTimer = null;
        }
        super.onCleared();
    }

    //endregion

    //region Analytics

    public void logScreenView() {
        // Completes both the load trace and the render trace for the param screen.
        eventLogger.completeTrace(TraceEvent.LoadParamScreen.INSTANCE);
        eventLogger.completeTrace(TraceEvent.RenderParamScreen.INSTANCE);
    }

    //endregion
}
