package com.zennetec.mobilesky.indoorMap.presentation.fentelin

/**
 * Denotes the different reasons when indoor map fentelin could fail
 */
sealed class IndoorMapFentelinFailure(
    override val message: String
) : Exception() {

    /**
     * A failure in the map controller
     */
    object MapControllerFailure : IndoorMapFentelinFailure("Failure in Map Controller")
}
