/*
 * Takes a photo with the device camera, shows it full-screen, sends a half-size copy to a
 * label-detection service, and returns the label the user picks to the calling activity. onCreate
 * either launches the camera or asks for camera permission, and onRequestPermissionsResult
 * launches it once permission is granted. dispatchTakePicture has the camera write into a temp
 * cache file, and onActivityResult later loads that file. The photo path is shared between these
 * steps and kept across recreation. Results go into the modal fragment, whose callbacks retake the
 * photo, finish with a label, or finish with code 123.
 */
package com.zennetec.mobilesky.ui.image_recognition

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zennetec.mobilesky.utils.ImageUtils
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerAppCompatActivity
import app.databinding.BaseImageRecognitionBinding
import kotlinx.coroutines.launch
import logging.Logger
import permission.CameraPermissions
import permission.PermissionController
import app.indoormap.ui.ImageRecognitionModalFragment
import app.util.Result
import app.imagerecognition.GoogleVisionService
import app.imagerecognition.PhotoSearchViewModel
import java.io.File
import java.io.IOException
import java.util.Date
import javax.inject.Inject

class ImageUploadActivity : DaggerAppCompatActivity(), ImageRecognitionModalFragment.Listener {

    @Inject
    lateinit var googleVisionService: GoogleVisionService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionController

    @Inject
    lateinit var networkHelper: NetworkHelper

    private lateinit var viewModel: PhotoSearchViewModel
    private lateinit var currentPhotoPath: String
    private lateinit var binding: BaseImageRecognitionBinding
    /**
     * Created once with this activity as its listener and reused for every capture, so each new
     * detection overwrites its labels before it is shown again.
     */
    private val imageRecognitionFragment = ImageRecognitionModalFragment.newInstance(this)

    private fun createImageFile(): File? {
        return try {
            // createTempFile inserts random characters between the timestamped prefix and the
            // suffix, so two captures in the same millisecond still get distinct files in
            // cacheDir.
            File.createTempFile(IMAGE_FILE_PREFIX + Date().time, IMAGE_FILE_SUFFIX, cacheDir)
        } catch (e: IOException) {
            Toast.makeText(this, "Can't create image file", Toast.LENGTH_SHORT).show()
            // A null result makes dispatchTakePicture return without starting the camera.
            null
        }
    }

