/*
 * Keeps a running row count, posts each new value to a single-shot live event, and shows an info
 * snackbar for removed rows.
 */
package app.paramlist

import android.view.View
import app.livedata.SingleLiveEvent
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R

class RowCounter {
    private var count = 0
    val countLiveData = SingleLiveEvent<Int>()

    /**
     * Adds to the locally held count, not to the last posted value; a negative inc lowers it.
     */
    fun increment(inc: Int) {
        setCount(count + inc)
    }

    fun setCount(count: Int) {
        this.count = count
        countLiveData.postValue(count)
    }

    fun showRemovedRowsAlert(numOfRowsRemoved: Int, view: View) {
        // A zero or negative count shows nothing.
        if (numOfRowsRemoved <= 0) return
        val message = view.context.getString(R.string.num_of_rows_removed, numOfRowsRemoved)
        SnackbarBuilder.makeShortText(message)
                .setTextColorRes(com.zennetec.nowchat.R.color.alert_info_text)
                .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_info_background)
                .show(view)
    }
}
