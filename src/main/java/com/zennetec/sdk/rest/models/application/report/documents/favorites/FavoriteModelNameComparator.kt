package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * Orders favorites by title, ignoring case.
 */
class FavoriteModelNameComparator : Comparator<FavoriteModel?> {
    override fun compare(a: FavoriteModel?, b: FavoriteModel?): Int = compareValues(a?.title?.lowercase(), b?.title?.lowercase())
}
