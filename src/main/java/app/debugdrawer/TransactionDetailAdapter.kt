/*
 * Shows one transaction's details as a short fixed list of sections. Each section is a legend row
 * followed by name/value attribute rows, built inside a container at bind time. The transaction
 * and API family pick the sections. Web transactions get web attributes, then more details. When
 * isOrlandoGroup is true, only the more-details attributes are shown. All other cases get network,
 * server and more details. getItemCount and onBindViewHolder must test the same conditions in the
 * same order, because the count decides which positions are bound.
 */
package app.debugdrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DebugDrawerAttributeBinding
import app.databinding.DebugDrawerLegendBinding
import app.data2.ReleaseFamily
import app.debugdrawer2.TransactionDetailWrapper
import com.zennetec.requestor.mam.intune.R

class TransactionDetailAdapter(
    private val transactionDetailWrapper: TransactionDetailWrapper,
    private val apiVersion: ReleaseFamily
) : RecyclerView.Adapter<TransactionDetailAdapter.DetailViewHolder>() {


    /**
     * Holds only the root view. Its container LinearLayout is looked up and refilled on every
     * bind.
     */
    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)



    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        /**
         * The container is emptied first because rows are recycled. Otherwise views from an
         * earlier section would remain above the new ones.
         */
        val container = holder.itemView.findViewById<LinearLayout>(com.zennetec.cabrillo.R.id.container)!!
        container.removeAllViews()
        val isWebTransaction =
            transactionDetailWrapper.transaction.isWeb
        /**
         * The web check comes first, so a web transaction uses the web sections even when
         * isOrlandoGroup is true. This is the same order getItemCount uses.
         */
        when {
            isWebTransaction -> {
                addWebSection(position, container)
            }
            apiVersion.isOrlandoGroup -> {
                // Position is ignored here. The count is 1 in this case, so only position 0 is
                // ever bound.
                addDefaultAttributes(container)
            }
            else -> {
                addNetworkSection(position, container)
            }
        }
    }


    private fun addWebSection(position: Int, container: LinearLayout) {
        // Any other position would leave the container empty, but with a count of 2 only positions
        // 0 and 1 occur.
        when (position) {
            0 -> {
                addLegend(
                    container,
                    R.string.debug_drawer_transaction_detail_legend_web_label,
                    R.color.debug_drawer_web_color
                )
                addAttributes(
                    container,
                    transactionDetailWrapper.webAttributes
                )
            }
            1 -> {
                addLegend(
                    container,
                    R.string.debug_drawer_transaction_detail_legend_more_details_label,
                    null
                )
                addAttributes(
                    container,
                    transactionDetailWrapper.moreDetails
                )
            }
        }
    }

    private fun addNetworkSection(
        position: Int,
        container: LinearLayout
    ) {
        // Position 0 is network, 1 is server and 2 is more details, matching the count of 3 for
        // this case.
        when (position) {
            0 -> {
                addLegend(
                    container,
                    R.string.debug_drawer_transaction_detail_legend_network_label,
                    R.color.debug_drawer_network_color
                )
                addAttributes(
                    container,
                    transactionDetailWrapper.networkAttributes
                )
            }
            1 -> {
                addLegend(
                    container,
                    R.string.debug_drawer_transaction_detail_legend_server_label,
                    R.color.debug_drawer_server_color
                )
                addAttributes(
                    container,
                    transactionDetailWrapper.serverAttributes
                )
            }
            2 -> {
                addLegend(
                    container,
                    R.string.debug_drawer_transaction_detail_legend_more_details_label,
                    null
                )
                addAttributes(
                    container,
                    transactionDetailWrapper.moreDetails
                )
            }
        }
    }

    /**
     * label and color are resource ids. A null color hides the swatch, which is how the
     * more-details legend is drawn.
     */
    private fun addLegend(layout: LinearLayout, label: Int, color: Int?) {
        val inflater = LayoutInflater.from(layout.context)
        val binding: DebugDrawerLegendBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.debug_drawer_transaction_detail_legend_layout,
                layout,
                false
            )
        binding.setLabel(layout.context.getString(label))

        if (color == null) {
            binding.colorView.visibility = View.GONE
        } else {
            // The color resource is resolved to a color int through the row's context before it is
            // handed to the binding.
            binding.setColor(ContextCompat.getColor(layout.context, color))
        }
        // Views are appended in call order, so the legend must be added before its attributes to
        // appear above them.
        layout.addView(binding.root)
    }

    /**
     * A null list adds no rows, so the section shows only its legend. An empty list gives the same
     * result.
     */
    private fun addAttributes(layout: LinearLayout, attributes: List<Pair<String, String>>?) {
        attributes?.let {
            for (t in attributes) {
                val inflater = LayoutInflater.from(layout.context)
                val binding: DebugDrawerAttributeBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.debug_drawer_transaction_detail_attribute_layout,
                        layout,
                        false
                    )
                // The pair's first value is the displayed name and its second is the displayed
                // value.
                binding.setName(t.first)
                binding.setValue(t.second)
                layout.addView(binding.root)
            }
        }
    }

    private fun addDefaultAttributes(layout: LinearLayout) {
        addAttributes(layout, transactionDetailWrapper.moreDetails)
    }

    /**
     * The row is inflated plainly, without data binding. Its contents are built later in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_debug_drawer_transaction_detail, parent, false)
        return DetailViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        // Web transactions have two sections, Orlando-family APIs one, all others three
        return when {
            transactionDetailWrapper.transaction.isWeb -> {
                2
            }
            apiVersion.isOrlandoGroup -> {
                1
            }
            else -> {
                3
            }
        }
    }


}
