package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What has been entered on a parameter screen: input values, variable values and attached files,
 * by name.
 */
public class ParameterData {

    /**
     * Plain Gson, for turning values Gson read as maps back into models.
     */
    public static final Gson gson = new Gson();

    @SerializedName("Id")
    private String id;

    @SerializedName("InputValues")
    private ParameterDataValueMap inputValues;

    @SerializedName("VariableValues")
    private ParameterDataValueMap variableValues;

    @SerializedName("Attachments")
    private Map<String, List<AttachedFile>> attachments;

    @SerializedName("ReadyForWriteback")
    private Boolean readyForWriteback;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ParameterDataValueMap getInputValues() {
        return inputValues;
    }

    public void setInputValues(ParameterDataValueMap inputValues) {
        this.inputValues = inputValues;
    }

    public ParameterDataValueMap getVariableValues() {
        return variableValues;
    }

    public void setVariableValues(ParameterDataValueMap variableValues) {
        this.variableValues = variableValues;
    }

    public Map<String, List<AttachedFile>> getAttachments() {
        return attachments;
    }

    public void setAttachments(Map<String, List<AttachedFile>> attachments) {
        this.attachments = attachments;
    }

    /**
     * False only when set so; data never marked counts as ready.
     */
    public boolean isReadyForWriteback() {
        return readyForWriteback == null || readyForWriteback;
    }

    public void setReadyForWriteback(Boolean readyForWriteback) {
        this.readyForWriteback = readyForWriteback;
    }

    /**
     * A copy whose values for the given inputs are in the form the server takes: a selection
     * gives its value, a list of selections or choices its values joined with commas.
     */
    public ParameterData prepareForWritebackAction(List<Input> inputs) {
        ParameterData copy = new ParameterData();
        copy.id = id;
        copy.readyForWriteback = readyForWriteback;
        copy.variableValues = variableValues != null ? new ParameterDataValueMap(variableValues) : null;
        copy.attachments = attachments != null ? new HashMap<>(attachments) : null;
        if (inputValues != null) {
            copy.inputValues = new ParameterDataValueMap(inputValues);
            if (inputs != null) {
                for (Input input : inputs) {
                    if (input != null && input.getName() != null && copy.inputValues.containsKey(input.getName())) {
                        copy.inputValues.put(input.getName(), toServerValue(copy.inputValues.get(input.getName())));
                    }
                }
            }
        }
        return copy;
    }

    private static Object toServerValue(Object value) {
        if (value instanceof ReferenceListSelection) {
            return ((ReferenceListSelection) value).getValue();
        }
        if (value instanceof List) {
            List<String> values = new ArrayList<>();
            for (Object element : (List<?>) value) {
                if (element instanceof ReferenceListSelection) {
                    values.add(((ReferenceListSelection) element).getValue());
                } else if (element instanceof Choice) {
                    values.add(((Choice) element).getValue());
                } else {
                    return value;
                }
            }
            return String.join(",", values);
        }
        return value;
    }
}
