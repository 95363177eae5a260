package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * Values picked from a choice or reference list.
 */
public class ListFilter extends FiltersModel {

    /**
     * How the list is searched: the search parameter and the list the values come from.
     */
    public static class Operator {

        @SerializedName("SearchParameter")
        String searchParameter;

        @SerializedName("ListFilter")
        ListReference listFilter;

        public String getSearchParameter() {
            return searchParameter;
        }

        public ListReference getListFilter() {
            return listFilter;
        }
    }

    /**
     * The list a list filter takes its values from.
     */
    public static class ListReference {

        @SerializedName("Id")
        String id;

        public String getId() {
            return id;
        }
    }

    @SerializedName("Operator")
    Operator operator;

    public Operator getOperator() {
        return operator;
    }
}
