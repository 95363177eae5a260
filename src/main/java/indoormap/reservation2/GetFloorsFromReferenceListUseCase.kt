/*
 * Fetches the floor list for a reservation by converting it into a writeback request and passing
 * that request to the report data source. If the conversion fails, its error is returned and the
 * data source is never called.
 */
package indoormap.reservation2

import app.report.ReportDataSource
import app.reservation.FloorListResponse
import app.reservation.ReservationData

class GetFloorsFromReferenceListUseCase(
    private val indoorMapRepository: ReportDataSource
) {
    suspend fun execute(reservationData: ReservationData): Result<FloorListResponse> {
        val writebackRequest = reservationData.toWritebackRequest()
        if (writebackRequest.isFailure) return Result.failure(writebackRequest.exceptionOrNull()!!)

        return runCatching {
            indoorMapRepository.fetchReportDocument(writebackRequest.getOrThrow()).getOrThrow()
        }
    }
}
