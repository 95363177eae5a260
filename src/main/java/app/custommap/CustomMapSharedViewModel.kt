package app.custommap

import androidx.lifecycle.ViewModel

/**
 * The custom map screen's view model scoped to its parent fragment; nothing reads state from it yet.
 */
class CustomMapSharedViewModel : ViewModel()
