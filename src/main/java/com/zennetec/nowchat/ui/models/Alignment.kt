package com.zennetec.nowchat.ui.models

/**
 * Where an inline view sits in the conversation: the agent's side, the user's side, or across.
 */
enum class Alignment {
    START,
    END,
    NONE
}
