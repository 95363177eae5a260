/*
 * Callback that receives the Param whose input was dismissed; ParamsFragment hides its QR camera
 * then.
 */
package com.zennetec.mobilesky.ui.params;

public interface ParamDismissListener {

    void onParamDismissed(Param param);

}
