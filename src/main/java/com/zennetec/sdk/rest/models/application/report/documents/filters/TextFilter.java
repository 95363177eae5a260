package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * Free text matched with an operator such as "contains".
 */
public class TextFilter extends FiltersModel {

    @SerializedName("Operator")
    String operator;

    public String getOperator() {
        return operator;
    }
}
