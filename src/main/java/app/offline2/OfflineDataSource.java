package app.offline2;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

/**
 * Suspend-style calls: the result arrives through the continuation, and the returned Object is
 * either that value or a suspension marker.
 */
public interface OfflineDataSource {

    Object getFailedCount(Continuation<? super Long> continuation);

    Object getQueuedCount(Continuation<? super Long> continuation);

    Object getSyncedItems(Continuation<? super Result<Unit>> continuation);

    Object getDraftItems(Continuation<? super Result<Unit>> continuation);

    Object getPendingCount(Continuation<? super Long> continuation);

    Object getPendingItems(Continuation<? super Result<Unit>> continuation);
}
