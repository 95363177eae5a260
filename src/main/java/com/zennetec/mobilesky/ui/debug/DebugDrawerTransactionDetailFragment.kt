/*
 * Shows one parceled transaction detail: a coloured timeline of its network, server and web
 * durations above a divided list of its entries. The detail is unwrapped from the fragment
 * arguments. If it is present, onCreateView wraps it once, together with resources and the
 * injected release family. That single wrapper is shared by the binding, the timeline and the list
 * adapter. The three colours are resolved once and reused, so the bound colour values and the
 * timeline segments use identical values. If the argument is absent, the inflated layout is
 * returned with nothing bound.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.data2.ReleaseFamily
import app.databinding.FragmentDebugDrawerTransactionDetailBinding
import app.debugdrawer.TransactionDetailAdapter
import app.debugdrawer2.TransactionDetailWrapper
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.mobilesky.ui.core.views.TimelineView
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.parceler.Parcels

/**
 * Fragment showing the details of a [TransactionDetail]:
 * a timeline of the network, server and web durations and a list of its entries.
 */
public class DebugDrawerTransactionDetailFragment : DaggerFragment() {

    ///////////////////////////////////////////////////////////////////////////
    // Refs
    ///////////////////////////////////////////////////////////////////////////

    private lateinit var binding: FragmentDebugDrawerTransactionDetailBinding
    /**
     * Passed to both the wrapper and the adapter, so both interpret the detail against the same
     * release family.
     */
    @Inject public lateinit var apiVersion: ReleaseFamily

    /**
     * A getter, so the argument is read and unwrapped on each access. onCreateView reads it once
     * and skips all setup when it is null.
     */
    private val transactionDetail: TransactionDetail?
        get() = Parcels.unwrap<TransactionDetail>(
            arguments?.getParcelable<Parcelable>("transaction_detail_extra")
        )

    /**
     * Built on first use, which happens in onCreateView. requireContext() throws if the fragment
     * is not attached.
     */
    private val colorMap: Map<String, Int> by lazy {
        mapOf(
            "color_key_network" to
                ContextCompat.getColor(requireContext(), R.color.debug_drawer_network_color),

            "color_key_server" to
                ContextCompat.getColor(requireContext(), R.color.debug_drawer_server_color),

            "color_key_web" to
                ContextCompat.getColor(requireContext(), R.color.debug_drawer_web_color)
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // onCreateView and Helpers
    ///////////////////////////////////////////////////////////////////////////

    private fun bindColors(wrapper: TransactionDetailWrapper) {
        binding.transactionDetailWrapper = wrapper
        // All three lookup keys are present in colorMap, so the -1 fallbacks are never taken.
        binding.networkColor = colorMap["color_key_network"] ?: -1
        binding.serverColor = colorMap["color_key_server"] ?: -1
        binding.webColor = colorMap["color_key_web"] ?: -1
    }

    private fun setupRecyclerView(wrapper: TransactionDetailWrapper) {
        // The adapter takes its rows from the shared wrapper.
        val adapter = TransactionDetailAdapter(wrapper, apiVersion)
        binding.recyclerView.adapter = adapter

        // The single-argument constructor gives a vertical list. The divider below copies this
        // orientation, so lines fall between rows.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Create the divider.
        val divider = DividerItemDecoration(context, layoutManager.orientation).apply {
            // Set drawable to a simple line drawable.
            setDrawable(resources.getDrawable(R.drawable.shape_simple_line_divider, null))
        }
        // Without this decoration the rows have no separators.
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun setupTimeline(wrapper: TransactionDetailWrapper) {
        val timelineView = binding.timeline
        // Sections are added in a fixed order: network, server, web. A null duration is skipped.
        // For example, network 120 and web 30 with no server duration yield two sections, 120 then
        // 30, each converted to Long.
        val timelineViewSections: MutableList<TimelineView.Section> = mutableListOf()

        wrapper.networkDuration?.let {
            timelineViewSections.add(
                TimelineView.Section(
                    colorMap["color_key_network"] ?: -1, it.toLong()
                )
            )
        }

        wrapper.serverDuration?.let {
            timelineViewSections.add(
                TimelineView.Section(
                    colorMap["color_key_server"] ?: -1, it.toLong()
                )
            )
        }

        wrapper.webDuration?.let {
            timelineViewSections.add(
                TimelineView.Section(
                    colorMap["color_key_web"] ?: -1, it.toLong()
                )
            )
        }

        // The sections are set first so the reveal animation plays over the filled timeline.
        timelineView.setTimelineViewSections(timelineViewSections)
        // Get 'reveal' animation from left to right of timeline.
        AnimationUtils.loadAnimation(context?.applicationContext, R.anim.reveal_left_to_right)
            .apply {
                binding.timeline.startAnimation(this)
            }
    }

    ///////////////////////////////////////////////////////////////////////////
    // onCreateView
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_debug_drawer_transaction_detail,
            container,
            false
        )

        transactionDetail?.let {
            val wrapper = TransactionDetailWrapper(
                resources,
                it,
                apiVersion)

            // bindColors runs first because it also sets the layout's wrapper variable. The
            // timeline and list setup only read the same wrapper.
            bindColors(wrapper)
            setupTimeline(wrapper)
            setupRecyclerView(wrapper)
        }

        // The root is returned even when no detail was found.
        return binding.root
    }

    companion object

}
