package scanner

/**
 * Receives the codes a barcode scanner reads.
 */
interface ParamEntryListener {
    fun onQrCodeScanned(qrCode: String)
}
