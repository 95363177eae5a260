package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName

/**
 * A cell that shows one of the item's buttons.
 */
class ButtonCell : Cell() {
    @SerializedName("ButtonId")
    val buttonId: String? = null
}
