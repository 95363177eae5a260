/*
 * Shows choices as a grid of image tiles from which one can be picked. The adapter holds the
 * single current pick, and each view holder marks its tile as picked by equality with it. When a
 * tile's image is tapped, the holder reports the choice to the listener, stores it as the new pick
 * and redraws the whole grid.
 */
package app.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridItemBinding
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.NowImageView

class SingleGridAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    private var selectedChoice: Choice?
) : RecyclerView.Adapter<SingleGridAdapter.SingleGridViewHolder>() {

    inner class SingleGridViewHolder(private val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val image: NowImageView = itemView.requireViewById(R.id.grid_item_image)
        private val title: TextView = itemView.requireViewById(R.id.grid_item_title)

        fun bind(position: Int) {
            val choice = choices[position]
            binding.selected = selectedChoice == choice
            image.isEnabled = !input.readOnly
            title.text = choice.label
            val selectedUrl = if (choice.selectedImageUrl.isNullOrBlank()) null else choice.selectedImageUrl
            // A picked tile swaps to selectedImageUrl only if that is non-blank; otherwise, and
            // for every unpicked tile, imageUrl is loaded.
            val imageUrl = if (binding.selected == true && selectedUrl != null) selectedUrl else choice.imageUrl
            image.setErrorDrawable(R.drawable.ic_no_image)
            image.loadUrl(UrlModel(url = imageUrl))
            image.setOnClickListener { view -> onItemClick(this@SingleGridAdapter, choice, view) }
            // Applies the selected flag to the layout now rather than on the next frame, so a
            // reused tile does not briefly show its previous state.
            binding.executePendingBindings()
        }

        private fun onItemClick(adapter: SingleGridAdapter, choiceItem: Choice?, view: View) {
            // The listener runs before selectedChoice changes and before any redraw.
            adapter.listener?.onChoiceSelected(choiceItem!!)
            adapter.selectedChoice = choiceItem
            // Rebinding all tiles clears the old pick's look and picture, which would otherwise
            // stay as they were.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: SingleGridViewHolder, pos: Int) {
        holder.bind(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleGridViewHolder {
        val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SingleGridViewHolder(binding)
    }
}
