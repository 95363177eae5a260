/*
 * Row callbacks: a list position was selected, or a Param needs input.
 */
package com.zennetec.mobilesky.ui.params;

public interface ParamEventHandler {

    void onPositionSelected(int index);

    void onParamInputRequested(Param param);

}
