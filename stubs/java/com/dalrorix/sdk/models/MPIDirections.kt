// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * A route: its steps and the nodes it goes through.
 */
data class MPIDirections(
    val instructions: List<MPIInstruction> = emptyList(),
    val path: List<MPINavigatable.MPINode> = emptyList(),
    val distance: Double = 0.0,
) {
    /**
     * One step: the text, what to do ([action]), the node it happens at, the distance to walk and
     * the connection (elevator, stairs...) it takes, if any.
     */
    data class MPIInstruction(
        val instruction: String? = null,
        val action: MPIAction? = null,
        val node: MPINavigatable.MPINode? = null,
        val distance: Double = 0.0,
        val atVortex: MPIVortex? = null,
    )

    /**
     * The kind of a step, the turn's bearing, and the maps a connection leads from and to.
     */
    data class MPIAction(
        val type: MPIActionType? = null,
        val bearing: String? = null,
        val fromMap: MPIMap? = null,
        val toMap: MPIMap? = null,
    )

    /**
     * A connection between maps; [type] is its kind (elevator, stairs, door...).
     */
    data class MPIVortex(
        val id: String,
        val name: String? = null,
        val type: String? = null,
    )
}
