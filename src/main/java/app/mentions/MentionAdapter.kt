/*
 * Shows mention candidates in a RecyclerView, bolds the current search term inside each name and
 * reports row taps to a MentionClickListener. updateMentions stores the search term before it
 * submits the list, so rows bound for that list use the new term. Each row shows the name, then
 * either the email or a cannot-see-record message, and an avatar loaded from the avatar path or
 * drawn from the initials when there is no path.
 */
package app.mentions

import android.content.Context
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoadDelegate
import app.widget.CircleInitialsDrawable
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.general.Mention
import databinding.RowMentionItemBinding
import java.util.Locale

class MentionAdapter(private val context: Context) : ListAdapter<Mention, MentionAdapter.MentionViewHolder>(DIFF_CALLBACK) {

    /**
     * Stays null until setListener is called, so taps before then are ignored.
     */
    private var listener: MentionClickListener? = null

    private var searchTerm: String = ""

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Mention> = object : DiffUtil.ItemCallback<Mention>() {
            override fun areItemsTheSame(oldItem: Mention, newItem: Mention): Boolean = oldItem == newItem
            // Always false, so DiffUtil treats every kept item as changed and rebinds it, which
            // redraws the highlight when only the search term differs.
            override fun areContentsTheSame(oldItem: Mention, newItem: Mention): Boolean = false
        }
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.row_mention_item, parent, false) as RowMentionItemBinding
        return MentionViewHolder(binding)
    }

    fun setListener(listener: MentionClickListener) {
        this.listener = listener
    }

    fun updateMentions(searchTerm: String, mentionsList: List<Mention>) {
        this.searchTerm = searchTerm
        super.submitList(mentionsList)
    }

    interface MentionClickListener {
        fun onMentionClicked(mention: Mention)
    }


    inner class MentionViewHolder(private val binding: RowMentionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mention: Mention) {
            val name = mention.getName() ?: ""
            val email = mention.getEmail() ?: ""
            val initials = mention.getInitials() ?: ""
            val photoUrl = mention.getAvatarPath()
            // A null visibility flag counts as not visible, so the email is replaced by the
            // message.
            val recordIsVisible = mention.getRecordIsVisible() ?: false
                binding.name.setText(if (name.isNotEmpty()) highlightSearchTerm(name) else name)
            binding.email.setText(
                if (!recordIsVisible) context.getResources().getString(R.string.cannot_see_record) else email
            )

            binding.container.setOnClickListener(View.OnClickListener { v -> onItemClicked(mention, v) })
            binding.avatar.setTransformation(ImageLoadDelegate.Transformation.CIRCLE_CROP)
            // Both null and empty paths fall back to a circle drawn from the initials.
            if (photoUrl.isNullOrEmpty()) {
                binding.avatar.loadDrawable(CircleInitialsDrawable(initials))
            } else {
                binding.avatar.loadFromString(photoUrl)
            }
        }

        private fun onItemClicked(mention: Mention, v: View) {
            listener?.onMentionClicked(mention)
        }

        /**
         * Applies a style span to one case-insensitive match of the trimmed search term, comparing
         * in lowercase with the default locale.
         */
        private fun highlightSearchTerm(str: String): SpannableString {
            val input = SpannableString(str)
            val substring = str.lowercase(Locale.getDefault())
            var start = substring.indexOf(searchTerm.trim().toString().lowercase(Locale.getDefault()))
            if (start != -1 && !searchTerm.trim().toString().isEmpty()) {
                // A match that is not at the start is searched again from the first space, so only
                // the start of the name or a later word is styled. In "Ann Smith", "sm" styles 4
                // to 6, while "nn" only matches inside the first word, so nothing is styled.
                if (start > 0) {
                    // Search again starting from the first space, i.e. from the second word on
                    val indexOfSpace = str.indexOf(' ')
                    start = str.lowercase(Locale.getDefault()).indexOf(searchTerm.trim().toString().lowercase(Locale.getDefault()), indexOfSpace)
                    if (start == -1) {
                        return input
                    }
                }
                input.setSpan(StyleSpan(1), start, start + searchTerm.trim().toString().length, 18)
            }
            return input
        }
    }
}
