package app.feed2;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.bottomsheet.BottomSheetState;
import app.databinding.BottomSheetBinding;
import app.indoormap.fentelin.IndoorMapOverview;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface ActivityStreamController {
    void bindLifecycle(LifecycleCoroutineScope lifecycleScope, BottomSheetBinding binding);

    void handleEvent(BottomSheetState event);

    Flow<ActivityStreamEvent> observeUpdates();

    /**
     * Suspend-style call: completion is reported through the continuation, and the returned Object
     * is either Unit or a suspension marker.
     */
    Object processAction(IndoorMapOverview overview, BottomSheetState bottomSheetState, Continuation<? super Unit> continuation);
}
