package app.settings

/**
 * The indoor navigation settings screen: what it shows, the one-off events it receives and the
 * actions it sends to its view model.
 */
interface SettingsContract {

    sealed class UiState {
        object Idle : UiState()

        data class Loaded(
            val cacheSizeText: String,
            val helperVisible: Boolean,
            val switchChecked: Boolean,
        ) : UiState()
    }

    sealed class UiEvent {
        object ShowDialog : UiEvent()
    }

    sealed class UiAction {
        object LoadRequested : UiAction()

        object ClearCacheClicked : UiAction()

        object ClearCacheConfirmed : UiAction()

        data class CheckedChanged(val isChecked: Boolean) : UiAction()
    }
}
