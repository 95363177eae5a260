package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.AlpModel

/**
 * The data of an applet launcher.
 */
class AlpData(@SerializedName("Alp") val alp: AlpModel? = null)
