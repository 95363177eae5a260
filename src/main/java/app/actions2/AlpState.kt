package app.actions2

import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.responces.AlpData

/**
 * The state of an ALP screen: the latest ALP model and the selected index. AlpViewModel mutates
 * the one instance and posts it again.
 */
class AlpState(private val documentRepository: DocumentRepository) {

    var alpModel: AlpModel? = null
        private set

    var selectedIndex: Int = 0
        private set

    /**
     * Takes the ALP carried by the data; data without an ALP leaves the state as it is.
     */
    fun updateAlpData(alpData: AlpData?) {
        alpData?.alp?.let { updateAlpModel(it) }
    }

    fun updateAlpModel(alpModel: AlpModel) {
        this.alpModel = alpModel
    }
}
