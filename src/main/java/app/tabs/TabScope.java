package app.tabs;

import d6.c;

/**
 * Each constant's string value is identical to its own constant name.
 */
public enum TabScope {

    @c("NONE")
    NONE("NONE"),

    @c("ALL_TABS")
    ALL_TABS("ALL_TABS"),

    @c("CURRENT_TAB")
    CURRENT_TAB("CURRENT_TAB");

    private final String value;

    TabScope(final String scope) {
        value = scope;
    }

    public final String getValue() {
        return value;
    }

}
