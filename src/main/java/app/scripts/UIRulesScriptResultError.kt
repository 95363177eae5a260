package app.scripts

/**
 * name and errorStackTrace are private, but data class equality and toString still include them.
 */
data class UIRulesScriptResultError(
    @field:d6.c("Name")
    private val name: String?,
    @field:d6.c("Message")
    val message: String?,
    @field:d6.c("ErrorCode")
    val scriptResultErrorCode: ScriptResultErrorCode?,
    @field:d6.c("ErrorStack")
    private val errorStackTrace: String? = null
)
