package scanner

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.barcode.QrScannerFragment
import javax.inject.Inject
import timber.log.Timber

/**
 * State of a barcode scanner screen: whether the camera is ready, paused or waiting, the codes it
 * read, the torch and the message shown. With ScanType.SINGLE scanning pauses after the first
 * code; with UNLIMITED it goes on, skipping a code equal to the one read just before.
 */
class QrScanState @Inject constructor(application: Application) : AndroidViewModel(application) {

    sealed class ScannerStatus {
        object WaitingState : ScannerStatus()

        object ReadyState : ScannerStatus()

        object PausedState : ScannerStatus()

        data class BarcodeProcessing(val isSuccess: Boolean) : ScannerStatus()
    }

    enum class ScanEvent {
        None,
        CameraStopped,
        ScanLimitReached
    }

    private val torchMutable = MutableLiveData(false)
    val torch: LiveData<Boolean> = torchMutable

    private val resultMutable = MutableLiveData<String>()
    val result: LiveData<String> = resultMutable

    private val statusMutable = MutableLiveData<ScannerStatus>(ScannerStatus.WaitingState)
    val status: LiveData<ScannerStatus> = statusMutable

    private val cameraProviderMutable = MutableLiveData<ProcessCameraProvider>()
    val cameraProviderState: LiveData<ProcessCameraProvider> = cameraProviderMutable

    private val scanEventMutable = MutableLiveData(ScanEvent.None)
    val scanEvent: ScanEvent
        get() = scanEventMutable.value ?: ScanEvent.None

    private var cameraReady = false
    private var flashAvailable = false
    private var scanType = QrScannerFragment.ScanType.SINGLE
    private var lastCode: String? = null

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({
            try {
                cameraProviderMutable.value = future.get()
            } catch (e: Exception) {
                // Without a camera the scanner stays in WaitingState.
                Timber.e(e)
            }
        }, ContextCompat.getMainExecutor(application))
    }

    fun setScanEvent(event: ScanEvent) {
        scanEventMutable.value = event
    }

    fun setScanType(type: QrScannerFragment.ScanType) {
        scanType = type
    }

    /**
     * A ready camera starts scanning unless the scanner is paused; a camera that is not ready
     * makes the scanner wait for it.
     */
    fun setCameraReady(ready: Boolean) {
        cameraReady = ready
        if (!ready) {
            statusMutable.value = ScannerStatus.WaitingState
        } else if (statusMutable.value != ScannerStatus.PausedState) {
            statusMutable.value = ScannerStatus.ReadyState
        }
    }

    fun setFlashAvailable(available: Boolean) {
        flashAvailable = available
        if (!available && torchMutable.value == true) {
            torchMutable.value = false
        }
    }

    /**
     * Switches the torch, when there is one.
     */
    fun toggle() {
        if (flashAvailable) {
            torchMutable.value = torchMutable.value != true
        }
    }

    fun startScanning() {
        statusMutable.value = if (cameraReady) ScannerStatus.ReadyState else ScannerStatus.WaitingState
    }

    fun stopScanning() {
        statusMutable.value = ScannerStatus.PausedState
    }

    /**
     * Forgets the last code and scans again.
     */
    fun reset() {
        lastCode = null
        startScanning()
    }

    fun clearState() {
        lastCode = null
        scanEventMutable.value = ScanEvent.None
        torchMutable.value = false
    }

    /**
     * Only codes read while the scanner is ready count; empty codes are ignored.
     */
    fun submitBarcode(code: String?) {
        if (code.isNullOrEmpty() || statusMutable.value != ScannerStatus.ReadyState) {
            return
        }
        if (scanEvent == ScanEvent.ScanLimitReached || code == lastCode) {
            return
        }
        lastCode = code
        statusMutable.value = ScannerStatus.BarcodeProcessing(true)
        resultMutable.value = code
        statusMutable.value = if (scanType == QrScannerFragment.ScanType.SINGLE) {
            ScannerStatus.PausedState
        } else {
            ScannerStatus.ReadyState
        }
    }
}
