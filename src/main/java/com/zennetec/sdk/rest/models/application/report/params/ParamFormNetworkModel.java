package com.zennetec.sdk.rest.models.application.report.params;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

import java.util.List;
import java.util.Map;

/**
 * The form of a document or action: its fields in sections, the policies over them and the
 * symbols the policies refer to.
 */
public class ParamFormNetworkModel {

    @SerializedName("Sections")
    private List<Section> sections;

    @SerializedName("Policies")
    private List<PolicyModel> policies;

    @SerializedName("Symbols")
    private Map<String, Operand> symbolsMap;

    public List<Section> getSections() {
        return sections;
    }

    public List<PolicyModel> getPolicies() {
        return policies;
    }

    public Map<String, Operand> getSymbolsMap() {
        return symbolsMap;
    }

    /**
     * A group of fields of the form.
     */
    public static class Section {

        @SerializedName("Fields")
        private List<ParamFieldModel> fields;

        public List<ParamFieldModel> getFields() {
            return fields;
        }
    }
}
