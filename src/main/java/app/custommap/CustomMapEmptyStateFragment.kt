/*
 * Carries an empty state model across fragment recreation as Gson JSON in the arguments.
 * newInstance writes it, and onCreateView reads it back and passes it to the injected factory. The
 * resulting view is placed in a plain frame. Action taps go to a view model owned by the parent
 * fragment, so this fragment must be added as a child of another fragment.
 */
package app.custommap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.indoormap.ui.EmptyStateViewFactory
import com.google.gson.Gson
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Shows the custom map document's empty state when its map can't be shown; its actions run
 * through the parent's custom map view model.
 */
class CustomMapEmptyStateFragment : DaggerFragment() {

    /**
     * DaggerFragment injects this when the fragment attaches, so it is set before onCreateView
     * runs.
     */
    @Inject
    lateinit var emptyStateViewFactory: EmptyStateViewFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(requireContext())
        // With no arguments, no stored string, or a null model saved by newInstance, the empty
        // frame is returned and nothing else runs.
        val emptyState = arguments?.getString(KEY_EMPTY_STATE)?.let { Gson().fromJson(it, EmptyStateModel::class.java) }
            ?: return frame
        // requireParentFragment throws IllegalStateException when this is not a child fragment.
        // The view model instance is the one stored with that parent.
        val parentViewModel = ViewModelProvider(requireParentFragment()).get(CustomMapViewModel::class.java)
        // A null view from the factory leaves the frame empty.
        emptyStateViewFactory.createEmptyStateView(emptyState, context, object : EmptyStateViewFactory.ActionClickListener {
            override fun onActionClicked(actionModel: ActionModel) {
                parentViewModel.performAction(actionModel)
            }
        })?.let { frame.addView(it) }
        return frame
    }

    companion object {
        private const val KEY_EMPTY_STATE = "EMPTY_STATE"

        fun newInstance(emptyState: EmptyStateModel?): Fragment {
            return CustomMapEmptyStateFragment().apply {
                arguments = Bundle().apply {
                    // A null model stores a null string, which onCreateView treats as no empty
                    // state.
                    putString(KEY_EMPTY_STATE, emptyState?.let { Gson().toJson(it) })
                }
            }
        }
    }
}
