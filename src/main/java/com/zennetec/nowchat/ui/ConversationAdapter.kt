/*
 * Shows the conversation as a RecyclerView list of InlineViewModel rows, each drawn by the inline
 * control its view model names. getItemViewType gives each control class a number the first time
 * it is seen, and onCreateViewHolder turns that number back into a class to fetch a new control
 * from the injected map. onBindViewHolder aligns the row and sets the avatar, then hands the view
 * model, the attached RecyclerView and the click callback to the holder.
 * submitListWithOnClickCallback swaps the list and tells RecyclerView only which rows changed.
 */
package com.zennetec.nowchat.ui

import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.MessageSyncMonitor
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.PicassoCircleTransform
import javax.inject.Provider

/**
 * The conversation list. Each view model is shown by the inline control its class names; the
 * view type of a row is the position of that control class in [viewTypes].
 */
class ConversationAdapter(
    private val controls: Map<Class<out InlineControl>, @JvmSuppressWildcards Provider<InlineControl>>,
    private val imageLoader: ImageLoader,
    private val themingManager: ThemingManager,
    private val linkLauncher: LinkLauncher,
    private val messageSyncMonitor: MessageSyncMonitor,
    private val markdownUtils: MarkdownUtils,
    private val resources: Resources
) : RecyclerView.Adapter<InlineControlViewHolder>() {

    /**
     * Replaced only by submitListWithOnClickCallback; all position lookups read this list.
     */
    private var items: List<InlineViewModel> = emptyList()
    private var onClick: () -> Unit = {}
    /**
     * Grows as new control classes are seen and never shrinks, so a class keeps its view type for
     * the life of the adapter.
     */
    private val viewTypes = mutableListOf<Class<out InlineControl>>()
    /**
     * Set only while attached; binding is skipped when it is null.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val controlClass = items[position].getControlClass().java
        val index = viewTypes.indexOf(controlClass)
        // The size is read before the class is added, so it becomes the new index. Example: with
        // an empty list, class A gets 0 and class B then gets 1; a later A row finds A at 0.
        return if (index >= 0) index else viewTypes.size.also { viewTypes.add(controlClass) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InlineControlViewHolder {
        val containerBinding = InlineControlContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Relies on getItemViewType having registered the class first; a class with no entry in
        // the controls map throws here.
        val control = controls[viewTypes[viewType]]?.get()
            ?: throw IllegalStateException("No inline control for ${viewTypes[viewType]}")
        return control.configure(containerBinding, containerBinding.containerComposeView).also { it.theme(themingManager) }
    }

    override fun onBindViewHolder(holder: InlineControlViewHolder, position: Int) {
        val viewModel = items[position]
        bindAvatar(holder.containerBinding, viewModel)
        // When the adapter is detached the holder is not bound, though alignment and avatar were
        // already set above.
        holder.bind(viewModel, recyclerView ?: return, onClick)
    }

    /**
     * The avatar shows on the agent's side only, and the row is aligned as the view model says.
     */
    private fun bindAvatar(containerBinding: InlineControlContainerBinding, viewModel: InlineViewModel) {
        val avatarPath = viewModel.avatarPath
        containerBinding.root.gravity = when (viewModel.alignment) {
            Alignment.START -> Gravity.START
            Alignment.END -> Gravity.END
            Alignment.NONE -> Gravity.CENTER_HORIZONTAL
        }
        (containerBinding.inlineControlContainer.layoutParams as? LinearLayout.LayoutParams)?.let {
            // Centered rows fill the width; start and end rows wrap their content so the gravity
            // set above can push them to one side.
            it.width = if (viewModel.alignment == Alignment.NONE) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (viewModel.alignment == Alignment.START && avatarPath != null) {
            containerBinding.avatarImageView.visibility = View.VISIBLE
            imageLoader.loadImage(containerBinding.avatarImageView, avatarPath, R.drawable.ic_default_avatar, PicassoCircleTransform())
        } else {
            containerBinding.avatarImageView.visibility = View.GONE
        }
    }

    /**
     * Shows the new list, updating only the rows that changed, and sets what a click on a control
     * reports.
     */
    fun submitListWithOnClickCallback(newItems: List<InlineViewModel>?, onClick: () -> Unit) {
        // Rows the diff finds unchanged are not rebound, so their holders keep the callback they
        // were last bound with.
        this.onClick = onClick
        val oldItems = items
        // A null list is treated as empty, which removes every row.
        val newList = newItems.orEmpty()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = newList.size

            // An item with the same id but a different control class counts as a new item, so its
            // row is removed and inserted rather than rebound with a view type that no longer
            // fits.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition].id == newList[newItemPosition].id &&
                    oldItems[oldItemPosition].getControlClass() == newList[newItemPosition].getControlClass()

            // A change of avatar path alone also causes a rebind, since bindAvatar draws it
            // outside the control.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition].hasSameVisualRepresentation(newList[newItemPosition]) &&
                    oldItems[oldItemPosition].avatarPath == newList[newItemPosition].avatarPath
        })
        // The list is swapped before the updates are dispatched, so any bind those updates cause
        // reads the new items; the diff itself compared the captured old and new lists.
        items = newList
        diff.dispatchUpdatesTo(this)
    }
}
