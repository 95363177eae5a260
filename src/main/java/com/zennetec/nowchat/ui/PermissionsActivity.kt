/*
 * Requests the runtime permissions named in the launching intent and reports the outcome twice, as
 * this activity's result and as a local broadcast, then closes. onMAMCreate shows an empty view
 * and starts the request under PERMISSION_REQUEST, and onRequestPermissionsResult handles only
 * that code. It packs the permissions and grant results into one intent with action PERMISSIONS.
 */
package com.zennetec.nowchat.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.microsoft.intune.mam.client.support.v7.app.MAMAppCompatActivity as AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class PermissionsActivity : AppCompatActivity() {

    companion object {
        const val PERMISSION_REQUEST = 1
        const val PERMISSIONS = "permissions"
        const val GRANT_RESULTS = "grantResults"
        const val REQUESTED_PERMISSIONS = "requestedPermissions"
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        // The activity has no visible content of its own
        val emptyView = View(this)
        setContentView(emptyView)

        // With no REQUESTED_PERMISSIONS array in the extras, an empty array is requested rather
        // than failing on null.
        ActivityCompat.requestPermissions(
            this, intent.extras?.getStringArray(REQUESTED_PERMISSIONS) ?: arrayOf(), PERMISSION_REQUEST
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results of our own request are returned to the caller and broadcast locally
        if (requestCode == PERMISSION_REQUEST) {
            // One intent serves as both the activity result and the broadcast, so each receiver
            // gets the same parallel arrays.
            val broadcastIntent = Intent(PERMISSIONS).also {
                it.putExtra(PERMISSIONS, permissions)
                it.putExtra(GRANT_RESULTS, grantResults)
            }
            setResult(RESULT_OK, broadcastIntent)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)
            // The activity finishes after one result, so each launch answers exactly one request.
            finish()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
