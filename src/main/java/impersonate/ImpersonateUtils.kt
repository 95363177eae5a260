/*
 * Runs the two impersonation operations, starting and ending, as Completables that first
 * deregister push notifications and then call ImpersonationManager. Each public method wraps its
 * flow in Completable.defer, so the providers are read and the chain is built only on
 * subscription, and then applies the shared schedulers.
 */
package impersonate

import app.impersonation.session.ImpersonationManager
import app.notification2.PushRegistrationManager
import com.zennetec.mobilesky.utils.applyCompletableSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import javax.inject.Provider

/**
 * Class that does all logic for impersonate user.
 */
class ImpersonateUtils(
  private val pushRegistrationManagerProvider: Provider<PushRegistrationManager>,
  private val firebaseTokenProviderSingle: Single<String>,
  private val impersonationRepositoryProvider: Provider<ImpersonationManager?>) {

    /**
     * Throws when the provider yields null. It is only read inside a defer, where the exception
     * becomes an onError.
     */
    private val impersonationRepository: ImpersonationManager
      get() = impersonationRepositoryProvider.get() ?: throw Exception("Null ImpersonationRepository")

    private fun deregisterPushNotifications(): Completable = Completable.defer {
        createPushDeregistration() }

    private fun createPushDeregistration(): CompletableSource {
        val pushRegistrationManager = pushRegistrationManagerProvider.get()
        return if (pushRegistrationManager != null) {
            // The manager is looked up at subscription time, and a null manager fails the chain
            // before any impersonation call.
            pushRegistrationManager.deregisterDevice(firebaseTokenProviderSingle, alwaysDeregisterPublicly = true)
        } else {
            return Completable.error(Exception("Null push registration manager"))
        }
    }

    private fun stopImpersonationFlow(): Completable {
        // andThen subscribes endImpersonation only after deregistration completes, so if
        // deregistration fails the session is not ended.
        return deregisterPushNotifications()
            .andThen(impersonationRepository.endImpersonation())
    }

    /**
     * Ends impersonation
     */
    fun endImpersonation(): Completable {
        return Completable.defer {
            stopImpersonationFlow() }
            .applyCompletableSchedulers()
    }

    // Push deregistration runs before the impersonation call.
    private fun impersonateUserFlow(userId: String): Completable {
        return deregisterPushNotifications().andThen(
            impersonationRepository.performImpersonation(userId))
    }

    fun impersonateUser(userId: String): Completable {
        return Completable.defer {
            impersonateUserFlow(userId) }
            .applyCompletableSchedulers()
    }
}
