package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * A filter defined by the server; its display type names the class that holds the details.
 */
public class FiltersModel extends CellFilter {

    /**
     * How values of the filter are written: a number pattern and the currency, if any.
     */
    public static class Format {

        @SerializedName("FormatString")
        String formatString = "";

        @SerializedName("CurrencyCode")
        String currencyCode = "";

        @SerializedName("CurrencySymbol")
        String currencySymbol = "";

        public String getFormatString() {
            return formatString != null ? formatString : "";
        }

        public String getCurrencyCode() {
            return currencyCode != null ? currencyCode : "";
        }

        public String getCurrencySymbol() {
            return currencySymbol != null ? currencySymbol : "";
        }
    }

    @SerializedName("DisplayType")
    DisplayType displayType;

    @SerializedName("DataType")
    DataType dataType;

    @SerializedName("Format")
    Format format;

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public DataType getDataType() {
        return dataType;
    }

    /**
     * Never null.
     */
    public Format getFormat() {
        if (format == null) {
            format = new Format();
        }
        return format;
    }
}
