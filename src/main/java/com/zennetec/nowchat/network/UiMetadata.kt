package com.zennetec.nowchat.network

/**
 * Metadata of the contextual action control: the input controls it offers.
 */
data class UiMetadata(val inputControls: List<InputControl>?) {

    data class InputControl(
        val uiType: String?,
        val uiMetadata: InputControlMetadata?,
    )

    data class InputControlMetadata(val options: List<ActionOption>?)

    data class ActionOption(
        val label: String?,
        val value: String?,
        val enabled: Boolean?,
    )
}
