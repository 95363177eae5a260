/*
 * Lists choices as radio buttons, where at most one is checked. The current pick lives in
 * selectedChoice. A tap stores the tapped choice, tells the listener and redraws every row, so the
 * button that was checked before is cleared. Rows only change their checked state when they are
 * rebound.
 */
package app.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleChoiceItemBinding
import app.theme.ThemeColors2
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class SessionNotificationAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    private var selectedChoice: Choice?,
    private val themeColors: ThemeColors2
) : RecyclerView.Adapter<SessionNotificationAdapter.RadioViewHolder>() {

    class RadioViewHolder(binding: SingleChoiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val radioButton: RadioButton = binding.singleChoiceBtn
    }

    private fun selectChoice(adapter: SessionNotificationAdapter, choiceItem: Choice?, view: View) {
        adapter.selectedChoice = choiceItem
        adapter.listener?.onChoiceSelected(choiceItem!!)
        // Every row is rebound because the position of the previously checked row is not tracked.
        adapter.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        // disable selection when the input is read-only
        holder.radioButton.isEnabled = !input.readOnly

        // A position past the end of choices gets no label, checked state or click handler here;
        // only the enabled state above is applied.
        choices.getOrNull(position)?.let { choice ->
            holder.radioButton.isChecked = choice == selectedChoice
            holder.radioButton.text = choice.label
            holder.radioButton.setOnClickListener {
                selectChoice(this, choice, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The theme is set once when a row is created, not on each bind, so all rows share the
        // adapter's themeColors.
        val binding = SingleChoiceItemBinding.inflate(inflater, parent, false).also {
            it.themeColors = themeColors
        }
        return RadioViewHolder(binding)
    }

    override fun getItemCount(): Int = choices.size
}
