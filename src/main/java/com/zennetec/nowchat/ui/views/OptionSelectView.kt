/*
 * Builds a vertical list from a SelectionConfiguration: a message line, one inflated cell per
 * option and, for multiple choice, a submit button. configure removes the old children first, so
 * it can be called again to rebuild. Every tap runs the caller's onClick before the
 * configuration's callback.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.R
import com.zennetec.nowchat.utilities.MarkdownUtils
import javax.inject.Inject

/**
 * A message with a list of options. With a single choice a tap on an option is the answer; with a
 * multiple choice the options are checked and then submitted.
 */
class OptionSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var markdownUtils: MarkdownUtils

    init {
        orientation = VERTICAL
        // getInjector can return null; then markdownUtils stays unset and configure shows the
        // message unstyled instead of reading the unset field.
        NowChat.getInjector()?.inject(this)
    }

    fun configure(config: SelectionConfiguration, onClick: () -> Unit) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        val messageView = inflater.inflate(R.layout.option_select_message, this, false) as TextView
        messageView.text = if (::markdownUtils.isInitialized) markdownUtils.toSpanned(config.message) else config.message
        // An empty message is hidden but still added, so the cells start at child index 1.
        messageView.visibility = if (config.message.isEmpty()) View.GONE else View.VISIBLE
        addView(messageView)
        config.options.forEach { option ->
            val cell = inflater.inflate(config.itemLayoutId, this, false)
            cell.findViewById<TextView>(R.id.textView)?.text = option.displayValue
            // The checkbox only mirrors option.selected at build time; taps don't toggle it here,
            // and itemSelected gets the cell to do that.
            cell.findViewById<CheckBox>(R.id.checkbox)?.isChecked = option.selected
            cell.setOnClickListener {
                onClick()
                config.itemSelected(cell, option)
            }
            addView(cell)
        }
        if (config.selectionType == SelectionConfiguration.SelectionType.MULTIPLE) {
            val submit = inflater.inflate(R.layout.inline_control_button_item, this, false) as Button
            submit.setText(R.string.nowchat_submit)
            submit.setOnClickListener {
                onClick()
                // selected is read at tap time, so changes made after configure count; with none
                // selected an empty list is passed.
                config.itemsSubmitted(config.options.filter { it.selected })
            }
            addView(submit)
        }
    }
}
