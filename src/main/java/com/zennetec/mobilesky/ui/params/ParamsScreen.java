/*
 * Seven constants with no fields or methods; each names one screen and carries no data.
 */
package com.zennetec.mobilesky.ui.params;

/**
 * Screen destinations of the params flow.
 */
public enum ParamsScreen {
    PARAMS_FRAGMENT,
    PARAMS_MULTI_ENTRY_FRAGMENT,
    PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT,
    PARAM_INPUT_LIST_FRAGMENT,
    PARAM_INPUT_SEARCH_LIST_FRAGMENT,
    PARAM_INPUT_EDIT_TEXT_FRAGMENT,
    PARAM_INPUT_SIGNATURE_FRAGMENT
}
