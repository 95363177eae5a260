/*
 * Hosts the custom map screen. It reads the document id, context and params from its arguments and
 * passes them to IndoorMapFentelinWrapperViewModel. When the ViewModel reports Success, it asks
 * CustomMapLauncher to place the map into the tab container. A collector started in onResume turns
 * each WrapperState into either that launch or the error view. FentelinHost is told when the
 * fragment attaches and detaches, and the performance tracker times FENTELIN_LOAD from the first
 * creation.
 */
package app.custommap2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.IndoorMapFentelinWrapperBinding
import app.navigation4.FragmentEvent
import app.navigation4.FentelinHost
import app.viewmodel2.ViewModelFactory
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import map.perf.FentelinMetric as MapPerfEvent
import map.perf.IndoorMapFentelinPerformanceTracker as MapPerfTracker

/**
 * Wrapper fragment that loads the custom map template and hosts the Fentelin fragment.
 */
class IndoorMapFentelinWrapperFragment : DaggerFragment() {
    companion object {
        private const val BUNDLE_KEY_DOCUMENT_ID = "BUNDLE_KEY_DOCUMENT_ID"
        private const val BUNDLE_KEY_DOCUMENT_PARAMS = "BUNDLE_KEY_DOCUMENT_PARAMS"
        private const val BUNDLE_KEY_DOCUMENT_CONTEXT = "BUNDLE_KEY_DOCUMENT_CONTEXT"

        @JvmStatic
        fun newInstance(
            documentId: String?,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?
        ): Fragment {
            // Any of the three values may be null. Nulls are stored as they are, and the
            // ViewModel's validation later turns them into an Error state.
            val fragment = IndoorMapFentelinWrapperFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_DOCUMENT_ID, documentId)
            // The list is stored as the Parcelable that ParamValue.wrapParcelList returns, and
            // initViewModel reads it back with unwrapParcelList under the same key.
            bundle.putParcelable(
                BUNDLE_KEY_DOCUMENT_PARAMS,
                ParamValue.wrapParcelList(documentParams)
            )
            bundle.putString(BUNDLE_KEY_DOCUMENT_CONTEXT, documentContext)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var indoorMapFentelinConductor: CustomMapLauncher

    @Inject
    lateinit var bottomNavVisibilityHelper: FentelinHost

    @Inject
    lateinit var indoorMapFentelinPerformanceTracker: MapPerfTracker

    private lateinit var indoorMapFentelinWrapperViewModel: IndoorMapFentelinWrapperViewModel
    private lateinit var binding: IndoorMapFentelinWrapperBinding
    private var uiStateJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attempts to Attach the BottomNavVisibilityHelper in order to flag when the Fragment has finished being attached.
        bottomNavVisibilityHelper.attach(requireActivity())
        // This event pairs with WrapperFragmentDetached, which onDetach sends.
        bottomNavVisibilityHelper.dispatch(FragmentEvent.WrapperFragmentAttached)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a first creation starts the load timer and dispatches Initialize. On recreation the
        // provider returns the ViewModel scoped to this fragment, and no new load is dispatched.
        if (savedInstanceState == null) {
            indoorMapFentelinPerformanceTracker.start(MapPerfEvent.FENTELIN_LOAD)
            initViewModel()
        } else {
            indoorMapFentelinWrapperViewModel = ViewModelProvider(
                this,
                viewModelFactory
            )[IndoorMapFentelinWrapperViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IndoorMapFentelinWrapperBinding.inflate(inflater, container, false)
        // Every new view starts with the content visible and the error view hidden. The error view
        // appears only when the collector or openFentelin calls showErrorState.
        showContent()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        bottomNavVisibilityHelper.dispatch(FragmentEvent.WrapperFragmentDetached)
    }

    override fun onResume() {
        super.onResume()
        // The null check launches the collector only once for the fragment's lifetime, even though
        // onResume runs on every resume. launchWhenResumed pauses the collector while the fragment
        // is below RESUMED.
        if (uiStateJob == null) uiStateJob = lifecycleScope.launchWhenResumed {
            // uiState is a StateFlow, so the collector gets the current state first and then each
            // change. A value equal to the previous one is not emitted again, so the same Success
            // does not open the map twice.
            indoorMapFentelinWrapperViewModel.uiState.collect {
                when (it) {
                    WrapperState.Idle -> {
                        /* Don't do anything when Idle, wait for the arguments. */
                    }
                    is WrapperState.Loading -> {
                        /* Nothing to do while loading; the wrapper only acts on Success or Error. */
                    }
                    is WrapperState.Success -> {
                        openFentelin(
                            it.customMapTemplateModel,
                            it.documentId,
                            it.documentContext,
                            it.documentParams
                        )
                    }
                    is WrapperState.Error -> {
                        // Only the Error branch stops the FENTELIN_LOAD timing here.
                        indoorMapFentelinPerformanceTracker.stop(MapPerfEvent.FENTELIN_LOAD)
                        showErrorState()
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        indoorMapFentelinWrapperViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[IndoorMapFentelinWrapperViewModel::class.java]

        // These keys match the ones newInstance writes. A missing argument reads as null, and the
        // ViewModel then reports Error.
        val documentId = arguments?.getString(BUNDLE_KEY_DOCUMENT_ID)
        val documentParams = ParamValue.unwrapParcelList(
            arguments?.getParcelable(
                BUNDLE_KEY_DOCUMENT_PARAMS
            )
        )
        val documentContext = arguments?.getString(BUNDLE_KEY_DOCUMENT_CONTEXT)
        indoorMapFentelinWrapperViewModel.dispatch(
            MapProviderParams.Initialize(
                documentId,
                documentContext,
                documentParams
            )
        )
    }

    private fun openFentelin(
        model: CustomMapTemplateModel,
        documentId: String?,
        documentContext: String?,
        documentParams: List<ParamValue<*>>
    ) {
        // The launcher's return value is cast to Result<*>. exceptionOrNull gives null on success
        // and the failure otherwise. The map goes into R.id.tab_container through
        // parentFragmentManager, not this fragment's child manager.
        val error =
            (indoorMapFentelinConductor.showCustomMap(
                parentFragmentManager,
                model,
                documentId,
                documentParams,
                documentContext,
                R.id.tab_container
            ) as Result<*>)
                .exceptionOrNull()
        // A failed launch switches the wrapper to its error view, but the load timer is not
        // stopped here.
        if (error != null) {
            showErrorState()
        }
    }

    private fun showErrorState() {
        // INVISIBLE hides the content but keeps its layout space.
        binding.contentView.visibility = View.INVISIBLE
        binding.errorLayout.errorView.visibility = View.VISIBLE
        // activity is null after detach, so in that case the click does nothing.
        binding.toolbar.backButton.setOnClickListener { activity?.onBackPressed() }
    }

    private fun showContent() {
        binding.contentView.visibility = View.VISIBLE
        binding.errorLayout.errorView.visibility = View.INVISIBLE
    }
}
