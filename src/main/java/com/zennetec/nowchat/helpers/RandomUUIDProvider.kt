package com.zennetec.nowchat.helpers

import java.util.UUID

/**
 * New ids for the messages the client sends.
 */
class RandomUUIDProvider {
    /**
     * A random UUID without dashes (32 hex digits).
     */
    fun getShortUUIDString(): String = UUID.randomUUID().toString().replace("-", "")
}
