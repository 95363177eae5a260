package com.zennetec.barcode

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import dagger.android.support.DaggerAppCompatActivity
import databinding.ActivityBarcodeBinding
import java.io.Serializable
import javax.inject.Inject
import permission.PermissionController
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.zennetec.requestor.mam.intune.R
import scanner.ParamEntryListener

/**
 * A simple encapsulated barcode scanner.  It is designed to scan one barcode and return the result
 * to the caller and thus not be present for the scanning of multiple barcodes.
 */
class BarcodeActivity : DaggerAppCompatActivity(), EasyPermissions.PermissionCallbacks {

    companion object {

        /**
         * @param activity the context for the creation of the [Intent]
         * @param resultKey the key to use to attach the barcode result to the activity's resulting [Intent]
         * @param theme the [Theme] for the color scheme of the barcode scanner
         * @param showConfirmation true if the barcode confirmation view with submission button should be shown;
         * otherwise, false and the barcode will be immediately sent to the caller
         * @param showToggleCameraButton true if the toggle camera button should be shown; otherwise, false
         * @return the launcher [Intent]
         */
        @JvmStatic
        @JvmOverloads
        fun createLaunchIntent(activity: Activity,
                               resultKey: String,
                               theme: Theme,
                               showConfirmation: Boolean = false,
                               showToggleCameraButton: Boolean = false): Intent {
            // These extra keys must match the ones read by resultKey, shouldShowConfirmation,
            // shouldShowToggleCameraButton and colorTheme.
            return Intent(activity, BarcodeActivity::class.java).apply {
                putExtra("resultKey", resultKey)
                // Theme is Serializable so it can travel as an extra. colorTheme casts it back and
                // throws if the extra is absent.
                putExtra("themeKey", theme)
                putExtra("showConfirmation", showConfirmation)
                putExtra("showToggleCameraButton", showToggleCameraButton)
            }
        }

        /**
         * Starts the barcode activity on the fragment's activity for the specified request code
         *
         * @param fragment the fragment whose activity is the context for the creation of the [Intent]
         * @param requestCode the request code used to denote requester
         * @param resultKey the key to use to attach the barcode result to the activity's resulting [Intent]
         * @param theme the [Theme] for the color scheme of the barcode scanner
         * @param showConfirmation true if the barcode confirmation view with submission button should be shown;
         * otherwise, false and the barcode will be immediately sent to the caller
         * @param showToggleCameraButton true if the toggle camera button should be shown; otherwise, false
         */
        @JvmStatic
        fun startForResult(fragment: Fragment,
                           requestCode: Int,
                           resultKey: String,
                           theme: Theme,
                           showConfirmation: Boolean,
                           showToggleCameraButton: Boolean) {
            // If the fragment is not attached to an activity, nothing is launched and no error is
            // raised.
            fragment.activity?.let {
                // The toggle camera argument is passed on as showToggleCameraButton holds it.
                fragment.startActivityForResult(
                        createLaunchIntent(
                                it,
                                resultKey,
                                theme,
                                showConfirmation,
                                showToggleCameraButton),
                        requestCode)
            }
        }
    }

    /**
     * A data class to be utilized for configuring the style theme of the Activity via an [Intent]
     */
    data class Theme(@ColorInt val toolbarColor: Int,
                     @ColorInt val toolbarTextColor: Int,
                     @ColorInt val fabColor: Int,
                     @ColorInt val fabTextColor: Int) : Serializable

    /**
     * The view binding
     */
    private lateinit var binding: ActivityBarcodeBinding

    /**
     * The permissions controller
     */
    @Inject
    lateinit var permissionHelper: PermissionController

    /**
     * The barcode scanner fragment
     */
    private lateinit var barcodeFragment: QrScannerFragment

    /**
     * @return the result key to use to attach the barcode result to the activity's resulting [Intent]
     */
    private val resultKey: String
        get() = intent.getStringExtra("resultKey") ?: "barcode"

    /**
     * @return true if the barcode confirmation view with submission button should be shown;
     * otherwise, false and the barcode will be immediately sent to the caller
     */
    private val shouldShowConfirmation: Boolean
        get() = intent.getBooleanExtra("showConfirmation", false)

    /**
     * @return true if the toggle camera button should be shown; otherwise, false
     */
    private val shouldShowToggleCameraButton: Boolean
        get() = intent.getBooleanExtra("showToggleCameraButton", false)

    /**
     * @return the color theme
     */
    private val colorTheme: Theme
        get() = intent.getSerializableExtra("themeKey") as Theme

