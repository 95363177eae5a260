/*
 * Enforces the server's root and PIN rules on the device, both when called directly and on every
 * lifecycle resume while a user is signed in. validateDevice runs the root check and then the PIN
 * check, and either may throw GeneralSecurityException to its caller. On resume, the server
 * properties are refreshed first, and validation runs once that refresh completes, with failures
 * only logged. Pause clears the pending refresh, so a result that arrives in the background is
 * dropped.
 */
package com.zennetec.mobilesky.utils

import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zennetec.sdk.properties.DurationLabels
import java.security.GeneralSecurityException
import javax.inject.Inject
import io.reactivex.rxkotlin.subscribeBy
import security.PinEnforcer
import app.data2.SdkManager
import app.util.RootDetectionGuard
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider
import timber.log.Timber

/**
 * Validates the device against our security policy.
 */
class DeviceSecurityValidator @Inject constructor(
    private val rootDetector: Provider<RootDetectionGuard>,
    private val devicePINManager: PinEnforcer,
    private val serverPropertiesRepo: Provider<DurationLabels>,
    private val serviceNow: SdkManager
) : LifecycleObserver {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Validates the device against the root and PIN policies of the server properties.
     */
    @WorkerThread
    @Throws(GeneralSecurityException::class)
    fun validateDevice() {
        enforceRootPolicy()
        enforcePinPolicy()
    }

    @Throws(GeneralSecurityException::class)
    private fun enforceRootPolicy() {
        // If the properties provider yields null, the method returns at once and the root check is
        // skipped rather than treated as forbidden.
        val allowRooted = serverPropertiesRepo.get()?.allowRootedDevices() ?: return
        if (!allowRooted) {
            rootDetector.get()?.checkRooted()
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun enforcePinPolicy() {
        // As with the root rule, a null properties object skips the PIN check entirely.
        val allowWithoutPin = serverPropertiesRepo.get()?.allowDevicesWithoutPin() ?: return
        if (!allowWithoutPin) {
            devicePINManager.enforcePinRequirement()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppComesToForeground() {
        if (!serviceNow.isSignedIn) {
            return
        }
        serverPropertiesRepo.get()?.let { repo ->
            repo.updateServerProperties()
                .subscribeBy(Timber::e, this::validateForeground)
                .disposeWith(compositeDisposable)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppGoesToBackground() {
        compositeDisposable.clear()
    }

    /**
     * Catches the security exception so the subscription's completion callback does not throw; the
     * failure is only logged.
     */
    private fun validateForeground() {
        try {
            validateDevice()
        } catch (e: GeneralSecurityException) {
            Timber.e(e)
        }
    }
}
