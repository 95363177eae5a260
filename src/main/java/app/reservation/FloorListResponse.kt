/*
 * Converts a parameter reference list response into floors. Items from every template group are
 * flattened into one list, and items without a display value are dropped. Each remaining item
 * becomes a Floor made from its id and display value. If the document, content, template or groups
 * is null, the result is an empty list.
 */
package app.reservation

import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse

data class FloorListResponse(val floors: List<Floor>) {
    companion object {

        fun ParameterReferenceListResponse.toFloorListResponse(): FloorListResponse {
            val floors = document?.content?.template?.groups
                ?.flatMap { it.items }
                ?.filter {
                    // Keep only items that have a display value
                    !it.displayValue.isNullOrEmpty()
                }
                ?.mapNotNull {
                    val displayValue = it.displayValue
                    if (displayValue != null) {
                        Floor(it.id, displayValue)
                    } else {
                        null
                    }
                }
                ?: listOf()

            return FloorListResponse(floors)
        }

    }
}
