/*
 * Runs a QR camera scanner that passes scanned text to ScanQrViewModel and reacts to the ScanState
 * values it publishes, finishing with RESULT_OK once registration completes. onCreate first wires
 * the view model, the data binding and the embedded QrScannerFragment, and only then asks for
 * camera permission. Scanning resumes only after the grant arrives through the
 * PermissionController callbacks. A badly formatted code shows a snackbar and re-arms the scanner
 * after a pause. A well-formed code starts registration against the environment URL from the
 * Intent. A network error shows a snackbar and leaves the submit button to start registration
 * again.
 */
package com.zennetec.torvivex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.zennetec.barcode.QrScannerFragment
import dagger.android.support.DaggerAppCompatActivity
import app.ui.binding.EditorBinding
import app.webview.Base32Formatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import permission.PermissionController
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import scanner.ParamEntryListener
import scanqr.ColorIds
import scanqr.DrawableIds
import scanqr.LayoutIds
import scanqr.ScanQrViewModel
import scanqr.ScanState
import scanqr.StringIds
import scanqr.ViewIds
import ui.common.SnackbarBuilder
import app.theme.ThemeColors

/**
 * This activity scans the registration QR code and finishes with a successful result once the
 * device has been registered.
 */
class ScanQrActivity : DaggerAppCompatActivity(),
        EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in onCreate before any observer or listener can call into it.
     */
    lateinit var viewModel: ScanQrViewModel
    private lateinit var binding : EditorBinding


    /**
     * Looked up in the layout under scanner_container in onCreate; if that fragment is missing or
     * of another type, the cast throws.
     */
    private lateinit var scannerFragment: QrScannerFragment

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var themeColorsBridge: ThemeColors

    @Inject lateinit var permissionHelper: PermissionController

    /**
     * Throws on first use if the launcher did not supply the URL extra.
     */
    private val environmentUrl by lazy {
        intent.getStringExtra(EXTRA_ENVIRONMENT_URL) ?: throw Exception("Null environment")
    }


    /**
     * The answer comes back through onRequestPermissionsResult, which hands it to permissionHelper
     * with this activity as the EasyPermissions callbacks object.
     */
    private fun requestCameraPermission() {
        val request = PermissionRequest.Builder(this, OPEN_CAMERA_REQUEST_CODE,
                                                android.Manifest.permission.CAMERA
        ).build()
        permissionHelper.handlePermissionRequest(request)
    }

    /**
     * A null state, and any state not listed here, falls through with no action.
     */
    private fun onScanStateChanged(state: ScanState?) {
        when (state) {
            ScanState.QR_FORMAT_ERROR -> {
                SnackbarBuilder.make(StringIds.qrFormatError,
                                    Snackbar.LENGTH_LONG
                )
                        .setTextColorRes(ColorIds.snackbar_text)
                        .setBackgroundRes(DrawableIds.snackbar_background)
                        .setAction(StringIds.dismiss, this::onErrorSnackbarDismissed)
                        .show(binding.root)
                // Clears the error and the fragment's view model, then re-arms the camera 1500 ms
                // later through resetCameraAfterDelay instead of straight away.
                viewModel.clearError()
                scannerFragment.resetViewModel()
                resetCameraAfterDelay()
            }
            ScanState.QR_FORMAT_GOOD -> {
                // Announces the success to screen-reader users before registration starts.
                binding.submitButton.announceForAccessibility(getString(StringIds.qrFormatGood))
                // Only the environment URL is passed in here.
                retryScan()
            }
            ScanState.NETWORK_ERROR -> {
                SnackbarBuilder.make(StringIds.networkError,
                                     Snackbar.LENGTH_LONG
                )
                    .setTextColorRes(ColorIds.snackbar_text)
                    .setBackgroundRes(DrawableIds.snackbar_background)
                    .setAction(StringIds.dismiss, this::onNetworkSnackbarDismissed)
                    .show(binding.root)
                // Unlike the format error, this does not reset the scanner; the submit button
                // calls retryScan to register again.
                viewModel.clearError()
            }
            ScanState.COMPLETE -> {
                Logger.i("Device registration complete")
                // The launcher reads this result in its onActivityResult;
                // DeviceRegistrationActivity passes it on to its own caller.
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    private fun onRetryClicked(view: View) {
        retryScan()
    }

    private fun retryScan() {
        viewModel.registerDevice(environmentUrl)
    }

    private fun onErrorSnackbarDismissed(snackbar: Snackbar) {}
    private fun onNetworkSnackbarDismissed(snackbar: Snackbar) {}

    private fun resetCameraAfterDelay() {
        // Runs on lifecycleScope, so the pending reset is cancelled if the activity is destroyed
        // within the 1500 ms.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            scannerFragment.resetScanner()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ScanQrViewModel::class.java)


        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_scan_qr)
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
        binding.setItem(themeColorsBridge)
        binding.setViewModel(viewModel)

        window.statusBarColor = themeColorsBridge.statusBarColor()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        scannerFragment = (supportFragmentManager.findFragmentById(ViewIds.scanner_container))
                as QrScannerFragment
        scannerFragment.setScanType(QrScannerFragment.ScanType.SINGLE)
        scannerFragment.setToggleVisible(false)

        scannerFragment.setResultListener(object : ParamEntryListener {
            override fun onQrCodeScanned(qrCode: String) {
                viewModel.onQrCodeScanned(qrCode)
            }
        })


        // Observed with this activity as the owner, so state changes are delivered only while it
        // is at least started.
        viewModel.scanResult.observe(this, this::onScanStateChanged)

        binding.submitButton.setOnClickListener(this::onRetryClicked)


        Base32Formatter.FormattingTextWatcher().attachTo(binding.detailInput)

        // Called last, after the fragment and its listener are set up, because a grant leads to
        // resumeScanning on that fragment.
        requestCameraPermission()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial marks the result as cancelled and hides the right panel but leaves the activity
        // open. The launcher sees the cancelled result once the user goes back or up.
        setResult(Activity.RESULT_CANCELED)
        binding.rightPanel.visibility = View.GONE
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        scannerFragment.resumeScanning()
    }


    companion object {

        private const val EXTRA_ENVIRONMENT_URL = "environmentUrl"
        private const val OPEN_CAMERA_REQUEST_CODE = 207


        /**
         * Offers only an activity variant and takes no allow-skip flag; the request code is chosen
         * by the caller.
         */
        fun launch(activity: AppCompatActivity, environmentUrl: String, requestCode: Int) {

            val intent = Intent(activity, ScanQrActivity::class.java).apply {
                putExtra(EXTRA_ENVIRONMENT_URL, environmentUrl)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }


}
