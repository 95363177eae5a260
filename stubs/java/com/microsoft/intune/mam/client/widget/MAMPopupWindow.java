// Stand-in for the Intune MAM SDK's MAMPopupWindow (the SDK is not served here): the platform PopupWindow.
package com.microsoft.intune.mam.client.widget;

import android.widget.PopupWindow;

public class MAMPopupWindow extends PopupWindow {

    public MAMPopupWindow() {
        super();
    }
}
