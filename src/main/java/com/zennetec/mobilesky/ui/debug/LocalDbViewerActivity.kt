/*
 * Shows the local databases through Compose instead of views. The activity-scoped view model keeps
 * its state across configuration changes. The UI renders that state's uiState inside a Surface
 * painted with the Material theme background. launch() starts it with no extras or flags.
 */
package com.zennetec.mobilesky.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import app.debugdrawer.LocalDbViewerViewModel
import app.debugdrawer.Content

/**
 * Activity which displays the various local databases.
 */
class LocalDbViewerActivity : ComponentActivity() {

    /**
     * Created lazily on first access and kept in the activity's ViewModelStore.
     */
    private val viewModel by viewModels<LocalDbViewerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // No MaterialTheme wraps this Surface, so the background colour comes from Material's
            // default colours.
            Surface(color = MaterialTheme.colors.background) {
                Content(viewModel.uiState)
            }
        }
    }

    companion object {
        /**
         * Begins [LocalDbViewerActivity]
         */
        fun launch(context: Context) {
            val intent = Intent(context, LocalDbViewerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
