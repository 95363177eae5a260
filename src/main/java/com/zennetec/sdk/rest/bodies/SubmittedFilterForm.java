/*
 * Gson form holding one search parameter, sent as SearchParameter with ParameterName and Value
 * keys. The search query is lowercased when the parameter is built.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class SubmittedFilterForm {
    @SerializedName("SearchParameter")
    private SearchParameter searchParameter;

    /**
     * Leaves searchParameter null, so both getters throw a NullPointerException on an instance
     * built this way.
     */
    public SubmittedFilterForm() {
    }

    String getSearchParamName() {
        return this.searchParameter.getSearchParamName();
    }

    public String getSearchQuery() {
        return this.searchParameter.getSearchQuery();
    }

    public SubmittedFilterForm(SearchParameter searchParameter) {
        this.searchParameter = searchParameter;
    }

    public static class SearchParameter {
        @SerializedName("ParameterName")
        String searchParamName;

        @SerializedName("Value")
        String searchQuery;

        SearchParameter(String searchParamName, String searchQuery) {
            this.searchParamName = searchParamName;
            // toLowerCase uses the default locale, so ABC becomes abc; a null query stays null.
            this.searchQuery = searchQuery != null ? searchQuery.toLowerCase() : null;
        }

        String getSearchParamName() {
            return this.searchParamName;
        }

        String getSearchQuery() {
            return this.searchQuery;
        }
    }
}
