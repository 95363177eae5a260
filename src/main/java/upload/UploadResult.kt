/*
 * Holds one upload's outcome: the vault key uploadAttachment stores and the alerts from the
 * response.
 */
package upload

import com.zennetec.sdk.rest.models.actions.AlertModel

data class UploadResult(

    val uploadedFileName: String,
    val alerts: List<AlertModel>
)
