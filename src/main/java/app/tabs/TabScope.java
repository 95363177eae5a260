/*
 * Three scope constants, each holding its own name as its value. The SerializedName tags make Gson
 * read and write those same strings.
 */
package app.tabs;

import com.google.gson.annotations.SerializedName;

public enum TabScope {

    @SerializedName("NONE")
    NONE("NONE"),

    @SerializedName("ALL_TABS")
    ALL_TABS("ALL_TABS"),

    @SerializedName("CURRENT_TAB")
    CURRENT_TAB("CURRENT_TAB");

    private final String value;

    TabScope(final String scope) {
        value = scope;
    }

    public final String getValue() {
        return value;
    }

}
