/*
 * Binds each choice to a radio button tinted with the theme's primary colour, and keeps at most
 * one selected choice. A tap stores the choice, reports it to the listener and rebinds the
 * previously selected row so its radio unchecks, while the tapped radio checks itself.
 */
package app.choice

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.RadioItemBinding
import app.theme.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * A list of radio buttons where one choice can be selected; a tap selects it and reports it.
 */
class SingleChoiceListAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceListener?,
    private val input: Input,
    initialChoice: Choice?,
    private val themeColors: ThemeColors
) : RecyclerView.Adapter<SingleChoiceListAdapter.ChoiceViewHolder>() {

    /**
     * Matched with equals against each choice while binding; null leaves every radio unchecked.
     */
    private var selected: Choice? = initialChoice

    class ChoiceViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        CompoundButtonCompat.setButtonTintList(binding.root as RadioButton, ColorStateList.valueOf(themeColors.primaryColor))
        return ChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val radio = holder.binding.root as RadioButton
        // Set before the bounds check, so even a row skipped below gets the read-only state.
        radio.isEnabled = !input.readOnly
        // Past the end of choices the row keeps its earlier text, check state and listener.
        val choice = choices.getOrNull(position) ?: return
        // Cleared first, so restoring the bound state is not taken for a tap.
        radio.setOnClickListener(null)
        radio.text = choice.label
        radio.isChecked = choice == selected
        radio.setOnClickListener {
            val previous = selected?.let { choices.indexOf(it) } ?: -1
            selected = choice
            listener?.onChoiceSelected(choice)
            // The tapped row is skipped because its radio is already checked; only the old row
            // needs a rebind, and -1 means nothing was selected before.
            if (previous >= 0 && previous != holder.bindingAdapterPosition) {
                notifyItemChanged(previous)
            }
        }
    }

    override fun getItemCount(): Int = choices.size
}
