package com.zennetec.mobilesky.ui.params;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules over the param fields of an action or document: which of them the user fills in, and the
 * values handed on with them.
 */
public final class ParamFieldUtils {

    private ParamFieldUtils() {
    }

    /**
     * True when a field asks for a location, so the location permission is needed first.
     */
    public static boolean requiresLocation(List<ParamFieldModel> paramFields) {
        if (paramFields == null) {
            return false;
        }
        for (ParamFieldModel paramField : paramFields) {
            if (paramField != null && paramField.getParamType() == ParamFieldModel.ParamType.LOCATION) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one field is shown for the user to fill in: visible and not filled in by
     * the system.
     */
    public static boolean hasInputFields(List<ParamFieldModel> paramFields) {
        if (paramFields == null) {
            return false;
        }
        for (ParamFieldModel paramField : paramFields) {
            if (paramField != null && paramField.isVisible()
                    && (paramField.getInput() == null
                    || paramField.getInput().getInputSource() != Input.InputSource.SYSTEM)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A document whose params the user fills in is a filtered one.
     */
    public static boolean hasFilters(List<ParamFieldModel> paramFields) {
        return hasInputFields(paramFields);
    }

    /**
     * True when the form shows exactly one field and it is a text field, which a modal text
     * dialog can take. Hidden fields (such as the record's sys_id) are not counted: their values
     * stay in the action's params.
     */
    public static boolean isSingleTextField(ParamFormNetworkModel paramForm) {
        if (paramForm == null || paramForm.getSections() == null) {
            return false;
        }
        List<ParamFieldModel> fields = new ArrayList<>();
        for (ParamFormNetworkModel.Section section : paramForm.getSections()) {
            if (section != null && section.getFields() != null) {
                for (ParamFieldModel field : section.getFields()) {
                    if (field != null && field.isVisible()) {
                        fields.add(field);
                    }
                }
            }
        }
        return fields.size() == 1 && fields.get(0) != null
                && fields.get(0).getParamType() == ParamFieldModel.ParamType.TEXT;
    }

    /**
     * One value per field, from the given values where one has the field's id, else the field's
     * default.
     */
    public static List<ParamValue<?>> createParamValues(Context context, List<ParamFieldModel> paramFields,
                                                        List<ParamValue<?>> fieldValues) {
        return ParamUtils.buildParamValues(context, paramFields, fieldValues);
    }

    /**
     * The values with each one of the same id replaced by its override; overrides of other ids
     * are added at the end.
     */
    public static List<ParamValue<?>> mergeParamValues(List<ParamValue<?>> values,
                                                       List<? extends ParamValue<?>> overrides) {
        List<ParamValue<?>> merged = new ArrayList<>(values);
        for (ParamValue<?> override : overrides) {
            boolean replaced = false;
            for (int i = 0; i < merged.size(); i++) {
                String id = merged.get(i).getId();
                if (id != null && id.equals(override.getId())) {
                    merged.set(i, override);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                merged.add(override);
            }
        }
        return merged;
    }
}
