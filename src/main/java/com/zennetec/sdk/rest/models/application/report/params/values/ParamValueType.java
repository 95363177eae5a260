package com.zennetec.sdk.rest.models.application.report.params.values;

/**
 * The kind of a param value. The JSON "Type" of a value holds the constant name, which picks the
 * class it is read into.
 */
public enum ParamValueType {
    STRING(StringParamValue.class),
    BOOLEAN(BooleanParamValue.class),
    INTEGER(IntegerParamValue.class),
    DECIMAL(DecimalParamValue.class),
    DATE(DateParamValue.class),
    IMAGE(ImageParamValue.class),
    LOCATION(LocationParamValue.class),
    LIST(ListParamValue.class),
    SEARCH_LIST(SearchListParamValue.class),
    LIST_FILTER(ListParamFilterValue.class),
    MULTI_ENTRY(MultiEntryParamValue.class),
    GROUPED(GroupedParamValue.class);

    private final Class<? extends ParamValue<?>> classOf;

    ParamValueType(Class<? extends ParamValue<?>> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends ParamValue<?>> getClassOf() {
        return classOf;
    }
}
