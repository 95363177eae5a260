package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A number, shown in the format of the instance's locale.
 */
public class NumberCell extends TextValueCell {

    private transient String localeLanguageCode;
    private transient String localeCountryCode;

    public void setLocaleLanguageCode(String localeLanguageCode) {
        this.localeLanguageCode = localeLanguageCode;
    }

    public void setLocaleCountryCode(String localeCountryCode) {
        this.localeCountryCode = localeCountryCode;
    }

    /**
     * The value formatted for the locale set on the cell; the value as sent when it is no number
     * or no locale is set.
     */
    @Override
    public CharSequence getText(Context context) {
        if (value == null || localeLanguageCode == null) {
            return super.getText(context);
        }
        try {
            Locale locale = localeCountryCode != null ? new Locale(localeLanguageCode, localeCountryCode) : new Locale(localeLanguageCode);
            return NumberFormat.getInstance(locale).format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
