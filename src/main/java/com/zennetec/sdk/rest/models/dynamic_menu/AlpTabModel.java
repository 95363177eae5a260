/*
 * Tab of kind ALP whose JSON also carries an Alp object, read into alp; getAlp returns null when
 * absent.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.AlpModel;

/**
 * A tab showing an applet launcher.
 */
public class AlpTabModel extends TabModel {

    @SerializedName("Alp")
    private AlpModel alp;

    public AlpModel getAlp() {
        return alp;
    }
}
