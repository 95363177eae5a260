package com.zennetec.mobilesky.ui.homepage

import app.adapter.BaseListAdapter

/**
 * Adapter that supports String objects
 */
class ChartStringAdapter(list: List<String>) : BaseListAdapter<String>(list)
