/*
 * Extension helpers that run kotlinx.serialization but return null instead of throwing. Each call
 * builds its own Json configuration and ignores the receiver's settings.
 */
package com.dalrorix.sdk

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

inline fun <reified T> Json.safeDecodeFromString(stringToDecode: String): T? {
    return try {
        // Unknown keys are skipped and lenient parsing accepts looser JSON.
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        json.decodeFromString(stringToDecode)
    } catch (e: Exception) {
        println("Failed to decode from string")
        null
    }
}

inline fun <reified T : Any> Json.safeEncodeToString(objectToEncode: T): String? {
    return try {
        val json = Json { ignoreUnknownKeys = true }
        json.encodeToString(objectToEncode)
    } catch (e: Exception) {
        println("Failed to encode to string")
        null
    }
}
