package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * Free text matched with an operator such as "contains".
 */
public class TextFilter extends FiltersModel {

    @SerializedName("Operator")
    Operator operator;

    public Operator getOperator() {
        return operator;
    }

    /**
     * How the text is matched, with the hint the input shows.
     */
    public static class Operator {

        @SerializedName("Id")
        String id;

        @SerializedName("Placeholder")
        String placeholder;

        public String getId() {
            return id;
        }

        public String getPlaceholder() {
            return placeholder;
        }
    }
}
