/*
 * Builds the support contact choices (live agent, email, phone) from stored session data and
 * theming settings, opens the dialer, email app or browser through intents, and keeps a live
 * subscription to the support queue's AMB channel. Construction subscribes to the session DAO's
 * flowable, and each emission calls subscribeToSupportQueueChannel. That method uses
 * currentSubscriptionChannel and subscriptionDisposable to skip a repeat subscription, switch
 * channels, or resubscribe after disposal. Channel messages and updateSupportQueue write wait time
 * and availability back through the DAO, and the option builders read those values. disconnect
 * tears the channel subscription down.
 */
package com.zennetec.nowchat.network

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.widget.Toast
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Locale

@NowChatScope
class ContactSupportManager(
    private val sessionInformationDao: SessionInformationDao,
    private val ambClient: AMBClient,
    private val themingManager: ThemingManager,
    private val resources: Resources,
    private val context: Context
) {

    /**
     * Channel of the latest subscription; compared against the session's channel to avoid
     * duplicates and read by disconnect to know what to unsubscribe.
     */
    private var currentSubscriptionChannel: String? = null
    /**
     * Null or disposed means no live message stream, which makes the next
     * subscribeToSupportQueueChannel call subscribe again even for the same channel.
     */
    var subscriptionDisposable: Disposable? = null
        private set

    init {
        // Every session emission re-runs the channel check, so repeated emissions for an unchanged
        // channel with a live stream do nothing.
        sessionInformationDao.flowable.subscribe(
          { subscribeToSupportQueueChannel() },
          { NowChatLog.e("SupportQueueManager: Error fetching from SessionInformationDao") }
        )
    }

    /**
     * Lazy: nothing runs until the Completable is subscribed. The unsubscribe is awaited on the
     * calling thread; its failure is only logged, so the local stream is still disposed. With no
     * recorded channel this completes without doing anything.
     */
    fun disconnect() = Completable.fromCallable {
        val channel = currentSubscriptionChannel
        channel?.let {
            NowChatLog.i("NowChat: Disconnecting from amb support chat channel $channel")
            try {
                ambClient.unsubscribe(channel).blockingAwait()
                NowChatLog.d("ContactSupportManager: Channel $channel unsubscribed")
            } catch (ex: Throwable) {
                NowChatLog.e("ContactSupportManager: Unable to unsubscribe from $channel: $ex")
            }
            subscriptionDisposable?.dispose()
            subscriptionDisposable = null
        }
    }

    /**
     * The active flag is read when subscribed and defaults to false if there is no session or
     * queue; the list order is always live agent, email, phone.
     */
    fun getContactOptions(
        liveAgentStart: () -> Unit
    ) = Single.fromCallable { sessionInformationDao.get()?.supportQueue?.active ?: false }
      .map { supportQueueActive: Boolean ->
          listOf(
                getContactSupportOption(supportQueueActive, liveAgentStart),
                getSupportEmailOption(),
                getSupportPhoneOption()
          )
      }

    /**
     * Same availability read as getContactOptions, but produces the data-class option with an
     * enabled flag instead of an action.
     */
    fun getLiveAgentContactOption() = Single.fromCallable {
        sessionInformationDao.get()?.supportQueue?.active ?: false
    }.map {
        getRomeContactSupportOption(it)
    }

    private fun getContactSupportOption(
        supportQueueActive: Boolean,
        liveAgentStart: () -> Unit
    ): ContactSupportDialogFragment.ContactOption {
        // Inactive queue: shows the no-agent string, no wait time and a null action, so the choice
        // cannot start a chat.
        val primaryText = when {
            supportQueueActive -> themingManager.getSupportStringSetting { it.contactSupportPrimaryText }
            else -> resources.getString(R.string.live_agent_no_agent_available)
        }
        val secondaryText = if (supportQueueActive)
            sessionInformationDao.get()?.supportQueue?.averageWaitTime else null
        val action = if (supportQueueActive) liveAgentStart else null
        return ContactSupportDialogFragment.ContactOption(primaryText, secondaryText, action)
    }

    /**
     * Mirrors getContactSupportOption but reports availability through enabled rather than a
     * callback.
     */
    private fun getRomeContactSupportOption(supportQueueActive: Boolean): ContactSupportManager.ContactOption {
        val primaryText = when {
            supportQueueActive -> themingManager.getSupportStringSetting { it.contactSupportPrimaryText }
            else -> resources.getString(R.string.live_agent_no_agent_available)
        }
        val secondaryText = if (supportQueueActive)
            sessionInformationDao.get()?.supportQueue?.averageWaitTime else null
        return ContactSupportManager.ContactOption(
            supportQueueActive,
            primaryText,
            secondaryText
        )
    }

    private fun getSupportEmailOption(): ContactSupportDialogFragment.ContactOption {
        // The raw address becomes the secondary text; the label falls back to an empty string when
        // unset.
        val supportEmail = themingManager.getSupportStringSetting { it.supportEmail } as String?
        val primaryText = themingManager.getSupportStringSetting { it.supportEmailLabel } as String? ?: ""

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$supportEmail")
            // Needed because startActivity is called on a Context that may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The action exists only when an address is set and some installed app can handle the
        // mailto intent; otherwise the option has no action.
        val action = when {
            !supportEmail.isNullOrEmpty() && emailIntent.resolveActivity(context.packageManager) != null -> {
                { context.startActivity(emailIntent) }
            }
            else -> null
        }
        return ContactSupportDialogFragment.ContactOption(primaryText, supportEmail, action)
    }

    private fun getSupportPhoneOption(): ContactSupportDialogFragment.ContactOption {
        val supportPhone = themingManager.getSupportStringSetting { it.supportPhone } as String?
        // Only the digits are passed to the dialer
        val supportPhoneNumberOnly = supportPhone?.replace(Regex("""\D+"""), "")
        val primaryText = themingManager.getSupportStringSetting { it.supportPhoneLabel } as String? ?: ""

        // For a setting of "(555) 010-2000" the URI is tel:5550102000 while the option still shows
        // the original text; a value with no digits gives an empty string and no action.
        val telephoneIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$supportPhoneNumberOnly")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val action = when {
            !supportPhoneNumberOnly.isNullOrEmpty() && telephoneIntent.resolveActivity(context.packageManager) != null -> {
                { context.startActivity(telephoneIntent) }
            }
            else -> null
        }
        return ContactSupportDialogFragment.ContactOption(primaryText, supportPhone, action)
    }

    /**
     * Shown by callSupport and sendEmailToSupport when no app can handle their intent.
     */
    private fun showNoAppAvailableErrorMessage() {
        Toast.makeText(context, context.getString(R.string.err_no_app_for_action), Toast.LENGTH_SHORT).show()
    }
    fun callSupport(number: String) = run {
        // Formatted for the device locale's country before being put in the tel URI; ACTION_DIAL
        // only opens the dialer and does not place the call.
        val internationalFormattedPhoneNumber = PhoneNumberUtils.formatNumber(
                number, Locale.getDefault().country)

        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$internationalFormattedPhoneNumber")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            NowChatLog.e("SupportQueueManager: unable to call customer support, no dialer app available")
            showNoAppAvailableErrorMessage()
        }
    }
    /**
     * Opens the URL in a new task; assigning flags replaces any existing intent flags.
     */
    fun openUrl(url: String) = context.run {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    fun sendEmailToSupport(emailAddress: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$emailAddress")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Checked before launching so a missing email app gives a log entry and toast instead of a
        // launch attempt.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        } else {
            NowChatLog.e("SupportQueueManager: unable to send customer support email, no email app available")
            showNoAppAvailableErrorMessage()
        }
    }

    fun subscribeToSupportQueueChannel() {
        // Without a queue or a channel name there is nothing to listen to, so the current
        // subscription is left as is.
        val supportQueue = sessionInformationDao.getSupportQueue() ?: return
        val queueAmbChannel = supportQueue.queueAmbChannel ?: return
        // Example: same channel with a live stream returns early; same channel with a disposed
        // stream resubscribes without an AMB unsubscribe; a new channel disposes the old stream,
        // unsubscribes the old channel asynchronously, then subscribes.
        val shouldSubscribe = subscriptionDisposable?.isDisposed ?: true

        if (currentSubscriptionChannel == queueAmbChannel && !shouldSubscribe) {
            NowChatLog.d("SupportQueueManager: Already subscribed to support queue channel $queueAmbChannel")
            return
        }

        // A stream for another channel is ended and that channel unsubscribed before switching.
        val previousChannel = currentSubscriptionChannel
        subscriptionDisposable?.dispose()
        if (previousChannel != null && previousChannel != queueAmbChannel) {
            ambClient.unsubscribe(previousChannel).subscribe(
                    { NowChatLog.d("ContactSupportManager: Channel $previousChannel unsubscribed") },
                    { ex -> NowChatLog.e("ContactSupportManager: Unable to unsubscribe from $previousChannel: $ex") }
            )
        }

        // Recorded before the stream starts so later calls see this channel as current.
        currentSubscriptionChannel = queueAmbChannel
        NowChatLog.i("SupportQueueManager: Starting to listen " +
          "and subscribe to support queue channel")
        // The AMB channel subscription is made once the observable is subscribed to
        subscriptionDisposable = ambClient.getChannelObservable(queueAmbChannel)
                .doOnSubscribe { ambClient.subscribe(queueAmbChannel) }
                .subscribe(
                        { message ->
                            NowChatLog.d("SupportQueueManager: Support queue message received: $message")
                            // Only a String averageWaitTime and a Boolean active are applied;
                            // missing or differently typed fields leave the values unchanged. The
                            // writes go to the SupportQueue read at the start of this call, inside
                            // applyUpdate.
                            sessionInformationDao.applyUpdate {
                                (message.message.data?.get("averageWaitTime") as? String)?.also {
                                    supportQueue.averageWaitTime = it
                                }
                                (message.message.data?.get("active") as? Boolean)?.also {
                                    supportQueue.active = it
                                }
                            }
                        },
                        { error ->
                            NowChatLog.e("SupportQueueManager: Error receiving support queue message: $error")
                        }
                )
    }

    /**
     * Lazy copy of wait time and availability into the stored queue; if the session has no queue
     * the safe calls make it a no-op.
     */
    fun updateSupportQueue(supportQueue: SupportQueue) =
        Completable.fromAction { sessionInformationDao.applyUpdate {
            this.supportQueue?.averageWaitTime = supportQueue.averageWaitTime
            this.supportQueue?.active = supportQueue.active
        }}
    /**
     * Same as the other overload, except agentsAvailable is stored as the active flag.
     */
    fun updateSupportQueue(supportQueue: SupportQueueResult) =
        Completable.fromAction { sessionInformationDao.applyUpdate {
            this.supportQueue?.averageWaitTime = supportQueue.averageWaitTime
            this.supportQueue?.active = supportQueue.agentsAvailable
        }}

    /**
     * enabled mirrors the queue's active flag; secondaryText is null when the queue is inactive.
     */
    data class ContactOption(
        val enabled: Boolean,
        val primaryText: String?,
        val secondaryText: String?
    )

    companion object {
        private const val TAG = "SupportQueueManager"
    }
}
