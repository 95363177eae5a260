/*
 * Builds a list segment that shows only the list, footer, swipe refresh and empty-state action,
 * with no toolbar, tabs or header. The factory creates the fragment and then calls putArguments,
 * which packs the document id, parameters, context, previous id, optional list model, dynamic flag
 * and ordinal into a Bundle and hands it and the listener to the parent class. onCreateView
 * inflates the binding, which the container getters read, then runs the parent's setup steps and
 * loads data.
 */
package app.documents.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.databinding.ListSegmentBinding

import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

import org.parceler.Parcels

class DocumentListFragment
    : ListTemplateFragment() {
    //region ListFragment

    lateinit var binding: ListSegmentBinding

    // Arguments are given to the parent with setCachedArguments rather than set directly on the
    // fragment.
    private fun putArguments(
        documentId: String,
        params: List<ParamValue<*>>?,
        documentContext: String?,
        previousDocumentId: String?,
        listModel: ListTemplateModel?,
        isDynamic: Boolean,
        ordinal: Int,
        listener: BaseTemplateModel.TemplateListener,
    ) {
        val bundle = Bundle()
        bundle.putString("DOCUMENT_ID", documentId)
        bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params))
        bundle.putString("DOCUMENT_CONTEXT", documentContext)
        bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
        bundle.putParcelable("TEMPLATE_MODEL", Parcels.wrap(listModel))
        // True only when a list model is supplied. newInstance never passes one, so it always
        // stores false here.
        bundle.putBoolean("IS_STATIC", listModel != null)
        bundle.putBoolean("ARG_IS_DYNAMIC", isDynamic)
        bundle.putInt("ARG_ORDINAL", ordinal)
        // The arguments are applied before the listener.
        setCachedArguments(bundle)
        setTemplateListener(listener)
    }

    override fun getActionContainer(): FrameLayout = binding.emptyStateItemViewContainer

    override fun getFooterContainer(): LinearLayout = binding.footerContainer

    override fun getListRecycler(): RecyclerView = binding.recyclerView

    override fun getSwipeRefresh(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the root view is returned to the fragment manager, which
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_segment, container, false)
        binding.setViewModel(viewModel4)
        binding.setAnalyticsHelper(analyticsHelper)
        // Lets the LiveData-backed bindings update only while the view lifecycle is active.
        binding.setLifecycleOwner(viewLifecycleOwner)

        setupList(true)
        setupSwipeRefresh()
        setupFooter()
        observeFavoriteState()

        // The load runs only on first creation, so a view rebuilt with saved state does not reload
        // here.
        if (savedInstanceState == null) {
            retry()
        }

        // The empty-state action button runs the same load again.
        binding.includedLayout.actionButton.setOnClickListener {
            retry()
        }

        return binding.root
    }

    // These parent hooks are overridden as no-ops so this segment shows no toolbar, tabs or
    // header.
    override fun setupToolbar() {}

    override fun setupTabs() {}

    override fun removeExtraTabs(size: Int) {}

    override fun selectTab(tabIndex: Int) {}

    override fun showHeader(templateModel: ListTemplateModel) {}

    override fun showTabs(keys: List<String>) {}

    override fun setTabTitle(index: Int, title: String) {}

    override fun updateTitles(title: String) {}

    override fun setupHeader() {}

    companion object {
        //region NewInstance

        @JvmStatic
        fun newInstance(
            documentId: String,
            params: List<ParamValue<*>>?,
            documentContext: String?,
            previousDocumentId: String?,
            isDynamic: Boolean,
            ordinal: Int,
            tempListener: BaseTemplateModel.TemplateListener,
        ): DocumentListFragment =
            newInstanceWithModel(
                documentId,
                params,
                documentContext,
                previousDocumentId,
                isDynamic,
                ordinal,
                tempListener,
            )

        /**
         * listModel defaults to null. A caller that passes a prebuilt model gets IS_STATIC true.
         */
        @JvmStatic
        fun newInstanceWithModel(
            documentId: String,
            params: List<ParamValue<*>>?,
            documentContext: String?,
            previousDocumentId: String?,
            isDynamic: Boolean,
            ordinal: Int,
            tempListener: BaseTemplateModel.TemplateListener,
            listModel: ListTemplateModel? = null,
        ): DocumentListFragment {
            val frag = DocumentListFragment()
            frag.putArguments(
                documentId,
                params,
                documentContext,
                previousDocumentId,
                listModel,
                isDynamic,
                ordinal,
                tempListener,
            )
            return frag
        }

        //endregion
    }

    //endregion
}
