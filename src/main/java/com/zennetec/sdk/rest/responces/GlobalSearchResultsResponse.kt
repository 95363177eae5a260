package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel

/**
 * The results of a global search.
 */
class GlobalSearchResultsResponse(@SerializedName("Template") val template: GlobalSearchResultsTemplateModel? = null)
