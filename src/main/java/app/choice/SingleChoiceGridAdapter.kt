/*
 * Binds each choice to a grid cell with its label and image, and tracks at most one selected
 * choice. A tap stores the tapped choice, reports it to the listener, then rebinds only the
 * previously selected cell and the tapped one, so the highlight and the selected image move
 * without refreshing the whole grid.
 */
package app.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridItemBinding
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * A grid of choice images where one can be selected; a tap selects it and reports it.
 */
class SingleChoiceGridAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    initialChoice: Choice?
) : RecyclerView.Adapter<SingleChoiceGridAdapter.GridViewHolder>() {

    /**
     * Compared with equals against each choice while binding; a value not found in choices
     * highlights no cell.
     */
    private var selected: Choice? = initialChoice

    inner class GridViewHolder(val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val choice = choices[position]
            val isSelected = choice == selected
            binding.selected = isSelected
            // Read-only input disables the image, so taps do not reach its click listener.
            binding.gridItemImage.isEnabled = !input.readOnly
            binding.gridItemTitle.text = choice.label
            // The selected item shows its selected image when it has one.
            val imageUrl = if (isSelected && !choice.selectedImageUrl.isNullOrBlank()) choice.selectedImageUrl else choice.imageUrl
            binding.gridItemImage.setErrorDrawable(R.drawable.ic_no_image)
            binding.gridItemImage.loadUrl(UrlModel(url = imageUrl))
            binding.gridItemImage.setOnClickListener {
                // The old index is read before selected changes; it is -1 when nothing was
                // selected or the old choice is not in choices.
                val previous = selected?.let { choices.indexOf(it) } ?: -1
                selected = choice
                listener?.onChoiceSelected(choice)
                if (previous >= 0) {
                    // Rebinds the old cell so it loses its highlight; when the tapped cell was
                    // already selected, the same position is notified twice.
                    notifyItemChanged(previous)
                }
                notifyItemChanged(position)
            }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = choices.size
}
