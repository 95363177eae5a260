package com.zennetec.mobilesky.ui.params;

import android.view.View;

/**
 * Receives the events of a QR code row of the params list: focus and clicks on its text field,
 * the camera and undo buttons, and a changed value.
 */
public interface ParamsContract {
    void onQrEditTextFocused(Param param, int index);

    void onQrEditTextClicked(Param param, int index, View view);

    void onQrCameraIconClicked(Param param, int index);

    void onQrUndoButtonClicked(Param param, int index);

    void onQrParamValueChanged(Param param, int index, boolean fromView);
}
