/*
 * Each holder shows one section and owns a nested input adapter. The init block wires that adapter
 * once with the listeners, view models, lifecycle owner and shared view pool. bind then picks the
 * layout manager and container height from the expansion flag, stores the section, and submits the
 * inputs and bound values from the view model. Finally it passes the adapter and the section's
 * visible inputs to the editor callbacks.
 */
package app.parameter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSectionBinding
import app.di.ParameterEditorView
import app.di.ParameterViewModel
import app.indoormap2.IndoorMapReservationWrapperViewModel
import app.parametermap.CustomMapViewModel as ParameterCustomMapViewModel
import com.zennetec.mobilesky.parameter.adapter.VerticalLayoutManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import indoormap.reservation.IndoorMapReservationViewModel

/*
* View holder for section items of the parameter RecyclerView
*/
class ParameterInputViewHolder(
  val binding: ItemSectionBinding,
  private val inputAdapter: ParameterTemplateAdapter,
  private val callbacks: ParameterEditorView?,
  val viewModel: ParameterViewModel?,
  val inputCallbacks: ParameterCustomMapViewModel?,
  private val itemListener: IndoorMapReservationWrapperViewModel?,
  private val pageListener: IndoorMapReservationViewModel?,
  val lifecycleOwner: LifecycleOwner?,
  private val recycledViewPool: RecyclerView.RecycledViewPool?,
) : RecyclerView.ViewHolder(binding.root) {
  init {
    inputAdapter.signatureListener = callbacks
    inputAdapter.viewModel = viewModel
    inputAdapter.mapHost = inputCallbacks
    inputAdapter.mapController = itemListener
    inputAdapter.mapSettings = pageListener
    inputAdapter.lifecycleOwner = lifecycleOwner
    inputAdapter.recycledViewPool = recycledViewPool
    inputAdapter.hideParentSectionLabel = { binding.tvSectionLabel.visibility = View.GONE }
    // This callback reads binding.section when it runs, not when it is set up, so it follows
    // whichever section is currently bound and hides the label if that section has none.
    inputAdapter.showParentSectionLabel = {
      binding.tvSectionLabel.visibility = if (binding.section?.label == null) View.GONE else View.VISIBLE
    }
    binding.recyclerViewInputs.apply {
      // This layout manager holds only until the first bind, which replaces it with a
      // VerticalLayoutManager.
      layoutManager = LinearLayoutManager(binding.recyclerViewInputs.context)
      setRecycledViewPool(recycledViewPool)
      adapter = inputAdapter
    }
  }

  fun bind(section: Section, isExpanded: Boolean) {
    // Expanded rows pass false and fill the parent's height; collapsed rows pass true and wrap
    // their content. The pool is set again after each layout manager swap.
    if (isExpanded) {
      binding.recyclerViewInputs.apply {
        layoutManager = VerticalLayoutManager(binding.recyclerViewInputs.context, false)
        setRecycledViewPool(recycledViewPool)
        requestLayout()
      }
      binding.adapterContainer.apply {
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()
      }
    } else {
      binding.recyclerViewInputs.apply {
        layoutManager = VerticalLayoutManager(binding.recyclerViewInputs.context, true)
        setRecycledViewPool(recycledViewPool)
        requestLayout()
      }
      binding.adapterContainer.apply {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
      }
    }
    binding.section = section
    // With no view model, both values fall back to empty, and the adapter still gets a submit
    // instead of keeping the previous section's inputs.
    val allInputs = viewModel?.getInputs() ?: listOf()
    val boundInputs =
      viewModel?.getPageTemplateLive()?.value?.parameterData?.inputValues ?: mapOf()
    inputAdapter.submitInputs(allInputs, section.inputs ?: listOf(), boundInputs)
    callbacks?.showDataSource(
      InputAdapterItem(
        inputAdapter,
        section.inputs?.asIterable()?.filter { !it.hidden }
      )
    )
    // This applies the new section binding at once, so the label and views match before
    // RecyclerView measures the row.
    binding.executePendingBindings()
  }
}
