/*
 * Implements MamDelegate with fixed behaviour: the state stream always reports Authorized, and the
 * attach and activity-result callbacks do nothing.
 */
package app.core

import android.app.Activity
import android.app.Service
import android.content.Intent
import io.reactivex.Observable

class AuthorizationStateProvider : MamDelegate {

    /**
     * Built once per instance and returned by every getState call, so each subscriber receives
     * Authorized and then completion.
     */
    private val state = Observable.just<AuthorizationState>(AuthorizationState.Authorized)

    override fun getState() = state
    override fun onActivityAttached(activity: Activity) = Unit
    override fun onServiceAttached(service: Service) = Unit
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
