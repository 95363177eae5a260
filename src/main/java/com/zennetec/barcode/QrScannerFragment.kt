/*
 * Shows a camera preview and passes its frames to an ML Kit barcode scanner. The view model drives
 * the camera: once it supplies a ProcessCameraProvider, the fragment marks the camera ready. A
 * ReadyState status then binds a back-camera preview and an image-analysis use case to the view
 * lifecycle, and PausedState unbinds them again. From each analyzed frame, only barcodes whose
 * bounding box covers the frame centre go to the view model, and its result stream is forwarded to
 * the registered ParamEntryListener. Public entry points let the host pause, resume, reset and
 * configure scanning.
 */
package com.zennetec.barcode

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import databinding.ScannerBinding
import javax.inject.Inject
import logging.Logger
import permission.CameraPermissions
import permission.PermissionController
import scanner.ParamEntryListener
import scanner.QrScanState
import scanner.R
import dagger.android.support.DaggerFragment
import pub.devrel.easypermissions.AfterPermissionGranted

class QrScannerFragment : DaggerFragment() {

    /**
     * SINGLE and UNLIMITED are only passed on to the view model by setScanType; how each one
     * limits scanning is decided there.
     */
    enum class ScanType {
        SINGLE,

        UNLIMITED
    }

    // region Injected Fields
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionController
    // endregion

    // region Fields
    private lateinit var viewModel: QrScanState
    /**
     * It is assigned in onCreateView, so setToggleVisible and any outside access throw if used
     * before the view exists.
     */
    lateinit var binding: ScannerBinding

    /**
     * It stays null until setResultListener is called, and showResult drops any result that
     * arrives before then.
     */
    private var resultListener: ParamEntryListener? = null
    // endregion

    // region Component Fields
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * imageAnalysis, preview and cameraSelector are cleared by stopCameraSource, which makes the
     * "already set up" check fail so the next ReadyState binds again.
     */
    private var imageAnalysis: ImageAnalysis? = null

    private var preview: Preview? = null

    private var cameraSelector: CameraSelector? = null

    /**
     * stopCameraSource does not clear this field; the next bindPreview replaces it, and
     * updateTorch reads flash support and torch control from it.
     */
    private var camera: Camera? = null

    /**
     * A single client serves the fragment's whole life and is closed in onDestroy.
     */
    private val barcodeScanner: BarcodeScanner =
        BarcodeScanning.getClient()
    // endregion

    @AfterPermissionGranted(206)
    private fun createAndStartCameraSource() {
        // The guards run in order: permission, then provider, then the already-bound check.
        // Through the AfterPermissionGranted annotation, EasyPermissions calls this method again
        // when the request with that code is granted.
        if (!permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
            Logger.log("No camera permissions")
            return
        }

        // The provider arrives later through cameraProviderState, so a ReadyState that comes
        // before it is ignored here.
        if (this.cameraProvider == null) {
            Logger.log("Camera not spun up yet")
            return
        }

        // All five fields are set only after a full earlier bind, so in that case nothing is bound
        // twice.
        if (this.cameraProvider != null &&
            this.preview != null &&
            this.cameraSelector != null &&
            this.camera != null &&
            this.imageAnalysis != null
        ) {
            Logger.log("Camera already setup")
            return
        }

        // unbindAll runs first so the preview and analysis end up as the only bound use cases.
        // bindPreview must run before bindImageAnalysis because it creates the selector that the
        // analysis binds with.
        Logger.log("Setting up camera")

        // unbind any *other* use case's
        this.cameraProvider?.unbindAll()

        // render the camera
        bindPreview()

        // Begin analyzing images
        bindImageAnalysis()
    }

    // region CameraX Setup
    private fun bindImageAnalysis() {
        // 1920x1080 is only a target resolution, so CameraX may pick a nearby supported size.
        val builder = ImageAnalysis.Builder()
            .setTargetResolution(Size(1920, 1080))
            .build()

        // The analyzer runs on the main executor, so frame analysis and view model submissions
        // happen on the UI thread.
        builder.setAnalyzer(ContextCompat.getMainExecutor(this.requireContext())) {
            analyzeImageProxy(it)
        }

        this.imageAnalysis = builder

        // It reuses the selector from bindPreview; if the selector is null, the use case is stored
        // but not bound.
        this.cameraSelector?.run {
            this@QrScannerFragment.cameraProvider?.bindToLifecycle(
                this@QrScannerFragment.viewLifecycleOwner,
                this,
                builder
            )
        }
    }


    private fun bindPreview() {
        val builder: Preview = Preview.Builder().build()

        this.preview = builder

        // Preview frames render into the layout's previewView.
        builder.setSurfaceProvider(this.binding.previewView.surfaceProvider)
        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // This Camera is what updateTorch uses; it is null when no provider is set.
        this.camera =
            this.cameraProvider?.bindToLifecycle(
                this.viewLifecycleOwner,
                cameraSelector,
                builder
            )

        this.cameraSelector = cameraSelector
    }
    // endregion

