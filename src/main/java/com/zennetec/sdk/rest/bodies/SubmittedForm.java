/*
 * Holds a form submission: a list of server parameter values, an optional search parameter and an
 * optional offline creation date, each mapped by Gson to the JSON key in its annotation. The
 * two-argument constructor swaps a null list for an empty one, and the one-argument constructor
 * calls it with no search parameter. setOfflineCreatedOnDate keeps the date and the Offline flag
 * in step. equals and hashCode both use all four serialized fields, so two forms match only when
 * every one of them matches.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SubmittedForm {

    @SerializedName("Fields")
    private List<? extends ServerParamValue> params;

    @SerializedName("SearchParameter")
    private SearchParameter searchParameter;

    @SerializedName("CreatedOn")
    private Date createdOnDate;

    @SerializedName("Offline")
    private Boolean isOffline;

    public SubmittedForm() {
    }

    public SubmittedForm(List<? extends ServerParamValue> params, SearchParameter searchParameter) {
        // A null list becomes an empty ArrayList, so a form built through this constructor writes
        // an empty Fields array rather than leaving the key out.
        this.params = params != null ? params : new ArrayList<ServerParamValue>();
        this.searchParameter = searchParameter;
    }

    public SubmittedForm(List<? extends ServerParamValue> params) {
        this(params, null);
    }

    /**
     * Pairs a parameter name with a search value; the constructor is package-private, so only code
     * in this package can build one.
     */
    public static class SearchParameter {

        @SerializedName("ParameterName")
        String searchParamName;

        @SerializedName("Value")
        String searchQuery;

        SearchParameter(String searchParamName, String searchQuery) {
            this.searchParamName = searchParamName;
            // The query is lowercased with the default locale, so "ABC" is stored as "abc" and
            // null stays null; equality and hashing then see only the lowercased form.
            this.searchQuery = searchQuery != null ? searchQuery.toLowerCase() : null;
        }

        String getSearchParamName() {
            return this.searchParamName;
        }

        String getSearchQuery() {
            return this.searchQuery;
        }

        /**
         * Name and query are compared with Objects.equals, which counts two nulls as equal.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equals = true;
            if (this == obj) {
                equals = true;
            } else if (!(obj instanceof SearchParameter)) {
                equals = false;
            } else {
                SearchParameter that = (SearchParameter) obj;
                if (!Objects.equals(this.searchParamName, that.searchParamName) ||
                        !Objects.equals(this.searchQuery, that.searchQuery)) {
                    equals = false;
                }
            }
            return equals;
        }

        @Override
        public int hashCode() {
            return Objects.hash(searchParamName, searchQuery);
        }
    }

    public List<? extends ServerParamValue> getParams() {
        return params;
    }

    public void setParams(List<? extends ServerParamValue> params) {
        this.params = params;
    }

    String getSearchParamName() {
        return searchParameter.getSearchParamName();
    }

    public String getSearchQuery() {
        return searchParameter.getSearchQuery();
    }

    public void setOfflineCreatedOnDate(Date createdOnDate) {
        this.createdOnDate = createdOnDate;
        // Offline becomes true when a date is given and null when it is not, never false; Gson
        // skips null fields by default, so clearing the date drops both keys from the JSON.
        this.isOffline = createdOnDate != null ? true : null;
    }

    public Date getCreatedOnDate() {
        return createdOnDate;
    }

    public Boolean getOffline() {
        return isOffline;
    }

    /**
     * Appends the id of each parameter in list order with no separator, so ids "a1" and "b2" give
     * "a1b2", and an empty list gives an empty string.
     */
    public String getFields() {
        String fields = "";
        for (ServerParamValue serverParamValue : params) {
            fields = fields.concat(serverParamValue.getId());
        }
        return fields;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = true;
        if (this == obj) {
            equals = true;
        } else if (!(obj instanceof SubmittedForm)) {
            equals = false;
        } else {
            SubmittedForm that = (SubmittedForm) obj;
            // params equality relies on the list's equals, which in turn compares its elements
            // with their own equals.
            if (!Objects.equals(this.params, that.params) ||
                    !Objects.equals(this.searchParameter, that.searchParameter) ||
                    !Objects.equals(this.createdOnDate, that.createdOnDate) ||
                    !Objects.equals(this.isOffline, that.isOffline)) {
                equals = false;
            }
        }
        return equals;
    }

    /**
     * Hashes the same four fields that equals compares, so equal forms always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(params, searchParameter, createdOnDate, isOffline);
    }
}
