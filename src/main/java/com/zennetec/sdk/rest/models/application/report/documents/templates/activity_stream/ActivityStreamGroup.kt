package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream

import com.google.gson.annotations.SerializedName

/**
 * The entries of an activity stream.
 */
class ActivityStreamGroup(@SerializedName("Items") val items: List<ActivityStreamItem> = emptyList())