    // region Handler
    private fun showResult(result: String) {
        resultListener?.onQrCodeScanned(result)
    }

    /**
     * Handle the scanner state to react to [QrScanState.ScannerStatus] events.
     *
     * @param status the [QrScanState.ScannerStatus] to handle.
     */
    private fun handleState(status: QrScanState.ScannerStatus) {
        when (status) {
            QrScanState.ScannerStatus.WaitingState -> {
                Logger.log("Waiting for camera to be provided")
            }
            QrScanState.ScannerStatus.ReadyState -> {
                // Once the scan limit is reached, ReadyState does not restart the camera, and
                // scanning stays off until the scan event is reset, for example by resetScanner.
                if (this.viewModel.scanEvent == QrScanState.ScanEvent.ScanLimitReached) {
                    return
                }

                Logger.log("Create and start camera")

                createAndStartCameraSource()
            }
            QrScanState.ScannerStatus.PausedState -> {
                Logger.log("Camera paused")
                stopCameraSource()
            }
            is QrScanState.ScannerStatus.BarcodeProcessing -> {
                Logger.log("Processing barcode")

                // Only spoken accessibility announcements are made here; the decoded value reaches
                // the host through showResult.
                if (status.isSuccess) {
                    this.binding.successView.announceForAccessibility(
                        getString(
                            R.string.scan_success
                        )
                    )
                } else {
                    this.binding.errorView.announceForAccessibility(
                        getString(
                            R.string.scan_error
                        )
                    )
                }
            }
        }
    }
    // endregion