    /**
     * Requests to the user to give the application permission to use the camera
     */
    private fun requestCameraPermission() {
        permissionHelper.handlePermissionRequest(
                PermissionRequest.Builder(this,
                        // request code of the camera permission request
                        207,
                        android.Manifest.permission.CAMERA)
                        .build())
    }

    /**
     * Reports the barcode scanned/entered to the caller
     */
    private fun submitResult() {
        setResult(Activity.RESULT_OK,
                Intent().apply {
                    // The field's text is the result, so any edits made in confirmation mode are
                    // what the caller receives.
                    putExtra(resultKey, binding.editText.text?.toString())
                })
        finish()
    }

    /**
     * Applies the [Theme] to the view and its widgets
     */
    private fun applyTheme() {
        binding.toolbar.setBackgroundColor(colorTheme.toolbarColor)
        binding.toolbar.setTitleTextColor(colorTheme.toolbarTextColor)
        // SRC_IN keeps the icon's shape but repaints it fully in the toolbar text color.
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(colorTheme.toolbarTextColor, PorterDuff.Mode.SRC_IN)
        binding.submitFloatingActionButton.backgroundTintList = ColorStateList.valueOf(colorTheme.fabColor)
        binding.submitFloatingActionButton.imageTintList = ColorStateList.valueOf(colorTheme.fabTextColor)
        // The edit text underline reuses the toolbar color, since Theme has no separate field for
        // it.
        binding.editText.backgroundTintList = ColorStateList.valueOf(colorTheme.toolbarColor)
    }

    /**
     * @param barcode the scanned barcode
     */
    private fun applyScannedCode(barcode: String?) {
        //put the barcode in the editText
        binding.editText.setText(barcode)
        updateSubmitButtonVisibility()
        // A null or empty code never submits, so clearing the field cannot end the activity.
        if (!shouldShowConfirmation &&
                !barcode.isNullOrEmpty()) {
            //no confirmation wanted, so hand the barcode over right away
            submitResult()
        }
    }

    /**
     * Updates the submit button's visibility.  It is only shown when confirmation is wanted and
     * there is a barcode to confirm.
     */
    private fun updateSubmitButtonVisibility() {
        // The submit button shows only when confirmation is wanted and the field is non-empty.
        // With no confirmation it always stays gone.
        binding.submitFloatingActionButton.visibility = if (shouldShowConfirmation && !binding.editText.text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /*
     * Lifecycle (Android)
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Restores text saved by onSaveInstanceState. The bundle key is the same resultKey used
        // for the result extra. Without confirmation, a restored non-empty code is submitted here
        // and the activity finishes before the scanner is set up.
        applyScannedCode(savedInstanceState?.getString(resultKey))

        // The container must already hold a QrScannerFragment once setContentView has inflated the
        // layout. Any other fragment, or none, makes this cast throw.
        barcodeFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as QrScannerFragment
        barcodeFragment.setScanType(QrScannerFragment.ScanType.SINGLE)
        barcodeFragment.setResultListener(object : ParamEntryListener {
            override fun onQrCodeScanned(barcode: String) {
                applyScannedCode(barcode)
            }
        })

        // Without confirmation the field is hidden, but it still holds the code that submitResult
        // returns.
        binding.editText.visibility = if (shouldShowConfirmation) {
            View.VISIBLE
        } else {
            View.GONE
        }

        updateSubmitButtonVisibility()

        barcodeFragment.setToggleVisible(shouldShowToggleCameraButton)

        binding.submitFloatingActionButton.setOnClickListener { submitResult() }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Manual edits can show or hide the submit button, just as scanned codes do.
                updateSubmitButtonVisibility()
            }
        })

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setTitle("")
            it.setHomeAsUpIndicator(R.drawable.va_arrow_back_onsurface)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Must run after setHomeAsUpIndicator. Before that, the toolbar's navigationIcon may be
        // null, and the tint in applyTheme would then be skipped.
        applyTheme()

        // Runs on every creation, including recreation after a configuration change. The answer
        // arrives through onRequestPermissionsResult.
        requestCameraPermission()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.editText.text?.let {
            // Empty text is not saved, so the restore passes null and neither fills the field nor
            // submits.
            if(it.isNotEmpty()) {
                outState.putString(resultKey, it.toString())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation counts as cancelling, and no result data is attached.
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /*
     * EasyPermissions.PermissionCallbacks
     */

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The controller turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Denial cancels the whole scan, since scanning needs the camera. Both callbacks ignore
     * requestCode.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Restarts the scanner once camera access is granted.
        barcodeFragment.resetScanner(true)
    }
}
