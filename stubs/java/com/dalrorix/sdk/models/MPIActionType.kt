// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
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
