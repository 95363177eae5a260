/*
 * Holds a UI rules run result that Gson fills from the "ResultCode", "Data" and "Error" keys.
 * Setters are private, so outside code can only read the fields. Equality and hashing cover all
 * three fields.
 */
package app.scripts

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class UIRulesScriptResult {
    @field:SerializedName("ResultCode")
    var scriptResultCode: ResultCode? = null
        private set

    @field:SerializedName("Data")
    var data: JsonElement? = null
        private set

    @field:SerializedName("Error")
    var scriptResultError: UIRulesScriptResultError? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIRulesScriptResult) return false
        if (scriptResultCode != other.scriptResultCode) return false
        if (data != other.data) return false
        if (scriptResultError != other.scriptResultError) return false
        return true
    }

    override fun hashCode(): Int {
        // A null scriptResultCode hashes as 0.
        var result = scriptResultCode?.hashCode() ?: 0
        result = result * 31 + (data?.hashCode() ?: 0)
        result = result * 31 + (scriptResultError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "UIRulesScriptResult(scriptResultCode=$scriptResultCode, data=$data, scriptResultError=$scriptResultError)"

    /**
     * Gson maps the wire values "0", "-1" and "1" to these constants. An unknown value leaves
     * scriptResultCode null.
     */
    enum class ResultCode {
        @SerializedName("0") Success,
        @SerializedName("-1") Error,
        @SerializedName("1") Unchanged
    }
}
