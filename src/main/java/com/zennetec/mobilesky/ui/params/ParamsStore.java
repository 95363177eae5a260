package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.content.ParamListService;

/**
 * Listens for value changes and updates param policy states.
 */
public class ParamsStore implements ParamValueListener, ParamsPolicyContext.Callback {

    /**
     * The store uses this to let listeners know that they need to take action on any params
     * which have a changed dependency.
     */
    public interface DependencyListener {
        void onDependenciesChanged(List<Param> changedDependencies);
    }

    /**
     * Callback for when enabled has changed
     */
    public interface EnabledListener {
        void onEnabledChanged(boolean enabled);
    }

    /**
     * Callback for when refresh has changed
     */
    public interface RefreshListener {
        void onRefresh();
    }

    private DependencyListener dependencyListener;
    private EnabledListener imageController;
    private RefreshListener listener;

    /**
     * Keyed by param field id. Duplicate ids in the constructor input keep only the last field.
     */
    private final Map<String, Param> params = new HashMap<>();
    /**
     * Holds clones of the visible params sorted by ordinal, rebuilt by updateParams.
     */
    private final List<Param> visibleParams = new ArrayList<>();
    private final MutableLiveData<List<Param>> visibleParamsLive = new MutableLiveData<>();
    private final Map<String, String> overrides = new HashMap<>();

    private final ParamListService paramListService;

    private final ParamsPolicyContext policyContext;

    private final String sourceId;

    private boolean enabled;
    private final String formId;

    /**
     * Fields without a matching value still get a Param with a null initial value. Policies are
     * evaluated once, before any listener is set.
     */
    ParamsStore(List<ParamFieldModel> paramFields, List<? extends ParamValue> values, ParamsPolicyContext policyContext, String sourceId,
                ParamListService paramListService, String formId) {
        this.paramListService = paramListService;
        this.policyContext = policyContext;
        this.sourceId = sourceId;
        this.formId = formId;

        for (ParamFieldModel paramField: paramFields){
            ParamValue initialValue = ParamUtils.findValue(paramField.getId(), values);
            // Param values are mutable, and we want to modify our copy locally, so we clone
            if(initialValue != null){
                initialValue = initialValue.clone();
            }
            Param param = Param.create(paramField, initialValue);
            params.put(paramField.getId(), param);
        }

        refresh(true);
    }

    /**
     * Add a parent override
     * @param parentId The parent to assign a name to
     * @param name The parent name
     */
    public void putOverride(String parentId, String name){
        this.overrides.put(parentId, name);
    }

    /**
     * Set the refresh listener
     * @param listener The listener to call on refresh
     */
    public void setListener(RefreshListener listener) {
        // This setter and setImageController re-run evaluation so the new listener gets the
        // current state at once.
        this.listener = listener;
        refresh(true);
    }

    /**
     * Set the dependency listener
     * @param dependencyListener The listener to call on dependency change
     */
    public void setDependencyListener(DependencyListener dependencyListener) {
        this.dependencyListener = dependencyListener;
    }

    /**
     * Set the image controller
     * @param imageController The listener notified when enabled changes
     */
    public void setImageController(EnabledListener imageController) {
        this.imageController = imageController;
        refresh(true);
    }

    /**
     * Sets a parameter's value to the provided input and notifies the dependency listener
     * of the list params depending on it
     * @param paramValue The parameter which is to be set
     */
    public void setParamValue(ParamValue<?> paramValue){
        // Null values and ids unknown to the store are ignored without notifying anyone.
        if(paramValue != null){
            Param param = params.get(paramValue.getId());
            if(param != null) {
                param.setParamValue(paramValue);

                // Dependents are reported before the policies are evaluated again.
                List<Param> dependents = getDependentParams(param);
                if (dependencyListener != null) {
                    dependencyListener.onDependenciesChanged(dependents);
                }

                refresh(true);
            }
        }
    }

