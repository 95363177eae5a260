package app.core

import android.app.Activity
import android.app.Service
import android.content.Intent
import io.reactivex.Observable

/**
 * Whether the managed-app policy lets the user in.
 */
enum class AuthorizationState {
    Authorized,
    Unauthorized
}

typealias AuthorizationStatus = AuthorizationState

/**
 * Connects the app to the device's app management: it reports the authorization state and is
 * attached to the screens and services that need it.
 */
interface MamDelegate {

    fun getState(): Observable<AuthorizationState>

    fun onActivityAttached(activity: Activity)

    fun onServiceAttached(service: Service)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    // The names callers use for the members above.

    fun mamEvents(): Observable<AuthorizationState> = getState()

    fun authorizationStatus(): Observable<AuthorizationState> = getState()

    fun register(activity: Activity) = onActivityAttached(activity)

    fun attach(service: Service) = onServiceAttached(service)
}
