package com.zennetec.nowchat.network

/**
 * Whether messages of the session are translated on the fly.
 */
enum class DynamicTranslationState {
    DISABLED,
    ENABLED
}
