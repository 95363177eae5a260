/*
 * Matches rows across list updates for ListAdapter. Two items are the same row when their file
 * keys are equal, and that row is redrawn only when the items are not equal by equals.
 */
package app.attachment

import androidx.recyclerview.widget.DiffUtil
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile

internal object AttachedFileDiffCallback : DiffUtil.ItemCallback<AttachedFile>() {

    override fun areItemsTheSame(oldItem: AttachedFile, newItem: AttachedFile): Boolean {
        return oldItem.getFileKey() == newItem.getFileKey()
    }

    override fun areContentsTheSame(oldItem: AttachedFile, newItem: AttachedFile): Boolean {
        return oldItem == newItem
    }

}
