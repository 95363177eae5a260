/*
 * Shows a list of choices as checkboxes and keeps its own mutable copy of the checked ones,
 * starting from initialChoices. Each user toggle updates that copy, keeps it sorted by order, and
 * passes the whole list to the listener. Read-only inputs get disabled checkboxes.
 */
package app.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

import databinding.TaskScheduler
import app.theme.ThemeColors
class ChoiceAdapter (
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    initialChoices: List<Choice>,
    private val themeColors: ThemeColors
) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {

    /**
     * This is a copy of initialChoices, and the same list object is handed to the listener on
     * every change, so a listener that keeps it also sees later edits.
     */
    val checkedChoices = initialChoices.toMutableList()

    class ChoiceViewHolder(itemView: TaskScheduler) :
        RecyclerView.ViewHolder(itemView.root) {
        val checkBox: CheckBox = itemView.checkBoxMulticheck
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = TaskScheduler.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.themeColors = themeColors
        return ChoiceViewHolder(binding)
    }

    private fun onCheckedChange (choice: Choice, buttonView: CompoundButton, isChecked: Boolean){
        if (isChecked) {
            checkedChoices.add(choice)
            // The list is re-sorted after each add so it follows display order. For example,
            // checking order 3 and then order 1 gives [1, 3].
            if (checkedChoices.size > 1 )
                checkedChoices.sortBy { it.order }
        } else {
            // This removes the first element equal to choice; if nothing matches, the list stays
            // as it is.
            checkedChoices.remove(choice)
        }
        listener?.onSelectionChanged(checkedChoices)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        holder.checkBox.isEnabled = !input.readOnly

        val choice = choices.getOrNull(position) ?: return
        holder.checkBox.text = choice.label
        // The listener is cleared first so that setting isChecked on a recycled holder does not
        // fire the previous choice's listener and change checkedChoices.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checkedChoices.contains(choice)

        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange(choice, buttonView, isChecked)
        }
    }

    override fun getItemCount(): Int {
        return choices.size
    }
}
