package app.ranking

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts dragging a ranking row (the row's drag handle was touched).
 */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
