package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem

/**
 * Reading the rich control data of conversation items.
 */
object TransformerUtils {
    fun richControl(item: ConversationItem): Map<*, *>? = item.data?.get("richControl") as? Map<*, *>

    fun uiMetadata(item: ConversationItem): Map<*, *>? = richControl(item)?.get("uiMetadata") as? Map<*, *>

    /**
     * The prompt of the control, or "" without one.
     */
    fun label(item: ConversationItem): String = uiMetadata(item)?.get("label") as? String ?: ""

    /**
     * Whether the user skipped the question.
     */
    fun isSkipped(item: ConversationItem): Boolean = richControl(item)?.get("cantAnswer") == true

    /**
     * Questions are required unless the metadata says otherwise.
     */
    fun isRequired(item: ConversationItem): Boolean = uiMetadata(item)?.get("required") as? Boolean ?: true
}