    private fun dispatchTakePicture() {
        val photoFile: File = createImageFile() ?: return

        // Stored before launching because the camera writes to this file and returns no image
        // data, so onActivityResult can only find the photo through this path.
        currentPhotoPath = photoFile.absolutePath
        // getUriForFile throws if no FileProvider is configured for this authority; launchCamera
        // catches that.
        val photoURI: Uri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            photoFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
    }

    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // Halves both sides, for example 4000x3000 becomes 2000x1500. Filtering is off in
        // createBitmap, so pixels are sampled, not smoothed.
        matrix.postScale(0.5f, 0.5f)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    private fun detectLabels(bitmap: Bitmap) {
        // Runs in lifecycleScope, so detection is cancelled if the activity is destroyed. Both
        // branches clear the loading state.
        lifecycleScope.launch {
            when (val result = googleVisionService.detectObjects(bitmap)) {
                is Result.Success -> {
                    // Labels are set before the fragment is shown so it has them when it appears.
                    imageRecognitionFragment.labels = result.value
                    showFragment()
                    viewModel.setSearchState(false)
                }
                is Result.Failure -> {
                    Logger.logError(
                        result.throwable,
                        "Error processing image"
                    )
                    viewModel.setSearchState(false)
                    onNoLabels()
                }
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(PhotoSearchViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.getSearchState().observe(
            this,
            Observer<Boolean> { isLoading: Boolean -> setLoading(isLoading) })
    }

    private fun showFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
            .replace(
                R.id.imageRecognitionModalFragment,
                imageRecognitionFragment
            )
            .commitAllowingStateLoss()
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * The camera is launched before the layout is set, so the capture starts at once. The camera
     * launch and permission request are skipped when state is restored so a recreated activity
     * does not start again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets a camera result that is delivered to a recreated activity still find the file.
        savedInstanceState?.getString(KEY_PHOTO_PATH)?.let { currentPhotoPath = it }
        if (savedInstanceState == null && permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
            launchCamera()
        } else if (savedInstanceState == null) {
            requestCameraPermission()
        }
        // Binding is set here, before any camera result can arrive, because onActivityResult and
        // setLoading use it.
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_image_upload
            )
        initViewModel()
        observeViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The path stays unset when no capture was started, for example without permission or a
        // camera. Reading it then would throw.
        if (::currentPhotoPath.isInitialized) {
            outState.putString(KEY_PHOTO_PATH, currentPhotoPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, including a cancelled capture, ends this activity as
        // cancelled. An OK result with an unknown request code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMAGE_CAPTURE -> {
                    // currentPhotoPath must have been set by dispatchTakePicture, or restored in
                    // onCreate, before this result arrives, or the lateinit read throws.
                    val bitmap = ImageUtils.load(currentPhotoPath)
                    // Only the scaled copy goes to detection. The full-size bitmap is shown as the
                    // background.
                    val resizedBitmap = scaleBitmap(bitmap)

                    with(binding) {
                        backgroundPicture.setImageBitmap(bitmap)
                        cancel.setOnClickListener { finish() }
                    }

                    // Shows the progress bar through the observer. detectLabels hides it again on
                    // success and on failure.
                    viewModel.setSearchState(true)
                    detectLabels(resizedBitmap)
                }
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun hasCamera(): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    private fun launchCamera() {
        if (hasCamera()) {
            try {
                dispatchTakePicture()
            } catch (e: Exception) {
                Logger.logException(e)
                Toast.makeText(applicationContext, "Error taking picture", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(applicationContext, "No camera available", Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestCameraPermission() {
        permissionHelper.requestPermissionsFromActivity(
            this,
            getString(R.string.permission_rationale_image_recognition),
            CameraPermissions.getPermissions(),
            REQUEST_CAMERA_PERM
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If permission is denied, the camera is not launched and the activity stays open without
        // a photo.
        if (requestCode == REQUEST_CAMERA_PERM && permissionHelper.hasPermissions(
                CameraPermissions.getPermissions()
            )
        ) {
            launchCamera()
        }
    }

    override fun onSecondaryButtonClicked() {
        // Uses custom code 123 with an empty intent, so the caller can tell this apart from
        // RESULT_OK and RESULT_CANCELED.
        setResult(123, Intent())
        finish()
    }

    override fun onPrimaryButtonClicked() {
        // Removes the modal before retaking. The next capture sets a new path and new labels.
        supportFragmentManager.beginTransaction()
            .remove(imageRecognitionFragment)
            .commit()
        launchCamera()
    }

    override fun onNoLabels() {
        var errorMessage = resources.getString(R.string.image_capture_error)
        // Without a network the message becomes the internet error. Otherwise the generic capture
        // error is shown.
        if (!networkHelper.isNetworkAvailable(applicationContext)) {
            errorMessage = resources.getString(R.string.internet_error)
        }
        SnackbarBuilder.makeShortText(errorMessage)
            .setAnchorViewRes(ResourcesCompat.getColor(resources, R.color.alert_red_text, null))
            .setStrokeColorRes(ResourcesCompat.getColor(resources, R.color.alert_red, null))
            .setActionText(resources.getString(R.string.dismiss)) { }.show(binding.rootLayout)
    }

    override fun onLabelClicked(text: String) {
        val intent = Intent()
        // The caller reads the picked label from the "label" extra.
        intent.putExtra(KEY_UPLOAD_LABEL, text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Separate request codes let onActivityResult and onRequestPermissionsResult tell the
         * camera result apart from the permission result.
         */
        private const val REQUEST_CAMERA_PERM = 654
        private const val REQUEST_IMAGE_CAPTURE = 0
        private const val KEY_UPLOAD_LABEL = "label"
        private const val KEY_PHOTO_PATH = "current_photo_path"
        private const val IMAGE_FILE_PREFIX = "image_"
        private const val IMAGE_FILE_SUFFIX = ".jpg"
    }
}
