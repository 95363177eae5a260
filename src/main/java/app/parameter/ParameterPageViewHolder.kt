/*
 * Each holder shows one page as a list of sections through a nested section adapter. The init
 * block wires that adapter and the shared view pool once. bind decides whether the page is
 * expanded. That is true for a single section holding exactly one REFERENCE or SCREEN input, or
 * for a single section the custom map view model reports as a lone custom map input. The flag goes
 * to the section adapter and also selects the layout manager before the sections are submitted.
 */
package app.parameter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPageBinding
import app.di.ParameterEditorView
import app.di.ParameterViewModel
import app.indoormap2.IndoorMapReservationWrapperViewModel
import app.parametermap.CustomMapViewModel as ParameterCustomMapViewModel
import com.zennetec.mobilesky.parameter.adapter.VerticalLayoutManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import indoormap.reservation.IndoorMapReservationViewModel

class ParameterPageViewHolder(
  val binding: ItemPageBinding,
  private val sectionAdapter: SectionAdapter,
  private val callbacks: ParameterEditorView?,
  val viewModel: ParameterViewModel?,
  val selectionHandler: ParameterCustomMapViewModel?,
  val itemListener: IndoorMapReservationWrapperViewModel?,
  val pageListener: IndoorMapReservationViewModel?,
  val lifecycleOwner: LifecycleOwner?,
  private val recycledViewPool: RecyclerView.RecycledViewPool?,
) : RecyclerView.ViewHolder(binding.root) {
  init {
    sectionAdapter.setInteractionListener(callbacks)
    sectionAdapter.setPageListener(viewModel)
    sectionAdapter.setChoiceListener(selectionHandler)
    sectionAdapter.setActionHandler(itemListener)
    sectionAdapter.setDataSource(pageListener)
    sectionAdapter.setLifecycleOwner(lifecycleOwner)
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(binding.recyclerView.context)
      setRecycledViewPool(recycledViewPool)
      adapter = sectionAdapter
    }
  }

  fun bind(page: Page) {
    binding.setPage(page)
    // The view cache matches the section count, so 5 sections keep 5 offscreen views; null
    // sections use 2, and an empty list uses 0.
    binding.recyclerView.setItemViewCacheSize(page.sections?.size ?: 2)
    // One section whose only input is REFERENCE gives true. Two sections, two inputs, or a null
    // anywhere along the chain gives false.
    val isReferenceTypePage =
      page.sections?.let { sections ->
        sections.size == 1 &&
          sections[0]?.inputs?.size == 1 &&
          (sections[0]?.inputs?.get(0)?.type == InputType.REFERENCE ||
            sections[0]?.inputs?.get(0)?.type == InputType.SCREEN)
      } ?: false
    // A null selection handler gives false. The size check guarantees index 0 exists, but the
    // element itself may be null.
    val hasCustomMapInput =
      page.sections?.let { sections ->
        sections.size == 1 &&
          (selectionHandler?.let { sectionCallbackInterface ->
            sectionCallbackInterface.hasSingleCustomMapInput(sections.getOrNull(0))
          }
            ?: false)
      } ?: false
    sectionAdapter.setExpanded(isReferenceTypePage || hasCustomMapInput)
    // A page that is not expanded gets the flag true and an expanded one gets false, the same
    // pairing ParameterInputViewHolder uses.
    if (!(isReferenceTypePage || hasCustomMapInput)) {
      binding.recyclerView.apply {
        layoutManager = VerticalLayoutManager(binding.recyclerView.context, true)
        setRecycledViewPool(recycledViewPool)
        requestLayout()
      }
    } else {
      binding.recyclerView.apply {
        layoutManager = VerticalLayoutManager(binding.recyclerView.context, false)
        setRecycledViewPool(recycledViewPool)
        requestLayout()
      }
    }
    sectionAdapter.submitList(page.sections)
    binding.executePendingBindings()
  }
}
