/*
 * Holds one inflated attached-file row. bind sets the item and runs the pending bindings at once,
 * so the row's binding adapters update before the holder is drawn.
 */
package app.attachment

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import app.databinding.BaseAttachedFileBinding

internal class AttachedFileViewHolder(private val binding: BaseAttachedFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttachedFile) {
        binding.setItem(item)
        binding.executePendingBindings()
    }

}
