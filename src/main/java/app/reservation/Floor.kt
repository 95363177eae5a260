package app.reservation

/**
 * A floor of the reservation map, read from an item of the floor reference list.
 *
 * @property sysId The system id of the floor
 * @property displayValue The name of the floor shown to the user
 */
data class Floor(val sysId: String, val displayValue: String) {
    /**
     * The same name as [displayValue].
     */
    val displayName: String
        get() = displayValue
}
