package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Several entries given to one param, each kept in a numbered wrapper.
 */
public class MultiEntryParamValue extends ParamValue<List<ParamValueWrapper>> {

    public MultiEntryParamValue(ParamFieldModel field) {
        super(field.getId(), ParamValueType.MULTI_ENTRY, new ArrayList<>());
    }

    /**
     * Adds an entry numbered one above the highest number so far.
     */
    public void addParamValue(ParamValue<?> paramValue) {
        int nextId = 0;
        for (ParamValueWrapper wrapper : getValue()) {
            nextId = Math.max(nextId, wrapper.getId() + 1);
        }
        getValue().add(new ParamValueWrapper(nextId, paramValue));
    }

    public void remove(ParamValueWrapper wrapper) {
        getValue().remove(wrapper);
    }

    /**
     * Drops the newest entry; nothing happens when there is none.
     */
    public void removeLast() {
        List<ParamValueWrapper> entries = getValue();
        if (!entries.isEmpty()) {
            entries.remove(entries.size() - 1);
        }
    }

    /**
     * Never null.
     */
    @Override
    public List<ParamValueWrapper> getValue() {
        if (value == null) {
            value = new ArrayList<>();
        }
        return value;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    @Override
    public MultiEntryParamValue clone() {
        MultiEntryParamValue clone = (MultiEntryParamValue) super.clone();
        clone.value = value != null ? new ArrayList<>(value) : null;
        return clone;
    }
}
