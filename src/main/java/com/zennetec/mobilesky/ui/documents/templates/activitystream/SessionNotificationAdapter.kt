/*
 * Shows a fixed list of session notifications in a RecyclerView, one labelled row per entry.
 * onCreateViewHolder inflates each row through data binding, and ErrorViewHolder.bind fills it
 * with the notification text in a critical colour for errors or black for any other type.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.NotificationType
import com.zennetec.sdk.rest.models.SessionNotification
import app.databinding.LabelContentBinding

class SessionNotificationAdapter(private val errors: List<SessionNotification>) : RecyclerView.Adapter<SessionNotificationAdapter.ErrorViewHolder>() {

    override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) {
        // RecyclerView passes positions from 0 until getItemCount, so the position indexes errors
        // directly.
        holder.bind(errors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
        // The layout is inflated against the parent without attaching. RecyclerView adds the view
        // itself. The item root's layout_* attributes are resolved against the list.
        val binding: LabelContentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_bussiness_rules_message,
            parent, false
        )
        // The parent's context is kept so that bind can resolve colour resources.
        return ErrorViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int = errors.size

    inner class ErrorViewHolder(private val binding: LabelContentBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SessionNotification) {
            // Both branches set the colour because recycled rows keep the colour of the item they
            // last showed.
            if (item.type == NotificationType.ERROR) {
                binding.labelView.setTextColor(context.getColor(com.zennetec.nowchat.R.color.critical_3))
            } else {
                binding.labelView.setTextColor(context.getColor(com.zennetec.nowchat.R.color.black))
            }
            binding.labelView.text = item.text
        }
    }
}
