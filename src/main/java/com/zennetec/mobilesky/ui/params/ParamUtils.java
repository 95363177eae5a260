package com.zennetec.mobilesky.ui.params;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over the param fields of a form and their values.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /**
     * The value with the given param id, or null when there is none (or no list).
     */
    public static ParamValue findValue(String id, List<? extends ParamValue> values) {
        if (id == null || values == null) {
            return null;
        }
        for (ParamValue value : values) {
            if (value != null && id.equals(value.getId())) {
                return value;
            }
        }
        return null;
    }

    /**
     * The fields make a usable form when there is at least one and every one has a type the app
     * supports.
     */
    public static boolean isValid(List<ParamFieldModel> paramFields) {
        if (paramFields == null || paramFields.isEmpty()) {
            return false;
        }
        for (ParamFieldModel paramField : paramFields) {
            if (paramField.getParamType() == ParamFieldModel.ParamType.UNSUPPORTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The params screen is needed when at least one field is shown to the user.
     */
    public static boolean requiresParamsScreen(List<ParamFieldModel> paramFields) {
        if (paramFields == null) {
            return false;
        }
        for (ParamFieldModel paramField : paramFields) {
            if (paramField.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One value per field: the existing value with the field's id when there is one, otherwise
     * the field's default (false for a boolean, an empty date, an empty multi entry); fields of
     * other types without an existing value get none.
     */
    public static List<ParamValue<?>> buildParamValues(Context context, List<ParamFieldModel> paramFields,
                                                       List<ParamValue<?>> existing) {
        List<ParamValue<?>> values = new ArrayList<>();
        if (paramFields == null) {
            return values;
        }
        for (ParamFieldModel paramField : paramFields) {
            ParamValue<?> value = (ParamValue<?>) findValue(paramField.getId(), existing);
            if (value == null) {
                value = defaultValue(paramField);
            }
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    private static ParamValue<?> defaultValue(ParamFieldModel paramField) {
        switch (paramField.getParamType()) {
            case BOOLEAN:
                return new BooleanParamValue(paramField.getId(), false);
            case DATE:
                return new DateParamValue(paramField);
            case MULTI_ENTRY:
                return new MultiEntryParamValue(paramField);
            default:
                return null;
        }
    }
}
