/*
 * Holds several ParamValue entries as one GROUPED value. A null list passed in becomes an empty
 * list. isEmpty is true when there are no entries, and clone gives the copy its own list while
 * sharing the entry objects.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import java.util.ArrayList;
import java.util.List;

/**
 * Values entered together as one entry, e.g. the fields scanned from one code.
 */
public class GroupedParamValue extends ParamValue<List<ParamValue<?>>> {

    public GroupedParamValue(String id, List<ParamValue<?>> values) {
        super(id, ParamValueType.GROUPED, values != null ? values : new ArrayList<>());
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    @Override
    public GroupedParamValue clone() {
        GroupedParamValue clone = (GroupedParamValue) super.clone();
        clone.value = value != null ? new ArrayList<>(value) : null;
        return clone;
    }
}
