/*
 * Contract for a map provider that holds indoor map content state and emits map provider events;
 * it reports its type and template repository and is attached with a scope, repository and type.
 */
package app.map4;

import app.mvi.StateHolder;

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType;

import indoormap.lorravel.IndoorMapState;
import indoormap.map.IndoorMapTemplateRepository;

import kotlinx.coroutines.CoroutineScope;

public interface MapProviderContract extends StateHolder<IndoorMapState.ContentState, MapProviderEvent> {

  MapProviderType getProviderType();

  IndoorMapTemplateRepository getMapState();

  void attachMap(CoroutineScope scope, IndoorMapTemplateRepository state, MapProviderType type);
}
