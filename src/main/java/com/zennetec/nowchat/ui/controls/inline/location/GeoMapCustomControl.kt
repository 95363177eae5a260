/*
 * Plugs a map preview into the inline control list. `configure` wraps the given container binding
 * and ComposeView in a view holder. `bind` acts only on a `GeoMapViewModel`: it binds the
 * composable item layout and sets Compose content that shows the model's coordinates. A tap on the
 * map builds a geo URI and asks the system to open it, and `onClick` runs only if that launch does
 * not throw. Theming leaves the item unchanged.
 */
package com.zennetec.nowchat.ui.controls.inline.location

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineComposableContainerItemBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.GeoMapViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel

class GeoMapCustomControl : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView): InlineControlViewHolder {
        return GeoMapViewHolder(inlineControlContainerBinding, composeView)
    }

    class GeoMapViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_composable_container_item,
        composeView
    ) {

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // Any other model type, or null, yields null, so the let block is skipped and the
            // item's content is left as it was.
            val geoMapModel = if (model is GeoMapViewModel) model else null

            geoMapModel?.let { model ->
                val itemBinding = InlineComposableContainerItemBinding.bind(holderView)
                // Content is set again on every bind, so the Compose block captures this model and
                // this call's `onClick`.
                itemBinding.composeView.setContent {
                    val context = LocalContext.current

                    GeoLocationMapItem(geolocation = model.latLng) { latLng ->
                        val gmmIntentUri = Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude)
                        // For latitude 48.5 and longitude 2.3 the URI is geo:48.5,2.3, and
                        // ACTION_VIEW lets any installed app that handles geo links open it.
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        try {
                            // The context comes from LocalContext inside the composition, that is,
                            // the context the ComposeView runs under.
                            context.startActivity(mapIntent)
                            // Called after startActivity so the callback fires only when an
                            // activity was found; on ActivityNotFoundException the tap is dropped
                            // without notice.
                            onClick()
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles geo links.
                        }
                    }
                }
            }
        }

        /**
         * The map card takes no styling from ThemingManager.
         */
        override fun theme(themingManager: ThemingManager) {
            // do nothing
        }
    }
}
