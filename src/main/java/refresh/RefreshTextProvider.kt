/*
 * Supplies the refresh message by reading a string resource through the given Context.
 */
package refresh

import android.content.Context
import com.zennetec.requestor.mam.intune.R
import app.refresh.RefreshMessageProvider

class RefreshTextProvider(private val context: Context): RefreshMessageProvider {
    override fun getRefreshText() = context.getString(R.string.client_refresh_default_refresh_string)
}
