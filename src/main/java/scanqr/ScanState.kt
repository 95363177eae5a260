package scanqr

/**
 * Result of scanning a device registration QR code and registering with it.
 */
enum class ScanState {
    NO_ERROR,
    QR_FORMAT_ERROR,
    QR_FORMAT_GOOD,
    NETWORK_ERROR,
    COMPLETE
}
