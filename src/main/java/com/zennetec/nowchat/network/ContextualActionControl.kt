/*
 * Moshi-mapped UI control pairing an optional type name with required UiMetadata.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualActionControl(val uiType: String?, val uiMetadata: UiMetadata)
