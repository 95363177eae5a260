/*
 * Moshi-serializable rich control that carries a UI type, an INPUT or OUTPUT direction, and an
 * optional value, model and metadata.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RichControl (
        val uiType: String?,
        val type: Type,
        val value: String? = null,
        val model: Model? = null,
        val uiMetaData: UIMetaDatab? = null
) : ControlType() {

    enum class Type {
        INPUT,
        OUTPUT
    }
}
