/*
 * Keeps all list-item handling of ListParamValue and only tags the value SEARCH_LIST, which
 * ParamValueType maps back to this class when JSON is read.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.List;

/**
 * The items chosen from a searched param list.
 */
public class SearchListParamValue extends ListParamValue {

    public SearchListParamValue(ParamFieldModel field, List<? extends ParamListItem> items) {
        super(field.getId(), ParamValueType.SEARCH_LIST, items);
    }
}
