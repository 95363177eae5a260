/*
 * Adapts a fixed list to an AdapterView, showing each item's toString in a one-line platform row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * A list adapter over a fixed list: each row shows its item's text.
 */
open class BaseListAdapter<T>(private val list: List<T>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): T = list[position]

    /**
     * Row ids are the positions, so they identify items only while the list stays unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when given one; simple_list_item_1's root is the TextView the cast
        // relies on.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = getItem(position).toString()
        return view
    }
}
