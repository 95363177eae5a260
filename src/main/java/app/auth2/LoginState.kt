/*
 * Models the login flow as a closed hierarchy in three groups: fragment lifecycle states, a
 * configured base state and login results. Because every level is sealed, a `when` over LoginState
 * or any one group can be exhaustive without an else branch.
 */
package app.auth2

import android.app.Activity
import android.content.Intent

sealed class LoginState {

    sealed class FragmentState : LoginState() {
        object Done : FragmentState()
        /**
         * The only fragment state that carries data: a flag saying whether the environments list
         * is empty.
         */
        data class InitFragment(val isEnvironmentsEmpty: Boolean) : FragmentState()
        object Cancelled : FragmentState()
        object Failed : FragmentState()
        object Idle : FragmentState()
        object Ready : FragmentState()
        object Stopped : FragmentState()
    }

    sealed class BaseState : LoginState() {
        data class Configured(
            val isImpersonate: Boolean,
            val instanceName: String?,
            val instanceUrl: String?,
            val forceLocalLogin: Boolean,
            val forceSsoId: String
        ) : BaseState() {
            /**
             * Replaces the generated text so the output is labelled BaseState rather than
             * Configured; equals, hashCode and copy still use all five fields.
             */
            override fun toString(): String =
                "BaseState(isImpersonate=$isImpersonate, instanceName=$instanceName, instanceUrl=$instanceUrl, forceLocalLogin=$forceLocalLogin, forceSsoId=$forceSsoId)"
        }
    }

    sealed class LoginResult : LoginState() {
        /**
         * Holds a reference to the Activity, and unlike Configured, isImpersonate here may be
         * null.
         */
        data class Init(
            val activity: Activity,
            val isImpersonate: Boolean?,
            val instanceName: String?,
            val instanceUrl: String?,
            val forceLocalLogin: Boolean,
            val forceSsoId: String
        ) : LoginResult()
        data class BrowserLoggedIn(
            val requestCode: Int,
            val resultCode: Int,
            val data: Intent
        ) : LoginResult() {
            /**
             * The label in this text differs from the class name, so logs show it under that
             * label.
             */
            override fun toString(): String =
                "MamLoggedInThroughBrowser(requestCode=$requestCode, resultCode=$resultCode, data=$data)"
        }
    }

}
