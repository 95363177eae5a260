package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * Orders favorites by creation date: newest first when newestFirst is true, else oldest first.
 */
class FavoriteModelCreatedDateComparator(private val newestFirst: Boolean) : Comparator<FavoriteModel?> {
    override fun compare(a: FavoriteModel?, b: FavoriteModel?): Int =
        if (newestFirst) compareValues(b?.creationDate, a?.creationDate) else compareValues(a?.creationDate, b?.creationDate)
}
