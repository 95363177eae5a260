/*
 * Holds the state of a QR-scan screen that sets up a device for TOTP. A scanned otpauth URI is
 * checked, and on success it fills accountName and a normalized secretKey. registerDevice then
 * reads those two values, calls the session on the injected dispatcher and posts COMPLETE or
 * NETWORK_ERROR. scanResult tells the UI which state it is in, and clearError sets it back to
 * NO_ERROR.
 */
package scanqr

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webview.Base32Formatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import logging.Logger
import torvivex.domain.AppSession
import scanqr.ScanState.COMPLETE
import scanqr.ScanState.NO_ERROR
import scanqr.ScanState.QR_FORMAT_ERROR
import scanqr.ScanState.QR_FORMAT_GOOD

class ScanQrViewModel(
    private val deviceRegistrationManager: AppSession,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    val secretKey = MutableLiveData("")
    val accountName = MutableLiveData("")
    private val scanResultMutable: MutableLiveData<ScanState> = MutableLiveData(NO_ERROR)
    val scanResult: LiveData<ScanState> = scanResultMutable

    private val loadingMutable = MutableLiveData(false)
    val isLoading
        get() = loadingMutable

    fun clearError() {
        scanResultMutable.value = NO_ERROR
    }

    fun onQrCodeScanned(qrCode: String) {
        val uri = Uri.parse(qrCode)
        // Lazy, so the secret query parameter is read only when the scheme, authority and path
        // checks have already passed.
        val key by lazy { uri.getQueryParameter("secret") }

        return if (uri.scheme != "otpauth"
            || uri.authority != "totp"
            || uri.pathSegments.size != 1
            || key == null
        ) {
            scanResultMutable.value = QR_FORMAT_ERROR
        } else {
            accountName.value = uri.pathSegments[0]
            secretKey.value = Base32Formatter.normalizeCode(key!!)
            scanResultMutable.value = QR_FORMAT_GOOD
        }
    }

    fun registerDevice(environmentUrl: String) {
        loadingMutable.value = true
        viewModelScope.launch(dispatcher) {
            val username = accountName.value ?: return@launch
            // If either value is null the coroutine ends without touching the loading flag.
            val key = secretKey.value?.let { Base32Formatter.normalizeCode(it, false) } ?: return@launch

            try {
                deviceRegistrationManager.registerDevice(environmentUrl, key, username)
                // postValue is used because the coroutine may run off the main thread. Loading is
                // reset only on failure, so after COMPLETE it stays true.
                scanResultMutable.postValue(COMPLETE)
            } catch (e: Exception) {
                Logger.e(e)
                scanResultMutable.postValue(ScanState.NETWORK_ERROR)
                loadingMutable.postValue(false)
            }
        }
    }
}
