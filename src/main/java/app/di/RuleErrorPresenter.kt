/*
 * Turns a failed UI-rules script run into a detailed error shown through DetailedErrorHandler. The
 * summary message depends on what triggered the rule and what it targets. The detail title comes
 * from the script's error code, and the detail text from the script result's message.
 */
package app.di

import android.view.View
import androidx.fragment.app.FragmentManager
import app.errors.DetailedErrorHandler
import app.rules.RuleTarget
import app.rules.RuleTrigger
import app.scripts.CalculationErrorType
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

class RuleErrorPresenter(private val detailedErrorHandler: DetailedErrorHandler) {

    /**
     * Only these four CalculationErrorType values have their own title, and lookups use the
     * nullable map get.
     */
    private val titleResByErrorType = mapOf(
        CalculationErrorType.General to R.string.ui_rules_error_detailed_error_title_general,
        CalculationErrorType.InvalidCalculation to R.string.ui_rules_error_detailed_error_title_invalid_calculation,
        CalculationErrorType.UnsupportedCalculation to R.string.ui_rules_error_detailed_error_title_unsupported_calculation,
        CalculationErrorType.InvalidCondition to R.string.ui_rules_error_detailed_error_title_invalid_condition
    )

    fun showError(
        scriptExecutionException: UIRulesScriptExecutionException,
        targetType: RuleTarget,
        ruleTrigger: RuleTrigger,
        view: View,
        fragmentManager: FragmentManager
    ) {
        val scriptResultError = scriptExecutionException.scriptResultError
        // OnLoad on ParameterScreen gets the parameter on-load message, and Items and Document
        // share the document message. OnChange uses a single message for every target, so OnChange
        // with Document still shows the parameter on-change text.
        val messageResId = when (ruleTrigger) {
            RuleTrigger.OnLoad -> when (targetType) {
                RuleTarget.ParameterScreen -> R.string.ui_rules_error_parameter_snackbar_message_on_load_error
                RuleTarget.Items,
                RuleTarget.Document -> R.string.ui_rules_error_document_snackbar_message
            }
            RuleTrigger.OnChange -> R.string.ui_rules_error_parameter_snackbar_on_change_error
        }

        // Unknown or missing error types fall back to the general title
        val errorTitleId = scriptResultError?.scriptResultErrorCode?.let { titleResByErrorType[it] } ?: R.string.ui_rules_error_detailed_error_title_general
        // hasAdditionalDetails is true even when scriptResultError is null. In that case the user
        // sees the general title with an empty detail message and no cause or stack trace.
        val e = DetailedError(
            summaryResId = messageResId,
            hasAdditionalDetails = true,
            detailTitle = view.context.getString(errorTitleId),
            detailMessage = scriptResultError?.message ?: "",
            detailCause = null,
            stackTrace = null,
        )
        detailedErrorHandler.showDetailedError(e, view, fragmentManager)
    }
}
