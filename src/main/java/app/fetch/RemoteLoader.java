/*
 * Declares one asynchronous load that resolves a MapEvent into a Result2 carrying a ready map
 * state through a Kotlin Continuation.
 */
package app.fetch;

import kotlin.coroutines.Continuation;

import indoormap.reservation.AdapterOptions;

import app.result.Result2;

public interface RemoteLoader {
  Object load(MapEvent mapEvent, Continuation<? super Result2<? extends AdapterOptions.MapState.ReadyState>> continuation);
}
