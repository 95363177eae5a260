package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import app.util.LogDispatcher

/**
 * Reads a whole document from its JSON with the REST client's Gson; JSON that does not read as a
 * document gives null.
 */
class FullDocumentNetworkModelJsonDeserializer(private val gson: Gson) {

    fun deserialize(json: JsonElement?): FullDocumentNetworkModel? {
        if (json == null || json.isJsonNull) return null
        return try {
            gson.fromJson(json, FullDocumentNetworkModel::class.java)
        } catch (e: JsonParseException) {
            LogDispatcher.logError(e, "Unable to read the document")
            null
        }
    }

    fun deserialize(json: String?): FullDocumentNetworkModel? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, FullDocumentNetworkModel::class.java)
        } catch (e: JsonParseException) {
            LogDispatcher.logError(e, "Unable to read the document")
            null
        }
    }
}
