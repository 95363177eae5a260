package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * The kinds of item of a list-like template; each names the class it is read into.
 */
public enum CellsItemType {
    SGV("sgv", SGVItem.class),
    LIST("list", ListTemplateItem.class);

    private final String value;
    private final Class<? extends CellsItem> classOf;

    CellsItemType(String value, Class<? extends CellsItem> classOf) {
        this.value = value;
        this.classOf = classOf;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends CellsItem> getClassOf() {
        return classOf;
    }

    /**
     * Ignores case; null or any other text is LIST, whose class reads every item field.
     */
    public static CellsItemType parse(String type) {
        for (CellsItemType itemType : values()) {
            if (itemType.value.equalsIgnoreCase(type)) {
                return itemType;
            }
        }
        return LIST;
    }
}
