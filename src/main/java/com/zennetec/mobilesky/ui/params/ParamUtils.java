package com.zennetec.mobilesky.ui.params;

import android.content.Context;
import android.location.Location;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import java.util.ArrayList;
import java.util.List;

import app.destination.LocationProvider;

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
     * One value per field, in the fields' order (readers such as the text-field modal take the
     * values by position): the existing value with the field's id when there is one, otherwise
     * the field's default (false for a boolean, an empty date, an empty multi entry, the device's
     * last known location for a location) or an empty value of the field's type.
     */
    public static List<ParamValue<?>> buildParamValues(Context context, List<ParamFieldModel> paramFields,
                                                       List<ParamValue<?>> existing) {
        List<ParamValue<?>> values = new ArrayList<>();
        if (paramFields == null) {
            return values;
        }
        for (ParamFieldModel paramField : paramFields) {
            ParamValue<?> value = (ParamValue<?>) findValue(paramField.getId(), existing);
            values.add(value != null ? value : defaultValue(context, paramField));
        }
        return values;
    }

    private static ParamValue<?> defaultValue(Context context, ParamFieldModel paramField) {
        switch (paramField.getParamType()) {
            case BOOLEAN:
                return new BooleanParamValue(paramField.getId(), false);
            case DATE:
                return new DateParamValue(paramField);
            case MULTI_ENTRY:
                return new MultiEntryParamValue(paramField);
            case LOCATION:
                Location location = LocationProvider.findLastLocation(context);
                return new LocationParamValue(paramField.getId(), location == null ? null : new LocationParamValue.Location(
                        String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude())));
            case NUMERIC:
                return new IntegerParamValue(paramField.getId(), null);
            case DECIMAL:
                return new DecimalParamValue(paramField.getId(), null);
            case IMAGE:
                return new ImageParamValue(paramField.getId());
            case LIST:
                return new ListParamValue(paramField.getId(), null);
            case SEARCH_LIST:
                return new SearchListParamValue(paramField, null);
            default:
                return new StringParamValue(paramField, null);
        }
    }
}
