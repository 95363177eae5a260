package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.indoormap.cache.ClearMapCacheUseCase
import app.indoormap.cache.GetCacheSizeInBytesUseCase
import app.session.SyncSession
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * For Indoor Navigation: shows the size of the map cache and the indoor navigation switch, clears
 * the cache once the user confirms, and stores the switch in the accessibility repository.
 */
class SettingsViewModel(
    private val indoorMapLogger: ResultCallback,
    private val settingsScreenStringProvider: TimestampFormatter,
    private val accessibilityRepository: SyncSession,
    private val clearMapCache: ClearMapCacheUseCase,
    private val getCacheSizeInBytesUseCase: GetCacheSizeInBytesUseCase,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<SettingsContract.UiState>(SettingsContract.UiState.Idle)
    val uiState: StateFlow<SettingsContract.UiState> = mutableUiState

    private val mutableUiEvents = MutableSharedFlow<SettingsContract.UiEvent>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<SettingsContract.UiEvent> = mutableUiEvents

    fun dispatch(action: SettingsContract.UiAction) {
        when (action) {
            SettingsContract.UiAction.LoadRequested -> viewModelScope.launch { load() }
            SettingsContract.UiAction.ClearCacheClicked -> mutableUiEvents.tryEmit(SettingsContract.UiEvent.ShowDialog)
            SettingsContract.UiAction.ClearCacheConfirmed -> viewModelScope.launch { clearCache() }
            is SettingsContract.UiAction.CheckedChanged -> setIndoorNavigationEnabled(action.isChecked)
        }
    }

    /**
     * A failed size lookup is logged and shown as an empty cache.
     */
    private suspend fun load() {
        val cacheSize = getCacheSizeInBytesUseCase()
            .onFailure { indoorMapLogger.onResult(MapFailure.FailedToGetCachedFileSize(it)) }
            .getOrDefault(0L)
        val switchChecked = accessibilityRepository.fetchSession()
            .map { it.isZoomEnabled }
            .getOrDefault(false)
        mutableUiState.value = SettingsContract.UiState.Loaded(
            cacheSizeText = settingsScreenStringProvider.format(cacheSize),
            helperVisible = cacheSize > 0,
            switchChecked = switchChecked,
        )
    }

    /**
     * The cache stores log their own failures; the screen then shows the size left.
     */
    private suspend fun clearCache() {
        clearMapCache()
        load()
    }

    private fun setIndoorNavigationEnabled(isChecked: Boolean) {
        accessibilityRepository.setEnabled(isChecked)
        val state = mutableUiState.value
        if (state is SettingsContract.UiState.Loaded) {
            mutableUiState.value = state.copy(switchChecked = isChecked)
        }
    }
}
