/*
 * Holds a user-facing error as a string resource id for the summary, plus optional detail text, a
 * cause and a stack trace. @Parcelize makes it Parcelable. equals and hashCode are overridden
 * because the data-class defaults compare the stackTrace array by reference. Both overrides
 * compare it by content instead.
 */
package com.zennetec.mobilesky.ui.error

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.StringRes
import logging.Logger
import com.zennetec.requestor.mam.intune.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailedError(
    @StringRes val summaryResId: Int,
    val hasAdditionalDetails: Boolean = false,
    val detailTitle: String = "",
    val detailMessage: String = "",
    val detailCause: String? = null,
    val stackTrace: Array<StackTraceElement>? = null
) : Parcelable {

    /**
     * The cause goes through a format string only when detailCause is non-null. Otherwise let
     * returns null and orEmpty adds nothing, so a null cause yields detailMessage alone.
     */
    fun getFullMessage(resources: Resources): String = detailMessage + detailCause?.let { resources.getString(R.string.detailed_error_handler_cause, it) }.orEmpty()

    /**
     * A summaryResId that matches no resource is logged and becomes an empty summary instead of
     * propagating the exception.
     */
    fun getSummary(resources: Resources): String = try {
        resources.getString(summaryResId)
    } catch (e: Resources.NotFoundException) {
        Logger.e(e)
        ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DetailedError

        if (summaryResId != other.summaryResId) return false
        if (hasAdditionalDetails != other.hasAdditionalDetails) return false
        if (detailTitle != other.detailTitle) return false
        if (detailMessage != other.detailMessage) return false
        if (detailCause != other.detailCause) return false
        if (stackTrace != null) {
            if (other.stackTrace == null) return false
            if (!stackTrace.contentEquals(other.stackTrace)) return false
        } else if (other.stackTrace != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = summaryResId
        result = 31 * result + hasAdditionalDetails.hashCode()
        result = 31 * result + detailTitle.hashCode()
        result = 31 * result + detailMessage.hashCode()
        result = 31 * result + (detailCause?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.contentHashCode() ?: 0)
        return result
    }
}
