package app.notifications

/**
 * Receives the actions of a notification row: open it (onRetryRequest), archive it
 * (onCancelRequest) or mark it read (onDismissRequest), each by the notification's mobileRequestId.
 */
interface NotificationActionListener {
    fun onRetryRequest(requestId: String)

    fun onCancelRequest(requestId: String)

    fun onDismissRequest(requestId: String)
}
