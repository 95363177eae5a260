/*
 * Shows a share-location button and a no button, and turns the user's choice into a yes/no answer
 * sent to UIInteractionHandler. Tapping share calls requestLocation, which answers at once when
 * collection is blocked or the fine-location permission is already granted. Otherwise it requests
 * the permission and waits for ChatActivity's permissionLiveData to deliver the result. That
 * observer removes itself after its first value, so one request gives one answer.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.GeolocationCustomViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option

/**
 * Asks the user to share the device location. The answer says whether the location may be used;
 * blocked collection or a denied permission answer no.
 */
class GeolocationCustomControl(
    private val activity: ChatActivity,
    private val sessionContextDao: SessionContextDao,
    private val uiInteractionHandler: UIInteractionHandler,
    private val nowChat: NowChat,
    private val themingManager: ThemingManager
) : InlineControl {

    /**
     * The label comes from one of two string resources chosen by shared, and the Option value is
     * the boolean itself.
     */
    private fun answer(model: GeolocationCustomViewModel, shared: Boolean) {
        val text = activity.getString(if (shared) R.string.nowchat_location_shared else R.string.nowchat_location_not_shared)
        uiInteractionHandler.handleInlineViewModel(model, Option(text, shared))
    }

    private fun requestLocation(model: GeolocationCustomViewModel) {
        when {
            // The block check comes first, so a blocked host answers no even when the permission
            // is already granted.
            nowChat.nowChatCallback.isLocationCollectionBlocked -> answer(model, false)
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> answer(model, true)
            else -> {
                // The observer is registered before the request so the result cannot arrive
                // unobserved, and it is tied to the activity's lifecycle.
                activity.permissionLiveData.observe(activity, object : Observer<Boolean> {
                    override fun onChanged(value: Boolean) {
                        // It detaches before answering, so a later permission result cannot answer
                        // this question a second time.
                        activity.permissionLiveData.removeObserver(this)
                        answer(model, value)
                    }
                })
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
            }
        }
    }

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : ButtonsViewHolder(inlineControlContainerBinding, composeView) {
        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? GeolocationCustomViewModel ?: return
            // Index 0 is share and index 1 is no; choosing no answers false without touching
            // permissions.
            showButtons(
                model.message,
                listOf(activity.getString(R.string.nowchat_share_location), activity.getString(R.string.no)),
                completeCallback
            ) { index ->
                if (index == 0) requestLocation(model) else answer(model, false)
            }
        }
    }

    companion object {
        /**
         * ChatActivity reports the result of this request code through permissionLiveData.
         */
        private const val LOCATION_REQUEST_CODE = 1
    }
}
