package app.custommap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentCustomMapBinding as CustomMapBinding
import app.filter.ui.BaseFilterableListFragment
import logging.Logger
import app.viewmodel.CustomMapPerformanceTracker
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel as TabsViewModel
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import javax.inject.Inject

class CustomMapFragment : BaseFilterableListFragment<ListTemplateItem>() {
    private lateinit var binding: CustomMapBinding
    private lateinit var parentViewModel: CustomMapViewModel
    private lateinit var customMapViewModel: CustomMapSharedViewModel
    private lateinit var tabsViewModel: TabsViewModel

    @Inject
    lateinit var tracker: CustomMapPerformanceTracker

    override fun handlesBackPressed() = false

    /**
     * Relies on initializeScreen having run first, since parentViewModel is lateinit and reading
     * it earlier throws.
     */
    override fun createViewModel(): CustomMapViewModel = parentViewModel

    override fun initializeScreen() {
        Logger.d("createViewModel")
        parentViewModel = ViewModelProvider(this, viewModelFactory).get(CustomMapViewModel::class.java)
        customMapViewModel = ViewModelProvider(this, viewModelFactory).get(CustomMapSharedViewModel::class.java)
    }

    override fun initFilterState() {
        super.initFilterState()
        // The template load uses the document id, params, context and favorite id from the
        // arguments, and runs after the base filter state is set up.
        parentViewModel.loadTemplate(documentId, getDocumentParams(), documentContext, favoriteId)
    }

    override fun getTemplateType(): String = AnalyticsTracker.ScreenType.CUSTOM_MAP.screenValue

    override fun getDocumentParams(): List<ParamValue<*>> =
        ParamValue.unwrapParcelList(argumentsBundle.getParcelable("DOCUMENT_PARAMS"))

    override fun observeFavoriteState() {
        Logger.d("observeViewModel")
        // Bound to viewLifecycleOwner so the observer is dropped with the view and state changes
        // never touch a destroyed child fragment manager.
        parentViewModel.getCustomMapStateLiveData().observe(viewLifecycleOwner) { state ->
            updateChildFragment(state)
        }
    }

    /**
     * Shows the child fragment that fits the current `CustomMapState` in the custom map container.
     *
     * 1. `CustomMapState.NodeSelected`: if a `CustomMapTemplateFragment` already exists, its view is made
     *    important for accessibility again and the back stack is popped to it; otherwise a new one is added.
     * 2. `CustomMapState.Idle`: the `CustomMapTemplateFragment` view is hidden from accessibility and a
     *    `CustomMapEditLocationFragment` is added, unless one already exists.
     * 3. `CustomMapState.Error`: an existing `CustomMapEditLocationFragment` or empty state fragment is left in place,
     *    or, if there is none, an empty state fragment built from the view model's empty state is added.
     *
     * The added fragment is put on the back stack under its tag.
     *
     * @param state The `CustomMapState` that represents the current state of the custom map UI.
     */
    private fun updateChildFragment(state: CustomMapState) {
        val fragment: Fragment?
        val tag: String
        if (state is CustomMapState.NodeSelected) {
            tag = CustomMapTemplateFragment.TAG
            val existingFragment = childFragmentManager.findFragmentByTag(tag)
            if (existingFragment != null) {
                // Idle hides this view from accessibility while the edit fragment sits on top, so
                // it is made visible again before returning to it.
                existingFragment.view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                // Flag 0 pops only the entries above the named one, so the template fragment
                // itself stays on screen.
                childFragmentManager.popBackStack(tag, 0)
                return
            } else {
                fragment = CustomMapTemplateFragment.newInstance(documentId, getDocumentParams(), documentContext)
            }
        } else if (state == CustomMapState.Idle) {
            val editFragment = childFragmentManager.findFragmentByTag(CustomMapTemplateFragment.TAG)
            // Fragments are added, not replaced, so the template fragment stays in the container
            // under the edit fragment; hiding its descendants keeps screen readers from reaching
            // it.
            editFragment?.view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            tag = CustomMapEditLocationFragment.TAG
            // Skips adding a second edit fragment when one is already present.
            if (childFragmentManager.findFragmentByTag(tag) != null) return
            fragment = CustomMapEditLocationFragment.newInstance()
        } else if (state == CustomMapState.Error) {
            // An edit fragment that is already present stays as it is.
            if (childFragmentManager.findFragmentByTag(CustomMapEditLocationFragment.TAG) != null) return
            tag = CustomMapEmptyStateFragment::class.java.name
            // Skips adding a second empty state fragment when one is already present.
            if (childFragmentManager.findFragmentByTag(tag) != null) return
            // With no edit fragment, the empty state is built from whatever emptyStateLiveData
            // holds right now, which may be null.
            fragment = CustomMapEmptyStateFragment.newInstance(parentViewModel.emptyStateLiveData.value)
        } else {
            tag = ""
            fragment = null
        }

        Logger.d("Changing fragment to $fragment")
        // Using add keeps earlier children underneath, and naming the back stack entry with the
        // tag lets popBackStack(tag, 0) find it later.
        childFragmentManager.beginTransaction().add(R.id.customMapContainer, fragment!!, tag).addToBackStack(tag).commit()
    }

    override fun refreshFilterList() {
        // NOOP
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity-scoped TabsViewModel is told this parent is attached; onDetach sends the
        // matching false.
        tabsViewModel = ViewModelProvider(requireActivity()).get(TabsViewModel::class.java)
        tabsViewModel.onCustomMapParentAttached(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.start()
    }

    override fun onDetach() {
        super.onDetach()
        tabsViewModel.onCustomMapParentAttached(false)
    }

    override fun onRedirectionAccepted(url: String?, title: String?) {
        //NOOP
    }

    override fun buildUrlModel(url: String?): UrlModel? = null

    companion object {
        /**
         * The keys must match those read back by documentId, getDocumentParams and
         * documentContext; params go through the wrap and unwrap pair.
         */
        fun newInstance(documentId: String?, documentParams: List<ParamValue<*>>?, documentContext: String?): Fragment {
            return CustomMapFragment().apply {
                setCachedArguments(Bundle().apply {
                    putString("DOCUMENT_ID", documentId)
                    putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams))
                    putString("DOCUMENT_CONTEXT", documentContext)
                })

            }
        }
    }
}
