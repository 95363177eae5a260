/*
 * Declares three suspending fetches that each take a MapEvent and return a Result wrapping a
 * different repository type.
 */
package app.data

import indoormap.map.IndoorMapTemplateRepository
import indoormap.map.TagRepository
import indoormap.map.FentelinRepository

interface DocumentDataSource {

    suspend fun fetchCards(request: MapEvent): Result<TagRepository>

    suspend fun fetchLists(request: MapEvent): Result<FentelinRepository>

    suspend fun fetchSummary(request: MapEvent): Result<IndoorMapTemplateRepository>

}
