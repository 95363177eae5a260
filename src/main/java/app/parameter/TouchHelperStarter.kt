/*
 * Starts an ItemTouchHelper drag on each view holder it is told was bound.
 */
package app.parameter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.choices.ViewHolderListener
import kotlin.jvm.internal.Ref

internal class TouchHelperStarter(private val touchHelper: Ref.ObjectRef<ItemTouchHelper?>) :
    ViewHolderListener {
    override fun onItemBound(viewHolder: RecyclerView.ViewHolder) {
        // The ref is read at bind time, so it can be filled after construction, but it must be set
        // before the first bind or this throws.
        val helper = touchHelper.element ?: throw UninitializedPropertyAccessException("touchHelper")
        helper.startDrag(viewHolder)
    }
}