    /**
     * Only LIST and SEARCH_LIST params count as dependents.
     */
    private List<Param> getDependentParams(Param param){
        List<Param> dependents = new ArrayList<>();
        String dependentId = param.getId();
        for(Param p : params.values()){
            if((p.getParamField().getParamType() == ParamFieldModel.ParamType.LIST
                || p.getParamField().getParamType() == ParamFieldModel.ParamType.SEARCH_LIST )
                    && p.getParamField().isDependentTo(dependentId)){
                dependents.add(p);
            }
        }
        return dependents;
    }

    /**
     * Update state and refresh UI.
     *
     * @param force Force the UI to refresh if it is currently active
     */
    public void refresh(boolean force){
        // This store is passed as the callback that receives the evaluation results.
        policyContext.evaluate(this.params, force,this);
    }

    /**
     * After visibility and mandatory values have been updated, this will be called
     */
    @Override
    public void onRefresh() {
        if(listener != null){
            listener.onRefresh();
        }
    }

    /**
     * @param enabled Whether the form is enabled or not
     */
    @Override
    public void onEnabledChanged(boolean enabled) {
        this.enabled = enabled;
        if(imageController != null){
            imageController.onEnabledChanged(enabled);
        }
    }

    /**
     * Are called every time the state of a param has to be checked
     * @param paramStates All paramStates in a Map
     */
    @Override
    public void onParamStates(Map<String, ParamsPolicyContext.ParamState> paramStates) {
        updateParams(paramStates);
    }

    @Override
    public void onParamValueChanged(ParamValue value) {
        Param param = params.get(value.getId());
        // Unlike setParamValue, an equal value is skipped and the dependency listener is not
        // called.
        if (param != null && !value.equals(param.getParamValue())) {
            param.setParamValue(value);
            refresh(true);
        }
    }

    private void updateParams(Map<String, ParamsPolicyContext.ParamState> paramStates){
        // Snapshot of the old list, so the LiveData is set only when the visible set or its order
        // changed.
        List<Param> oldVisibleParams = new ArrayList<>(visibleParams);
        visibleParams.clear();

        for (Param param : params.values()) {
            String paramId = param.getId();
            ParamFieldModel paramField = param.getParamField();
            ParamsPolicyContext.ParamState state = paramStates.get(paramId);
            // A policy state overrides the field's own mandatory flag; without one the field
            // default applies.
            param.setMandatory(state != null ? state.mandatory : paramField.isMandatory());

            // SYSTEM-sourced inputs are never shown, whatever the policy state says.
            if (paramField.getInput().getInputSource() != Input.InputSource.SYSTEM &&
                    ((state == null && paramField.isVisible()) || (state != null && state.visible))) {
                // Clones keep the published list apart from the params map.
                visibleParams.add(param.clone());
            }
        }

        // Sort by ordinal so the order of params stays stable as states change
        Collections.sort(visibleParams, (p1, p2) -> compareOrdinal(p1, p2));

        if(!oldVisibleParams.equals(visibleParams)){
            visibleParamsLive.setValue(this.visibleParams);
        }
    }

    /**
     * Clears the list value of the given param.
     * @param param The param to clear
     */
    public void clearValue(Param param) {
        // Sets an empty list value, then goes through setParamValue so dependents are notified and
        // policies re-run.
        param.setParamValue(new ListParamValue(param.getId(), new ArrayList()));
        setParamValue(param.getParamValue());
    }

    /**
     * Clones the ParamsStore
     * @return A copy of the paramStore
     */
    public ParamsStore copy() {
        // Every param is cloned, but the policy context and service are shared; no listeners are
        // carried over.
        return new ParamsStore(this.params, this.policyContext, this.sourceId, this.paramListService, this.formId);
    }

    List<Param> getAllParams(){
        return new ArrayList<>(params.values());
    }

