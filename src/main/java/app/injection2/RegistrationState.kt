/*
 * States of a device registration attempt. Only Error carries data, namely the throwable that
 * caused it.
 */
package app.injection2

sealed class RegistrationState {
    object Idle : RegistrationState()
    object Success : RegistrationState()
    object Loading : RegistrationState()
    data class Error(val thr: Throwable) : RegistrationState()
}
