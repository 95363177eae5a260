/*
 * Shows a titled table in a chat row. bind() clears the table layout and rebuilds it: first a
 * header row from the model's columns in bold, then one row for each entry in rows. Each cell is a
 * new TextView with the same padding on all four sides. theme() styles the table background and
 * the title.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.graphics.Typeface
import android.widget.TableRow
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTableBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel

/**
 * A table: the column names in bold, then the rows.
 */
class TableOutputControl : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = object : InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_table, composeView
    ) {
        private val binding = InlineControlTableBinding.bind(holderView)

        private fun addRow(cells: List<String>, bold: Boolean) {
            val row = TableRow(itemView.context)
            cells.forEach { cell ->
                row.addView(TextView(itemView.context).apply {
                    text = cell
                    // The padding is read from the dimension resource for each cell and used on
                    // all four sides.
                    val padding = resources.getDimensionPixelSize(R.dimen.nowchat_table_cell_padding)
                    setPadding(padding, padding, padding, padding)
                    // Keeps the current typeface's family and only adds bold.
                    if (bold) setTypeface(typeface, Typeface.BOLD)
                })
            }
            binding.tableLayout.addView(row)
        }

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, completeCallback: () -> Unit) {
            val model = inlineViewModel as? TableOutputViewModel ?: return
            binding.titleTextView.text = model.title
            // Clears the rows from an earlier bind, since holders are reused; without this, rows
            // would pile up.
            binding.tableLayout.removeAllViews()
            // The header is added first, so it sits at the top.
            addRow(model.columns, true)
            // An empty rows list leaves just the header.
            model.rows.forEach { addRow(it, false) }
        }

        override fun theme(themingManager: ThemingManager) {
            // Only the table and the title are themed; the cell text views are created without any
            // theme calls.
            themingManager.themeBackground(binding.tableLayout, ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND)
            themingManager.themeChatBubbleTextView(binding.titleTextView, ThemingManager.Companion.ChatBubbleTheme.BOT_THEME)
        }
    }
}
