/*
 * Sealed set of states the notification view model emits. Singleton objects carry plain screen
 * signals, while the two classes carry a category list or the chosen category's id and name.
 */
package app.notifications2

import com.zennetec.sdk.rest.responces.Category

sealed class NotificationUiState {
    object Loading : NotificationUiState()
    object ChannelEnabled : NotificationUiState()
    object ChannelDisabled : NotificationUiState()
    object Error : NotificationUiState()
    class CategoryList(val categories: List<Category>) : NotificationUiState()
    class CategorySelected(val categoryId: String, val categoryName: String) : NotificationUiState()
    object ProgressHidden : NotificationUiState()
    object SwitchDisabled : NotificationUiState()
    object SwitchEnabled : NotificationUiState()
    object CategoriesHidden : NotificationUiState()
}
