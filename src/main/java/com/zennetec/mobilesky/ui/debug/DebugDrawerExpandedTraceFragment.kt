/*
 * Shows one debug trace's transactions in a list. onCreateView inflates the layout and gets a
 * TransactionViewModel from the injected factory. It asks that model to load the transactions for
 * the trace id argument, then feeds the model's list into the adapter and its summary into the
 * header text. A tapped row hands its TransactionDetail, wrapped by Parceler, to the detail screen
 * through the navigation graph.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.data2.ReleaseFamily
import app.databinding.FragmentDebugDrawerExpandedTraceBinding
import app.debugdrawer.TransactionAdapter
import app.debugdrawer.TransactionViewModel
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.parceler.Parcels

/**
 * The first screen of [DebugDrawerTraceActivity]: the transactions of the trace named by the
 * "debug_trace_id_extra" argument, with their SQL count summed up; a tap opens
 * [DebugDrawerTransactionDetailFragment] for that transaction.
 */
public class DebugDrawerExpandedTraceFragment : DaggerFragment(), TransactionAdapter.TransactionSelectedListener {

    ///////////////////////////////////////////////////////////////////////////
    // Refs
    ///////////////////////////////////////////////////////////////////////////

    @Inject public lateinit var releaseFamily: ReleaseFamily
    /**
     * Builds the TransactionViewModel; DaggerFragment injects it in onAttach, so it is set before
     * onCreateView reads it.
     */
    @Inject public lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentDebugDrawerExpandedTraceBinding
    /**
     * Scoped to this fragment by ViewModelProvider(this, ...), so a recreated view gets the same
     * instance back.
     */
    private lateinit var viewModel: TransactionViewModel

    ///////////////////////////////////////////////////////////////////////////
    // onCreateView
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_drawer_expanded_trace, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory)[TransactionViewModel::class.java]

        // The fragment is the adapter's selection listener, so taps on rows come back to
        // onTransactionSelected.
        val adapter = TransactionAdapter(this, releaseFamily)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
        binding.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // summary is never written into a torn-down view.
        viewModel.summaryLiveData.observe(viewLifecycleOwner) { binding.summaryText.text = it }
        // A trace id that is not given leaves the list empty.
        viewModel.loadTransactions(arguments?.takeIf { it.containsKey("debug_trace_id_extra") }?.getInt("debug_trace_id_extra"))
        // Read after loadTransactions has been called; a null result leaves the adapter without
        // any list.
        viewModel.getTransactionDetails()?.observe(viewLifecycleOwner) { adapter.submitList(it) }

        return binding.root
    }

    override fun onTransactionSelected(transactionDetail: TransactionDetail) {
        // navigate throws if this action id is not reachable from the current destination; the
        // detail travels under the key "transaction_detail_extra".
        NavHostFragment.findNavController(this).navigate(
            R.id.action_debugDrawerExpandedTraceFragment_to_debugDrawerTransactionDetailFragment,
            Bundle().apply { putParcelable("transaction_detail_extra", Parcels.wrap(transactionDetail)) }
        )
    }
}
