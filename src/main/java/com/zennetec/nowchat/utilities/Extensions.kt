package com.zennetec.nowchat.utilities

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.repo.ConversationItem
import com.squareup.moshi.Types
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The simple class name, as a log tag.
 */
val Any.TAG: String
    @JvmName("tag") get() = javaClass.simpleName

fun Any.getTAG(): String = TAG

/**
 * The display name of the content at the uri, or null when the provider has none.
 */
fun Context.getFileName(uri: Uri): String? =
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }

fun Throwable.getStackTrackString(): String =
    StringWriter().also { printStackTrace(PrintWriter(it)) }.toString()

/**
 * Whether the control also accepts free text, which the server then interprets (NLU).
 */
fun ConversationItem.isNLUControl(): Boolean {
    val richControl = data?.get("richControl") as? Map<*, *> ?: return false
    val uiMetadata = richControl["uiMetadata"] as? Map<*, *> ?: return false
    return uiMetadata["nluTextEnabled"] == true
}

/**
 * The map as JSON text.
 */
fun Map<String, Any>.toJson(): String? =
    NetModule.moshiBuilder.build()
        .adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        .toJson(this)
