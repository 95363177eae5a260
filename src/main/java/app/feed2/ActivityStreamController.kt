package app.feed2

import androidx.lifecycle.LifecycleCoroutineScope
import app.bottomsheet.BottomSheetState
import app.databinding.BottomSheetBinding
import app.indoormap.fentelin.IndoorMapOverview
import kotlinx.coroutines.flow.Flow

/**
 * The first commit's Java interface (processAction in decompiled suspend form), written again as
 * the Kotlin interface its Kotlin users need, with the same members.
 */
interface ActivityStreamController {
    fun bindLifecycle(lifecycleScope: LifecycleCoroutineScope, binding: BottomSheetBinding)

    fun handleEvent(event: BottomSheetState)

    fun observeUpdates(): Flow<ActivityStreamEvent>

    suspend fun processAction(overview: IndoorMapOverview, bottomSheetState: BottomSheetState)
}
