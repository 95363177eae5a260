/*
 * DiffUtil matches input values by input name, so renaming an input counts as removal plus
 * insertion.
 */
package app.parameter

import androidx.recyclerview.widget.DiffUtil

object InputValueDiffCallback : DiffUtil.ItemCallback<InputValue>() {
    override fun areItemsTheSame(oldItem: InputValue, newItem: InputValue): Boolean {
        return oldItem.input.name == newItem.input.name
    }

    override fun areContentsTheSame(oldItem: InputValue, newItem: InputValue): Boolean {
        return oldItem == newItem
    }

    /**
     * A null payload makes a changed row rebind in full.
     */
    override fun getChangePayload(oldItem: InputValue, newItem: InputValue): Any? {
        return null
    }
}
