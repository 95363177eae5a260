/*
 * Maps template name strings to constants. DUMMY is the fallback for any name that is null, empty
 * or unknown.
 */
package app.document;

import android.text.TextUtils;

public enum DocumentTemplateType {

    DUMMY(""),

    MASTER_DETAIL("Template-MasterDetail"),

    TEMPLATE_MAP("Template-Map"),

    TEMPLATE_CUSTOM_MAP("Template-Custom-Map"),

    TEMPLATE_URL("Template-Browser"),

    TEMPLATE_CALENDAR("Template-Calendar"),

    TEMPLATE_LIST("Template-List"),

    TEMPLATE_FORM("Template-Form"),

    TEMPLATE_SEARCH("Template-Search"),

    TEMPLATE_CHART("Template-Chart"),

    TEMPLATE_PARAMETER("Template-Parameter");

    private final String name;

    DocumentTemplateType(String name) {
        this.name = name;
    }

    /**
     * Returns DUMMY for null or empty input; otherwise returns the first constant whose string
     * equals name exactly, case included. For example, "Template-Map" gives TEMPLATE_MAP, while
     * "template-map" falls through the loop to DUMMY.
     */
    public static DocumentTemplateType fromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return DUMMY;
        }
        for (DocumentTemplateType type : DocumentTemplateType.values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return DUMMY;
    }
}
