package com.zennetec.mobilesky.ui.params;

/**
 * How QR code rows take their entries: one value, several values, or several values grouped
 * with their fields.
 */
public enum MultiEntryMode {
    SINGLE,
    MULTI,
    GROUPED
}
