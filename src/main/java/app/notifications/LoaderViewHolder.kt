/*
 * Holder for the loader row. It keeps no binding because nothing is ever bound to it.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationLoaderBinding

class LoaderViewHolder(binding: NotificationLoaderBinding) : RecyclerView.ViewHolder(binding.root)
