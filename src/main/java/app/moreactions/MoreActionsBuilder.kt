/*
 * Builds a "more actions" menu. Subclasses supply the selectable items, and buildMoreActions turns
 * each item into a labelled option, keeping their order.
 */
package app.moreactions

import app.indoormap.legend.MapDisplayProvider
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

abstract class MoreActionsBuilder(private val stringProvider: MapDisplayProvider) {

    /**
     * Read only when buildMoreActions is called, not during construction, so subclass initializers
     * have already run.
     */
    abstract val items: List<SelectableMoreActionItem>

    fun buildMoreActions(): Result<List<MoreActionType>> {
        val list = mutableListOf<MoreActionType>()
        items.forEach {
            list += MoreActionType.Option(
                stringProvider.getActionLabel(it),
                it
            )
        }
        // Attribution is always the last entry, even when items is empty.
        list += MoreActionType.Attribution(stringProvider.getProviderName())

        // Never returns a failure. An exception thrown by the string provider propagates instead
        // of being wrapped.
        return Result.success(list)
    }

}
