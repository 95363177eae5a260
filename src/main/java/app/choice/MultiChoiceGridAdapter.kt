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
 * A grid of choice images where any number can be checked; each tap toggles one and reports the
 * whole checked list.
 */
class MultiChoiceGridAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    initialChoices: List<Choice>
) : RecyclerView.Adapter<MultiChoiceGridAdapter.GridViewHolder>() {

    /**
     * A copy of initialChoices, so toggles never change the caller's list.
     */
    private val selected: MutableList<Choice> = initialChoices.toMutableList()

    inner class GridViewHolder(val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val choice = choices[position]
            val isSelected = selected.contains(choice)
            binding.selected = isSelected
            binding.gridItemImage.isEnabled = !input.readOnly
            binding.gridItemTitle.text = choice.label
            // Selected items show their selected image when they have one.
            val imageUrl = if (isSelected && !choice.selectedImageUrl.isNullOrBlank()) choice.selectedImageUrl else choice.imageUrl
            binding.gridItemImage.setErrorDrawable(R.drawable.ic_no_image)
            binding.gridItemImage.loadUrl(UrlModel(url = imageUrl))
            binding.gridItemImage.setOnClickListener {
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                    // Kept in choice order, as the list adapters keep it.
                    selected.sortBy { it.order }
                }
                listener?.onSelectionChanged(selected)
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