    // region Util
    @SuppressLint("UnsafeOptInUsageError")
    fun analyzeImageProxy(imageProxy: ImageProxy) {
        // Frames without a media image are skipped.
        val mediaImage = imageProxy.image ?: return

        // The rotation is passed as 0, so the width and height used in the centre test are the
        // unrotated frame size.
        val inputImage = InputImage
            .fromMediaImage(mediaImage, 0)

        // process is asynchronous, so the listeners below run after this method has returned.
        this.barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcode ->
                barcode.forEach {
                    // For a 1920x1080 frame the centre is (960, 540), and a barcode is submitted
                    // only if its box contains that point, so codes off-centre in the view are
                    // ignored.
                    if (!isBarcodeCentered(it, mediaImage.width, mediaImage.height)) {
                        return@forEach
                    }

                    // Every centred barcode in a frame is submitted, so a frame with several can
                    // submit more than once.
                    this.viewModel.submitBarcode(it.rawValue)
                }
            }
            .addOnCompleteListener {
                // The complete listener runs on both success and failure, so the frame is always
                // released once processing ends and CameraX can deliver the next one.
                imageProxy.close()
            }
    }

    private fun isBarcodeCentered(barcode: Barcode, width: Int, height: Int): Boolean {
        // Integer division is used, so a width of 1281 gives 640.
        val yAxis = height / 2
        val xAxis = width / 2

        // Rect.contains counts the left and top edges but not the right and bottom ones, and a
        // missing bounding box counts as not centred.
        return barcode.boundingBox?.contains(xAxis, yAxis) ?: false
    }

    private fun isEmulator(): Boolean {
        // The result is true if any single build property matches a pattern; the PRODUCT "sdk"
        // test matches any product name that contains sdk.
        return (Build.BRAND.startsWith("generic") &&
                Build.DEVICE.startsWith("generic")
                ) ||
                Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER
                    .contains("Genymotion") ||
                Build.PRODUCT.contains("sdk_google") ||
                Build.PRODUCT.contains("google_sdk") ||
                Build.PRODUCT.contains("sdk") ||
                Build.PRODUCT.contains("sdk_x86") ||
                Build.PRODUCT.contains("vbox86p") ||
                Build.PRODUCT.contains("emulator") ||
                Build.PRODUCT.contains("simulator");
    }
    // endregion

    // region Binding
    /**
     * Setup all the view model observers.
     */
    private fun observeViewModel() {
        // Observe the torch result
        this.viewModel.torch.observe(this.viewLifecycleOwner, ::updateTorch)

        // Observe the results of the scanner
        this.viewModel.result.observe(this.viewLifecycleOwner, ::showResult)

        // Observe the status change
        this.viewModel.status.observe(this.viewLifecycleOwner, ::handleState)

        // Only the first provider is kept: later emissions are ignored while the field is
        // non-null, and nothing in this class sets it back to null.
        this.viewModel.cameraProviderState.observe(this.viewLifecycleOwner) {
            if (this.cameraProvider != null) {
                Logger.log("Already has a camera provider - not going to overwrite it")
                return@observe
            }

            this.cameraProvider = it
            Logger.log("Camera provider set")
            // The view model is told the provider exists. updateTorch(false) then reports flash
            // availability, which comes out false if bindPreview has not yet created a camera.
            this.viewModel.setCameraReady(true)
            updateTorch(false)
        }
    }
    // endregion

    // region States
    /**
     * Stop the camera source.
     */
    private fun stopCameraSource() {
        // The camera field is kept, so torch calls still target the last bound camera.
        Logger.log("stopCameraSource")
        this.cameraProvider?.unbindAll()
        this.preview = null
        this.cameraSelector = null
        this.imageAnalysis = null
    }

    private fun toggleCamera() {
        // On emulators the view model toggle is skipped completely.
        if (isEmulator()) {
            return
        }

        this.viewModel.toggle()
    }

    private fun toggleScanning() {
        if (!permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
            return
        }

        // Once the limit is reached, the button does nothing.
        if (this.viewModel.scanEvent == QrScanState.ScanEvent.ScanLimitReached) {
            return
        }

        // From Paused, scanning resumes and the message clears; any other status, including null,
        // pauses scanning and shows CameraStopped.
        if (this.viewModel.status.value == QrScanState.ScannerStatus.PausedState) {
            resumeScanning()
            setMessage(QrScanState.ScanEvent.None)
            return
        }

        pauseScanning()
        setMessage(QrScanState.ScanEvent.CameraStopped)
    }

    private fun updateTorch(isOn: Boolean) {
        if (isEmulator()) {
            return
        }

        // A missing camera counts as having no flash.
        val hasFlash = this.camera?.cameraInfo?.hasFlashUnit() ?: false
        Logger.log("Has flash? $hasFlash")
        // Availability is reported before the early return, so the view model learns it even when
        // there is no flash unit.
        this.viewModel.setFlashAvailable(hasFlash)

        if (!hasFlash) {
            return
        }

        this.camera?.cameraControl?.enableTorch(isOn)
    }
    // endregion

    // region Fragment Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to the fragment, so it survives the view being recreated.
        this.viewModel = ViewModelProvider(this, this.viewModelFactory)
            .get(QrScanState::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_qr_scanner, container, false
        )
        this.binding.viewModel = viewModel
        this.binding.lifecycleOwner = viewLifecycleOwner
        // toggleButton is wired to toggleCamera and toggleCameraButton to toggleScanning.
        this.binding.toggleButton.setOnClickListener {
            toggleCamera()
        }

        this.binding.toggleCameraButton.setOnClickListener {
            toggleScanning()
        }

        // Clear use cases left from a previous view so the next ReadyState binds to this view.
        stopCameraSource()

        // The observers are tied to viewLifecycleOwner, so they are removed with each view and
        // added again for the next one.
        observeViewModel()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Shutdown the detector when the scanner is destroyed
        this.barcodeScanner.close()
        // The scanner is closed before the use cases are unbound, so frames still in flight may
        // reach a closed client.
        stopCameraSource()
    }
    // endregion

    // region Entry Points
    fun resetScanner(
        setCameraReady: Boolean = false
    ) {
        // Reset the scanning state
        this.viewModel.setScanEvent(QrScanState.ScanEvent.None)

        // reset the camera
        this.viewModel.setCameraReady(setCameraReady)

        // Update the state to be in the reset
        this.viewModel.reset()
    }

    /**
     * The view model must exist before this call, as it must for setMessage, pauseScanning and
     * resetViewModel; calling any of them before onCreate throws.
     */
    fun resumeScanning() {
        this.viewModel.startScanning()
    }

    fun setResultListener(listener: ParamEntryListener) {
        this.resultListener = listener
    }

    fun setScanType(
        scanType: ScanType
    ) {
        // The view model only exists once onCreate has run
        if (this::viewModel.isInitialized) {
            // A scan type set before onCreate is dropped silently, so the caller must set it again
            // once the view model exists.
            this.viewModel.setScanType(scanType)
        }
    }

    fun setMessage(scanEvent: QrScanState.ScanEvent) {
        this.viewModel.setScanEvent(scanEvent)
    }

    fun setToggleVisible(
        show: Boolean
    ) {
        // It requires the view binding, so it only works between onCreateView and the view's
        // destruction.
        binding.toggleCameraButton.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun pauseScanning() {
        this.viewModel.stopScanning()
    }

    fun resetViewModel() {
        this.viewModel.clearState()
    }

    /**
     * A null status is reported as ReadyState.
     */
    val currentState: QrScanState.ScannerStatus
        get() = this.viewModel.status.value ?: QrScanState.ScannerStatus.ReadyState

    val scanLimitState: QrScanState.ScanEvent
        get() = this.viewModel.scanEvent
    // endregion
}
