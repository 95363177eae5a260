package com.zennetec.nowchat.repo

/**
 * How an answer to a control was given: through the control itself, or as free text (NLU).
 */
enum class ResponseType {
    NORMAL,
    NLU
}
