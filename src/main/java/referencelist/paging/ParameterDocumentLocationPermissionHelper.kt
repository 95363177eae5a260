package referencelist.paging

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.VariableType
import io.reactivex.Single

/**
 * Parameter screens with a GPS variable need the location permission to fill it. While a
 * document is loaded this asks the screen, once until [reset], to request the permission when it
 * is not granted yet.
 */
class ParameterDocumentLocationPermissionHelper(private val context: Context) {

    private val permissionRequests = MutableLiveData<Unit>()
    private var requested = false

    /** Emits when the screen should ask the user for the location permission. */
    fun getPermissionRequests(): LiveData<Unit> = permissionRequests

    /** Passes the document on unchanged, after asking for the permission when it needs it. */
    fun checkLocationPermission(document: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> =
        Single.fromCallable {
            if (!requested && needsLocation(document) && !hasLocationPermission()) {
                requestPermission()
            }
            document
        }

    /** Asks the screen to request the permission now. */
    fun requestPermission() {
        requested = true
        permissionRequests.postValue(Unit)
    }

    /** The next document that needs the location may ask again. */
    fun reset() {
        requested = false
    }

    private fun needsLocation(document: FullDocumentNetworkModel): Boolean {
        val template = document.content?.template as? ParameterTemplateModel ?: return false
        return template.variables.orEmpty().any { it?.type == VariableType.GPS }
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
