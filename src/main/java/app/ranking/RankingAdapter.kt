package app.ranking

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import java.util.Collections

/**
 * The choices of a ranking input in their current order, one numbered row each. Touching a row
 * starts its drag; each move is reported to the handler with the new order. A read-only input
 * can't be reordered.
 */
class RankingAdapter(
    choices: List<Choice>,
    private val dragStartListener: DragStartListener?,
    private val handler: RankingActionHandler,
    private val input: Input
) : RecyclerView.Adapter<RankingAdapter.RankingRowHolder>() {

    private val items = choices.toMutableList()

    val choices: List<Choice> get() = items.toList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingRowHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        return RankingRowHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RankingRowHolder, position: Int) {
        holder.label.text = "${position + 1}. ${items[position].label.orEmpty()}"
        holder.label.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && !input.readOnly) {
                dragStartListener?.onStartDrag(holder)
            }
            false
        }
    }

    /**
     * Moves a choice from one place to another and reports the new order.
     */
    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices || from == to) {
            return
        }
        if (from < to) {
            for (i in from until to) Collections.swap(items, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(items, i, i - 1)
        }
        notifyItemMoved(from, to)
        handler.onChoicesRanked(items.toList())
    }

    /**
     * Renumbers the rows once a drag is over.
     */
    fun onDragFinished() {
        notifyItemRangeChanged(0, items.size)
    }

    class RankingRowHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
