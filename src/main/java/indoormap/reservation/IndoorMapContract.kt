package indoormap.reservation

/**
 * States of the reservation map that decide how its points of interest are shown.
 */
interface IndoorMapContract {

    sealed class MapState {
        object Idle : MapState()

        object Loading : MapState()

        /**
         * The map is loaded.
         */
        sealed class ReadyState : MapState() {
            /**
             * Every place of the map is shown.
             */
            object Complete : ReadyState()

            /**
             * Only some places of the map are shown.
             */
            object Partial : ReadyState()

            /**
             * A filter is applied on top of the inner state.
             */
            data class Filtered(val inner: ReadyState) : ReadyState()
        }
    }
}
