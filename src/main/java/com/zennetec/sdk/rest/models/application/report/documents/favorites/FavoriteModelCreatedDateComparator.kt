package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * Orders favorites newest first.
 */
class FavoriteModelCreatedDateComparator : Comparator<FavoriteModel?> {
    override fun compare(a: FavoriteModel?, b: FavoriteModel?): Int = compareValues(b?.createdDate, a?.createdDate)
}
