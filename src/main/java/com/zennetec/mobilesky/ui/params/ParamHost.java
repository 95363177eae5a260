package com.zennetec.mobilesky.ui.params;

/**
 * The activity hosting the parameter screens. It is told when the entered values are complete and
 * can be submitted.
 */
public interface ParamHost {
    void onSubmitClicked();
}
