/*
 * Pairs a token string with its kind; an out-of-range ordinal decodes to null.
 */
package com.zennetec.nowchat

data class AuthToken(val type: Type, val value: String) {
    enum class Type {
        BASIC_AUTH, ACCESS, ID;

        companion object {
            fun fromValue(value: Int): Type? = values().getOrNull(value)
        }
    }
}
