package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * Orders favorites most recently used first.
 */
class FavoriteModelLastUsedComparator : Comparator<FavoriteModel?> {
    override fun compare(a: FavoriteModel?, b: FavoriteModel?): Int = compareValues(b?.lastUsedDate, a?.lastUsedDate)
}
