package com.zennetec.nowchat.ui.controls.inline

import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import java.util.Date

/**
 * Receives what the date and time pickers chose.
 */
interface DateTimeControl : Serializable {
    fun onDateSelected(date: Date, activity: FragmentActivity)

    /**
     * [time] is the chosen time of day in milliseconds (UTC).
     */
    fun onTimeSelected(time: Long)
}
