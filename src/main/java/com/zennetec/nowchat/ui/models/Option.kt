package com.zennetec.nowchat.ui.models

import java.io.Serializable

/**
 * One choice of a control: what is shown and the value sent when it is chosen.
 */
data class Option<T>(
    val displayValue: String,
    val value: T,
    val isImage: Boolean? = null,
    val promoted: Boolean? = null,
    var selected: Boolean = false,
) : Serializable {
    fun toggle() {
        selected = !selected
    }
}
