/*
 * Sets the action bar's home button content description from a string resource formatted with the
 * given title, so accessibility services announce a description that includes that title instead
 * of a generic label.
 */
package app.destination

import android.content.Context
import androidx.appcompat.app.ActionBar
import com.zennetec.cabrillo.R

class ActionBarHelper {

    companion object {

        @JvmStatic
        fun setBackButtonDescription(context: Context, actionBar: ActionBar, title: String) {
            val backButtonContentDescription: String =
                context.getResources().getString(R.string.back_button_content_description, title)
            actionBar.setHomeActionContentDescription(backButtonContentDescription)
        }
    }
}
