/*
 * Holds a mobile script API result that Gson reads from the "Code", "Data" and "Errors" JSON keys.
 * Two results are equal only when all three fields match.
 */
package app.scripts

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class MobileScriptResult(
    @field:SerializedName("Code")
    val mobileScriptResultCode: SyncResult,
    @field:SerializedName("Data")
    val data: JsonElement? = null,
    errors: JsonElement? = null
) {
    // Left out of hashCode
    @field:SerializedName("Errors")
    var errors: JsonElement? = errors
        /**
         * Only this class can reassign errors after construction. Its starting value is the errors
         * constructor argument.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileScriptResult) return false
        if (mobileScriptResultCode != other.mobileScriptResultCode) return false
        if (data != other.data) return false
        if (errors != other.errors) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mobileScriptResultCode.hashCode()
        result = result * 31 + (data?.hashCode() ?: 0)
        // The final multiply takes the place where an errors term would go. Results equal under
        // equals still hash alike, since equals checks every field this hash uses.
        return result * 31
    }

    override fun toString(): String =
        "MobileScriptResult(mobileScriptResultCode=$mobileScriptResultCode, data=$data, errors=$errors)"
}
