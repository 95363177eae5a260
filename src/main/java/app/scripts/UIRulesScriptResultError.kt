/*
 * Error details inside a UI rules result. Name and stack trace are private but are still part of
 * data class equality and toString.
 */
package app.scripts


import com.google.gson.annotations.SerializedName
data class UIRulesScriptResultError(
    @field:SerializedName("Name")
    private val name: String?,
    @field:SerializedName("Message")
    val message: String?,
    @field:SerializedName("ErrorCode")
    val scriptResultErrorCode: CalculationErrorType?,
    @field:SerializedName("ErrorStack")
    private val errorStackTrace: String? = null
)
