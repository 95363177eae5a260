package geo

/**
 * State holder that is either idle or an error carrying its exception.
 */
sealed class Result2 {
    data class Error(val exception: Exception) : Result2()
    object Idle : Result2()
}
