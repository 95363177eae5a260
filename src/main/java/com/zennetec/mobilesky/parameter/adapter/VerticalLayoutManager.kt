package com.zennetec.mobilesky.parameter.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list that scrolls by itself only when scrollEnabled; otherwise the list around it
 * (or the list inside one of its rows) does the scrolling.
 */
class VerticalLayoutManager(
    context: Context,
    private val scrollEnabled: Boolean
) : LinearLayoutManager(context, VERTICAL, false) {

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
