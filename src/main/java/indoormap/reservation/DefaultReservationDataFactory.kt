/*
 * Builds the reservation data for a parameter input from a button's writeback model and returns
 * failures as Result values instead of throwing.
 */
package indoormap.reservation

import app.custommap3.ButtonModel
import app.floor.input.ReservationDataParser
import app.reservation.ReservationData

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class DefaultReservationDataFactory(
    private val reservationDataParser: ReservationDataParser,
) : ParamInputMapper {

    /**
     * Builds [ReservationData] from the given [Input] and [ButtonModel].
     */
    override fun mapInput(
        input: Input,
        parameterScreenWritebackData: ButtonModel,
    ): Result<ReservationData> {
        // Any parse error becomes a failure here, so a bad requestContext is reported before the
        // buttonId and parameterData checks run.
        val requestContext: JsonElement = try {
            JsonParser.parseString(parameterScreenWritebackData.redirection?.requestContext)
        } catch (e: Exception) {
            return Result.failure(IllegalStateException("Error parsing requestContext"))
        }

        val buttonId = parameterScreenWritebackData.buttonId
            ?: return Result.failure(IllegalStateException("Required buttonId is null"))

        val parameterData = parameterScreenWritebackData.parameterData
            ?: return Result.failure(IllegalStateException("Required ParameterData is null"))

        val document = parameterScreenWritebackData.inputs
        // Only the first custom map input listed in the input's attributes is used to find the
        // floor input among the button's inputs.
        val customMapInputId = input.attributes?.customMapInputs
            ?.firstOrNull()
            ?.id

        val customMapInput = document.firstOrNull { it.id == customMapInputId }
        val customMapInputData = customMapInput?.let {
            parameterScreenWritebackData.evaluateInput(it)
        }

        // A normalizeValue failure is turned into null, so the result still succeeds with
        // floorInputValue null; a missing floor input leaves both floor fields null.
        val referenceListSelection = customMapInputData?.let {
            reservationDataParser.normalizeValue(customMapInputData)
                .getOrNull()
        }

        return Result.success(
            ReservationData(
                input = input,
                floorInput = customMapInput,
                floorInputValue = referenceListSelection,
                buttonId = buttonId,
                parameterData = parameterData,
                contextAsJsonElement = requestContext,
                allInputs = document,
            ),
        )
    }
}
