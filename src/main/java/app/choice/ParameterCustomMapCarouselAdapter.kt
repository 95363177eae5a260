/*
 * Shows choices as a grid of image tiles where any number can be picked at once. The adapter keeps
 * one list of picked choices, seeded from the initial choices. Each view holder reads that list
 * when binding and edits it when its image is tapped. It then passes the list to the listener and
 * asks for that tile to be rebound, so the tile's look and picture follow the new state.
 */
package app.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridItemBinding
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.NowImageView

class ParameterCustomMapCarouselAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    initialChoices: List<Choice>
) : RecyclerView.Adapter<ParameterCustomMapCarouselAdapter.MultiGridViewHolder>() {

    /**
     * Holds its own list filled with initialChoices, so toggling tiles never adds to or removes
     * from the caller's list; whether a tile counts as picked is decided by equality.
     */
    var selected: MutableList<Choice> = mutableListOf<Choice>().apply {
        addAll(initialChoices)
    }
        private set

    inner class MultiGridViewHolder(val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val image: NowImageView = itemView.requireViewById(R.id.grid_item_image)
        private val title: TextView = itemView.requireViewById(R.id.grid_item_title)

        fun bind(position: Int) {
            val choice = choices[position]
            binding.selected = selected.any { it == choice }
            image.isEnabled = !input.readOnly
            title.text = choice.label
            val selectedUrl = if (choice.selectedImageUrl.isNullOrBlank()) null else choice.selectedImageUrl
            // A picked tile shows selectedImageUrl only when it is non-blank. For example, a
            // picked tile whose selectedImageUrl is "" falls back to imageUrl, as does every
            // unpicked tile.
            val imageUrl = if (binding.selected == true && selectedUrl != null) selectedUrl else choice.imageUrl
            image.setErrorDrawable(R.drawable.ic_no_image)
            image.loadUrl(UrlModel(url = imageUrl))
            image.setOnClickListener {
                if (binding.selected == true) {
                    binding.selected = false
                    selected.remove(choice)
                } else {
                    binding.selected = true
                    selected.add(choice)
                }
                // The listener receives this adapter's own list, not a copy, so the list it holds
                // keeps changing with later taps.
                listener?.onSelectionChanged(selected)
                notifyItemChanged(position)
            }
            binding.executePendingBindings()
        }

    }

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: MultiGridViewHolder, position: Int) {
        holder.bind(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiGridViewHolder {
        val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MultiGridViewHolder(binding)
    }

}
