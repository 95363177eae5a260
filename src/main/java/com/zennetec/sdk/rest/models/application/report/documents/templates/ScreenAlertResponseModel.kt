package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an alert request.
 */
class ScreenAlertResponseModel(@SerializedName("Alert") val alert: ScreenAlertModel? = null)
