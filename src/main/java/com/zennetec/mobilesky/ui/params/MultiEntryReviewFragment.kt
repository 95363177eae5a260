/*
 * Shows the values of the selected multi-entry param as an editable list and lets the user confirm
 * them from the toolbar. onCreateView sets things up in a fixed order: both view models first,
 * because the binding and the adapter read from them, then the binding, list, toolbar and
 * observers. Both view models come from the host activity, so their state is shared with whatever
 * else that activity shows. Each change to the selected param refreshes the adapter and the count.
 * Each count change rebuilds the menu, whose single action depends on whether the param list holds
 * exactly one param.
 */
package com.zennetec.mobilesky.ui.params

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import dagger.android.support.DaggerFragment
import app.databinding.ParameterListBinding
import javax.inject.Inject
import app.theme.ThemeColors2

class MultiEntryReviewFragment : DaggerFragment(), ParamsEventListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ThemeColors2

    lateinit var binding: ParameterListBinding
    private lateinit var multiEntryReviewAdapter: MultiEntryReviewAdapter
    private lateinit var paramsActivityViewModel: ParamsFormViewModel
    private lateinit var paramsMultiEntryReviewFragmentViewModel: ParamCountViewModel

    companion object {
        @JvmField
        val TAG: String = MultiEntryReviewFragment::class.java.simpleName

        // region Fragment Factory //
        @JvmStatic
        fun newInstance(): Fragment {
            return MultiEntryReviewFragment()
        }
        // endregion //
    }

    // region Lifecycle //
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, and nothing in this class restores the earlier orientation.
        lockPortraitOrientation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must come before inflateBinding and setUpRecyclerView, which read both lateinit
        // view models and would throw if they were still unset.
        initViewModels()
        inflateBinding(inflater, container)
        setUpRecyclerView()
        setUpToolbar()
        // Observers are attached last because updateAdapter uses multiEntryReviewAdapter, which
        // setUpRecyclerView creates.
        observeViewModels()

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu stays empty while the count has no value yet; the count observer invalidates
        // the menu, so this method runs again once a count arrives.
        val count = paramsMultiEntryReviewFragmentViewModel.getCount().value ?: return
        // A single-entry param with a count of zero gets no action at all, so there is nothing to
        // submit.
        if (count == 0 && isSingleEntry()) {
            return
        }
        // For example, a param list of size 1 shows a submit action, and a list of size 3 shows
        // done.
        val resId = if (isSingleEntry()) com.zennetec.nowchat.R.string.submit else R.string.done
        menu
            .add(resId)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pending edits are committed before any branch runs, including Up navigation, so leaving
        // through the back arrow still keeps them.
        paramsActivityViewModel.applyPendingValues()
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        if (isSingleEntry()) {
            // The values are submitted first, and then the host is told. If the activity is not a
            // ParamHost, only the submission happens.
            paramsActivityViewModel.submitPendingValues()
            (activity as? ParamHost)?.onSubmitClicked()
            return true
        }
        // With more than one param, the done action reaches this line after the pending values
        // have been applied.
        paramsActivityViewModel.onCancel()
        return true
    }
    // endregion //

    // region Interfaces //
    override fun onParamValueUpdated(stringParamValueItem: StringParamValueItem, paramValueToUpdate: String) {
        // Edits are only staged here; they take effect when onOptionsItemSelected calls
        // applyPendingValues.
        paramsActivityViewModel.addPendingValue(stringParamValueItem, paramValueToUpdate)
    }

    override fun onParamValueWrapperChanged(paramValueWrapper: ParamValueWrapper) {
        paramsActivityViewModel.removeValue(paramValueWrapper)
    }
    // endregion //

    // region Helpers //
    private fun setUpToolbar() {
        // Without this, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.toolbarTitle.text = paramsActivityViewModel.getContextId()
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_params_multi_entry_review,
                container,
                false
            )
        // This lets LiveData-backed expressions in the layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setParams(paramsMultiEntryReviewFragmentViewModel)
        binding.setViewModel(themeColors)
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The adapter starts from a copy of the selected param, and later changes reach it through
        // submitList in updateAdapter.
        val selectedParam = paramsActivityViewModel.getSelectedParamCopy()
        multiEntryReviewAdapter =
            MultiEntryReviewAdapter(
                selectedParam,
                this,
                this
            )
        binding.recyclerView.adapter = multiEntryReviewAdapter
    }

    private fun initViewModels() {
        // The activity scope means these are the same instances the activity and its other
        // fragments get from this factory.
        paramsActivityViewModel = requireActivity().run {
            ViewModelProvider(this, viewModelFactory).get(ParamsFormViewModel::class.java)
        }
        paramsMultiEntryReviewFragmentViewModel = requireActivity().run {
            ViewModelProvider(this, viewModelFactory).get(ParamCountViewModel::class.java)
        }
    }

    /**
     * True when the param list holds exactly one param.
     */
    private fun isSingleEntry(): Boolean = paramsActivityViewModel.getParamList().value?.size == 1

    private fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    private fun lockPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    // endregion //

    // region Live Data Observables //
    private fun observeViewModels() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        paramsActivityViewModel.getSelectedParamLiveData().observe(viewLifecycleOwner) { param ->
            updateAdapter(param)
        }
        paramsMultiEntryReviewFragmentViewModel.getCount().observe(viewLifecycleOwner) {
            invalidateMenu()
        }
    }

    private fun updateAdapter(param: Param?) {
        // A null param, or one whose value is not a MultiEntryParamValue, is ignored, and the list
        // keeps its previous contents.
        val paramValue = param?.paramValue as? MultiEntryParamValue
        if (paramValue != null) {
            // The count is updated before the list, and its observer invalidates the menu so the
            // action matches the new entries.
            paramsMultiEntryReviewFragmentViewModel.updateCount(paramValue)
            val list = paramValue.value.toList()
            multiEntryReviewAdapter.submitList(list)
        }
    }
    // endregion //
}
