package app.indoormap.ui

import android.content.Context
import android.view.View

import app.sgv.SGView
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2 as ThemeColors

import com.zennetec.mobilesky.utils.ActionMenuHelper as ActionDispatcher
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel

/**
 * The default factory to create the Empty state view.
 */
class EmptyStateViewFactory(private val themeColors: ThemeColors) {

    /**
     * A view click listener.
     */
    interface ActionClickListener {

        /**
         * Called when the view is clicked.
         * @param actionModel Action model.
         */
        fun onActionClicked(actionModel: ActionModel)
    }

    /**
     * Creates the empty state view.
     * @param emptyStateModel The [EmptyStateModel] describing the empty state.
     * @param context The current context.
     * @param actionButtonClickListener Listener notified when an action is clicked.
     * @return The created view, or null if it can't be created.
     */
    fun createEmptyStateView(
        emptyStateModel: EmptyStateModel,
        context: Context?,
        actionButtonClickListener: ActionClickListener
    ): View? {
        // A missing context, itemView or emptyStateItem each gives null instead of a view.
        val activityContext = context ?: return null
        val rootFragment = emptyStateModel.itemView ?: return null
        val sgvContainer = SgvViewFactory.createView(
            activityContext, rootFragment.rootView,
            SgvViewFactory.RootLayoutType.MATCH_WIDTH
        )
        // This check runs after the container is built, so without an emptyStateItem that
        // container is discarded.
        val emptyStateItem = emptyStateModel.emptyStateItem ?: return null
        // Decoration colors are taken from the injected theme.
        sgvContainer.applyDecoration(
            emptyStateItem,
            ThemeColorKey.toHexMap(themeColors)
        )
        sgvContainer.setOnSGVIewClickListener(
            ActionClickAdapter(
                actionButtonClickListener
            )
        )
        return sgvContainer
    }

    /**
     * Action click adapter.
     * @param actionClickListener Listener notified with the clicked action.
     */
    class ActionClickAdapter(private val actionClickListener: ActionClickListener) :
        OnSGVIewClickListener<SGView> {

        /**
         * @inheritdoc.
         */
        override fun onItemClicked(item: SGView, actionButtons: List<ActionButtonModel>) {
            // The dispatcher gets every action button, but only the action is passed on and the
            // lambda's second argument is ignored.
            ActionDispatcher().invokeFirstAction(actionButtons) { action, _ ->
                actionClickListener.onActionClicked(
                    action
                )
            }
        }
    }
}
