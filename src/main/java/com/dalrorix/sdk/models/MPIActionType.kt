package com.dalrorix.sdk.models

/**
 * What a direction step asks for.
 */
enum class MPIActionType {
    DEPARTURE,
    ARRIVAL,
    TURN,
    TAKEVORTEX,
    EXITVORTEX,
}
