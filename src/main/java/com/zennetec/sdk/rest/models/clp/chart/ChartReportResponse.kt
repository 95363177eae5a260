package com.zennetec.sdk.rest.models.clp.chart

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import timber.log.Timber

/**
 * The body of one answer of a batch of report requests.
 */
class ChartReportResponse(@SerializedName("report") val report: ChartReportModel? = null) {

    companion object {
        /**
         * Reads the base64-encoded JSON body of a batch answer, or null when it can't be read.
         */
        @JvmStatic
        fun fromBase64Json(base64Json: String, gson: Gson): ChartReportResponse? = try {
            val json = String(Base64.decode(base64Json, Base64.DEFAULT), Charsets.UTF_8)
            gson.fromJson(json, ChartReportResponse::class.java)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            null
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
    }
}