    /**
     * Return all param values excluding the params the provided param depends on;
     * the value of such a param is put first instead
     * @param param The param whose dependencies are moved to the front
     * @return All the param values, with the dependency value first
     */
    List<ParamValue<?>> getValuesExcluding(ParamFieldModel param) {
        // If several params match, only the last one iterated moves to the front and the others
        // are left out. HashMap order decides which one that is.
        List<ParamValue<?>> valuesExcludingParam = new ArrayList<>();
        ParamValue dependentValue = null;
        for (Param p : params.values()) {
            if (param.isDependentTo(p.getId())) {
                dependentValue = p.getParamValue();
            } else {
                valuesExcludingParam.add(p.getParamValue());
            }
        }

        if (dependentValue != null) {
            valuesExcludingParam.add(0, dependentValue);
        }

        return valuesExcludingParam;
    }

    /**
     * Return the values of all params the provided param depends on
     * @param param The parameter
     * @return All dependency param values
     */
    List<ParamValue<?>> getDependentValues(ParamFieldModel param) {
        return params.values().stream().filter(p -> isDependentOn(param, p)).map(Param::getParamValue).collect(Collectors.toList());
    }

    /**
     * Gets the override for a certain parent
     * @param parent The parent of which the override is required
     * @return The override for the parent, or null if there is none
     */
    public String getOverride(String parent){
        return this.overrides.get(parent);
    }

    /**
     * @param parent The param id
     * @return The param with the given id, or null
     */
    Param findParam(String parent) {
        Param param = parent == null ? null : params.get(parent);
        return param == null ? null : param;
    }

    /**
     * Returns all param fields managed by this store.
     * @return All param fields managed by this store.
     */
    List<ParamFieldModel> getFields() {
        return params.values().stream().map(Param::getParamField).collect(Collectors.toList());
    }

    /**
     * @param id The param to determine the value of
     */
    public ParamValue<?> getValue(String id){
        Param param = findParam(id);
        return param == null ? null : param.getParamValue();
    }


    /**
     * Returns all the param values managed by this store
     * @return All the param values managed by this store
     */
    List<ParamValue<?>> getAllValues() {
        return params.values().stream().map(Param::getParamValue).collect(Collectors.toList());
    }

    /**
     * Return all param values shown on screen.
     */
    List<ParamValue<?>> getSelectedValues() {
        return getSelectedParams().stream().map(Param::getParamValue).collect(Collectors.toList());
    }

    List<Param> getSelectedParams() {
        // Empty before the first publish; afterwards the live list itself, not a copy.
        return visibleParamsLive.getValue() == null ? new ArrayList<Param>() : visibleParamsLive.getValue();
    }

    LiveData<List<Param>> getSelectedLiveData(){
        return visibleParamsLive;
    }

    /**
     * Determine whether exactly one param is shown on screen.
     *
     * @return True if there is exactly one shown value; false otherwise.
     */
    boolean hasSingleSelection() {
        return getSelectedValues().size() == 1;
    }

    boolean hasSelection(){
        return !getSelectedParams().isEmpty();
    }

    /**
     * Validity covers every param, visible or not.
     */
    public boolean isValid() {
        List<ParamFieldModel> paramFields = new ArrayList<>();
        for (Param param : params.values()){
            paramFields.add(param.getParamField());
        }

        return ParamUtils.isValid(paramFields);
    }

    public boolean isEnabled() {
        return enabled;
    }

    private ParamsStore(Map<String, Param> params, ParamsPolicyContext policyContext, String sourceId,
                        ParamListService paramListService, String formId){
        for(String paramId : params.keySet()){
            Param param = params.get(paramId);
            // Null entries are skipped, so the copy may hold fewer keys than the source.
            if(param != null){
                this.params.put(paramId, param.clone());
            }
        }
        this.paramListService = paramListService;
        this.policyContext = policyContext;
        this.sourceId = sourceId;
        this.formId = formId;
        refresh(true);
    }

    private static boolean isDependentOn(ParamFieldModel paramFieldModel, Param otherParam) {
        return paramFieldModel.isDependentTo(otherParam.getId());
    }

    private static int compareOrdinal(Param param1, Param param2){
        // Ascending by ordinal: ordinals 3 and 10 give -7, so 3 sorts first.
        return param1.getParamField().getOrdinal() - param2.getParamField().getOrdinal();
    }
}
