// Stand-in for MPAndroidChart's DefaultAxisValueFormatter (the library is not served here): the axis value with one decimal.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class DefaultAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
