/*
 * Once the activity reaches ON_CREATE, observes the document rules processor's errors with the
 * activity as owner and passes each one to the error presenter as a document on-load error,
 * anchored to a view for display. When the processor is null, nothing is observed.
 */
package com.zennetec.mobilesky.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import app.di.RuleErrorPresenter
import app.rules.DocumentUiRulesProcessor
import app.rules.RuleTarget
import app.rules.RuleTrigger

/**
 * A [SGLifecycleObserver] which is associated with a [DocumentUiRulesProcessor] and takes care of errors
 * for "document" ui-rules. See [DocumentUiRulesProcessor.errors] for more info.
 */
class MobileUIRulesLifecycleObserver(
    appCompatActivity: AppCompatActivity,
    private val rulesProvider: DocumentUiRulesProcessor?,
    private val uiRulesErrorHandler: RuleErrorPresenter
) : SGLifecycleObserver<AppCompatActivity>(appCompatActivity) {

    /**
     * The same lambda instance is the one passed to observe. It is assigned only inside the
     * ON_CREATE callback, so reading it before then throws.
     */
    private lateinit var uiRulesErrorObserver: (UIRulesScriptExecutionException) -> Unit

    init {
        addEventCallback(Lifecycle.Event.ON_CREATE) {
            observeUiRulesErrors(it)
        }
    }

    private fun observeUiRulesErrors(activity: AppCompatActivity) {
        // Falls back to the window's root view when the layout has no snackbar container, so the
        // presenter always gets a non-null anchor.
        val view = activity.findViewById<View>(R.id.snackbar_container) ?: activity.window.decorView.rootView
        uiRulesErrorObserver = {
            uiRulesErrorHandler.showError(
                it,
                RuleTarget.Document,
                RuleTrigger.OnLoad,
                view,
                activity.supportFragmentManager
            )
        }
        rulesProvider?.getErrors()?.observe(activity, uiRulesErrorObserver)
    }
}
