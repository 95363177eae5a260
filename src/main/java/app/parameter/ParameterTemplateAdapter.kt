/*
 * Turns a list of template inputs, each paired with its current value, into RecyclerView rows,
 * choosing a row layout and view holder for each input type. submitInputs and submitList prepare
 * the list by filtering it, sorting it by order and dropping hidden inputs, then hand it to
 * ListAdapter's diffing. getItemViewType maps each input to a layout id, which onCreateViewHolder
 * uses to inflate a binding, wire the shared collaborators into it and build the matching holder.
 * The host must assign the nullable collaborators and both label callbacks before rows are
 * created, because each holder receives whatever those properties hold at that moment. Edits
 * reported by holders flow back through one shared listener that writes the new value into the
 * matching list item, and the first bind ends the pending performance trace.
 */
package app.parameter

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseParameterInputBinding
import app.databinding.IndoorMapReservationBinding
import app.databinding.ParamInputBindingBase
import app.databinding.CheckboxBinding as ParameterBooleanBinding
import app.databinding.ChoiceInputBinding as ParameterChoiceBinding
import app.databinding.MultiChoiceInputBinding as ParameterChoicePagingBinding
import app.databinding.ReferenceDisplayBinding as ParameterCustomMapModalOpenerBinding
import app.databinding.ParameterDateBinding
import app.databinding.NumberInputBinding as ParameterInputBaseBinding
import app.databinding.DefaultInputBinding as ParameterInputBindingBase
import app.databinding.ItemParameterAttachmentBinding
import app.databinding.OrderedChoiceBinding as ParameterModalRankingBinding
import app.databinding.RankingBinding as ParameterModalRankingPagingBinding
import app.databinding.TextInputBinding as ParameterStringBinding
import app.core2.OfflineModeManager
import app.data2.ReleaseFamily
import app.di.ParameterEditorView
import app.di.ParameterPerformanceTracer
import app.di.ParameterViewModel
import app.indoormap2.IndoorMapLauncher
import app.indoormap2.IndoorMapReservationWrapperViewModel
import app.inject.ReferenceListAdapter
import app.inject.SelectedItemWithDisplayValueAdapter
import app.inject.MultiSelectReferenceListAdapter
import app.inject.SingleSelectReferenceListAdapter
import app.inject.ReferenceListLoader as ReferenceListHelper
import indoormap.reservation.IndoorMapReservationViewModel
import logging.Logger
import app.parametermap.CustomMapViewModel
import app.storage.FileStore
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.cancelChildren

/**
 * Layout resource ids double as view types. The plain injected collaborators are shared by every
 * holder, while each Provider-typed one has get() called every time a holder that needs it is
 * built.
 */
class ParameterTemplateAdapter @Inject constructor(
    private val fileVault: FileStore,
    private val offlineModeTracker: OfflineModeManager,
    private val singleSelectAdapterProvider: Provider<SingleSelectReferenceListAdapter>,
    private val multiSelectAdapterProvider: Provider<ReferenceListAdapter>,
    private val selectedItemWithItemviewsAdapterProvider: Provider<MultiSelectReferenceListAdapter>,
    private val selectedItemWithDisplayValueAdapterProvider: Provider<SelectedItemWithDisplayValueAdapter>,
    private val performanceTracker: ParameterPerformanceTracer,
    private val themeColorsProvider: Provider<ThemeColors2>,
    private val apiVersionProvider: Provider<ReleaseFamily>,
    private val indoorMapReservationConductor: IndoorMapLauncher,
    private val mainThreadHandler: Handler,
    private val referenceListHelper: ReferenceListHelper,
) : ListAdapter<InputValue, ParameterViewHolder>(InputValueDiffCallback) {

    /**
     * Like the nullable properties below it, this is read when a holder is created and passed into
     * that holder's binding or constructor. Reassigning it later does not reach holders that
     * already exist, and a null value is passed on as null.
     */
    var signatureListener: ParameterEditorView? = null
    var viewModel: ParameterViewModel? = null
    var mapHost: CustomMapViewModel? = null
    var mapController: IndoorMapReservationWrapperViewModel? = null
    var mapSettings: IndoorMapReservationViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Both callbacks are lateinit. Creating an inline map holder reads hideParentSectionLabel, and
     * creating an inline reference list holder reads both, so building either before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var hideParentSectionLabel: () -> Unit
    lateinit var showParentSectionLabel: () -> Unit

    /**
     * Binding of the inline indoor map view holder; it is replaced each time a new one is created.
     */
    private var mapViewBinding: IndoorMapReservationBinding? = null

    /**
     * Starts true so that only the first bind stops the trace. Nothing sets it back to true, so
     * one adapter instance stops the trace at most once.
     */
    private var performanceTrackingPending = true

    /**
     * This stops the performance tracking process if it is still running.
     * */
    private fun finishPerformanceTracking() {
        if (performanceTrackingPending) {
            performanceTrackingPending = false
            performanceTracker.stopTrace()
        }
    }

    /**
     * Holders report edits here. The listener finds the first list item whose input name equals
     * the edited input's name and overwrites its value in place. No new list is submitted, so no
     * diff or rebind follows. An unmatched name changes nothing, and when names are duplicated
     * only the first item is updated.
     */
    private val valueChangeListener = object : InputValueListener {
        override fun onInputValueChanged(input: Input, value: Any?) {
            val matchingInput = currentList.firstOrNull { it.input.name == input.name }
            matchingInput?.value = value
        }
    }

    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        val item = getItem(position)
        // Alone-in-page is recomputed exactly as getItemViewType computes it, so the holder's mode
        // matches its layout. A missing view model or page template counts as not alone.
        holder.bind(item, viewModel?.getPageTemplateLive()?.value?.isInputAloneInPage(item.input) ?: false)
        // Runs after every bind, but the pending flag means only the first call stops the trace.
        finishPerformanceTracking()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_parameter_custom_map_modal_opener -> {
                val binding = ParameterCustomMapModalOpenerBinding.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                binding.offlineModeManager = offlineModeTracker
                ParameterViewHolder.ReferenceDisplayViewHolder(binding)
            }

            // Cancels the coroutines of the owner's lifecycleScope before a new inline map holder
            // is built, so coroutines running in that scope stop whenever this branch runs.
            R.layout.fragment_indoor_map_reservations -> {
                lifecycleOwner?.lifecycleScope?.coroutineContext?.cancelChildren()

                mapViewBinding = null

                mapViewBinding = IndoorMapReservationBinding.inflate(layoutInflater, parent, false)
                    .also { it.themeColors = themeColorsProvider.get() }

                // error() throws IllegalStateException if the field is null. The holder is built
                // from this local rather than from the field, so it is unaffected when the field
                // is later replaced.
                val binding = mapViewBinding ?: error("map view binding cannot be null")

                ParameterViewHolder.IndoorMapReservationViewHolder(
                    binding = binding,
                    reservationWrapper = mapController,
                    indoorMapReservationViewModel = mapSettings,
                    customMapViewModel = mapHost,
                    viewModel = viewModel,
                    indoorMapReservationConductor = indoorMapReservationConductor,
                    lifecycleOwner = lifecycleOwner,
                    hideParentSectionLabel = hideParentSectionLabel
                )
            }

            R.layout.item_parameter_inline_reference_list -> {
                // Each inline reference list holder gets its own get() results from the four
                // adapter providers and the release family provider. It also gets the shared
                // recycledViewPool, which may be null.
                val binding = ParamInputBindingBase.inflate(layoutInflater, parent, false).also {
                    it.parameterEditor = signatureListener
                    it.chipColors = themeColorsProvider.get()
                }
                ParameterViewHolder.ReferenceListViewHolder(
                    binding = binding,
                    lifecycleOwner = this.lifecycleOwner,
                    viewModel = this.viewModel,
                    adapterValueUpdater = this.valueChangeListener,
                    singleSelectReferenceListAdapter = this.singleSelectAdapterProvider.get(),
                    multiSelectReferenceListAdapter = this.multiSelectAdapterProvider.get(),
                    selectedItemWithItemviewsAdapter = this.selectedItemWithItemviewsAdapterProvider.get(),
                    selectedItemWithDisplayValueAdapter = this.selectedItemWithDisplayValueAdapterProvider.get(),
                    apiVersion = this.apiVersionProvider.get(),
                    hideParentSectionLabel = hideParentSectionLabel,
                    showParentSectionLabel = showParentSectionLabel,
                    pool = this.recycledViewPool,
                    offlineModeTracker = offlineModeTracker,
                    referenceListHelper = referenceListHelper
                )
            }

            R.layout.item_parameter_modal_ranking -> {
                val binding = ParameterModalRankingBinding.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                ParameterViewHolder.OrderedChoiceViewHolder(binding, viewModel, mainThreadHandler)
            }

            R.layout.item_parameter_modal_ranking_paging -> {
                val binding = ParameterModalRankingPagingBinding.inflate(layoutInflater, parent, false)
                binding.parameterEditor = signatureListener
                ParameterViewHolder.RankingViewHolder(binding)
            }

            R.layout.item_parameter_choice_paging -> {
                val binding = ParameterChoicePagingBinding.inflate(layoutInflater, parent, false)
                binding.parameterEditor = signatureListener
                binding.chipColors = themeColorsProvider.get()
                // Receives valueChangeListener, through which selections reach the matching list
                // item, and the same view pool that inline reference list holders receive.
                ParameterViewHolder.MultiChoiceViewHolder(binding,
                    valueChangeListener,
                    viewModel,
                    this.recycledViewPool,
                    themeColorsProvider.get())
            }

            // Non-alone REFERENCE and SCREEN inputs land here. Unlike most holders, this one also
            // receives the offline mode manager.
            R.layout.item_parameter_reference_list_modal_opener,
            -> {
                val binding = BaseParameterInputBinding.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                ParameterViewHolder.OfflineReferenceViewHolder(binding, viewModel, mainThreadHandler, offlineModeTracker)
            }

            R.layout.item_parameter_attachment -> {
                val binding = ItemParameterAttachmentBinding.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                binding.fileVault = fileVault
                binding.viewModel = viewModel
                binding.themeColors = themeColorsProvider.get()
                // Attachment rows receive the lifecycle owner, which may be null, along with the
                // view model and the main-thread handler.
                ParameterViewHolder.LifecycleBindingViewHolder(binding, lifecycleOwner, viewModel, mainThreadHandler)
            }

            R.layout.item_parameter_choice -> {
                val binding = ParameterChoiceBinding.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                ParameterViewHolder.ChoiceViewHolder(binding, viewModel, mainThreadHandler)
            }

            R.layout.item_parameter_boolean -> {
                val binding = ParameterBooleanBinding.inflate(layoutInflater, parent, false)
                binding.parameterEditor = signatureListener
                binding.themeColors = themeColorsProvider.get()
                ParameterViewHolder.CheckboxViewHolder(binding)
            }

            R.layout.item_parameter_date -> {
                val binding = ParameterDateBinding.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                binding.themeColors = themeColorsProvider.get()
                ParameterViewHolder.DateTimeViewHolder(binding, viewModel)
            }

            R.layout.item_parameter_number -> {
                val binding = ParameterInputBaseBinding.inflate(layoutInflater, parent, false)
                binding.parameterEditor = signatureListener
                // Only the number, string and fallback holders receive valueChangeListener
                // directly, and the multi-choice and inline reference list holders also get it.
                ParameterViewHolder.NumberInputViewHolder(binding, valueChangeListener, viewModel)
            }

            // Signature rows use the default input binding. The file store and view model are set
            // on the binding rather than passed to the holder.
            R.layout.item_parameter_signature -> {
                val binding = ParameterInputBindingBase.inflate(layoutInflater, parent, false)
                binding.editorView = signatureListener
                binding.viewModel = viewModel
                binding.fileVault = fileVault
                ParameterViewHolder.DefaultInputViewHolder(binding)
            }

            R.layout.item_parameter_string -> {
                val binding = ParameterStringBinding.inflate(layoutInflater, parent, false)
                binding.parameterEditor = signatureListener
                ParameterViewHolder.TextInputViewHolder(
                    binding,
                    valueChangeListener,
                    viewModel,
                    mainThreadHandler
                )
            }

            else -> {
                val binding = ParameterStringBinding.inflate(layoutInflater, parent, false).also {
                    it.parameterEditor = signatureListener
                }
                ParameterViewHolder.TextInputViewHolder(binding, valueChangeListener, viewModel, mainThreadHandler)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash code of the input name. A null name gives 0, and two inputs
        // whose names are equal, or whose names share a hash code, get the same id.
        return getItem(position).input.name?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position).input
        // For CHOICE, REFERENCE, SCREEN, RANKING and CUSTOM_MAP, the paging or inline variant is
        // chosen only when the page template reports the input as alone on its page. For example,
        // a CHOICE input alone on its page maps to item_parameter_choice_paging and gets a
        // MultiChoiceViewHolder; otherwise it maps to item_parameter_choice and gets a
        // ChoiceViewHolder.
        val isAloneInPage = viewModel?.getPageTemplateLive()?.value?.isInputAloneInPage(item) ?: false
        return when (item.type) {
            InputType.STRING -> R.layout.item_parameter_string
            InputType.DATE_TIME -> R.layout.item_parameter_date
            InputType.NUMBER -> R.layout.item_parameter_number
            InputType.BOOLEAN -> R.layout.item_parameter_boolean
            InputType.ATTACHMENT -> R.layout.item_parameter_attachment
            InputType.CHOICE -> if (isAloneInPage) R.layout.item_parameter_choice_paging else R.layout.item_parameter_choice
            InputType.REFERENCE, InputType.SCREEN -> if (isAloneInPage) R.layout.item_parameter_inline_reference_list else R.layout.item_parameter_reference_list_modal_opener
            InputType.SIGNATURE -> R.layout.item_parameter_signature
            InputType.RANKING -> if (isAloneInPage) R.layout.item_parameter_modal_ranking_paging else R.layout.item_parameter_modal_ranking
            InputType.CUSTOM_MAP -> if (isAloneInPage) R.layout.fragment_indoor_map_reservations else R.layout.item_parameter_custom_map_modal_opener
            else -> {
                // Unknown types are logged and mapped to -1. No branch in onCreateViewHolder
                // matches -1, so its else branch renders such an input as a plain text input row.
                Logger.error("ParameterTemplateAdapter Unknown type: ${item.type}")
                -1
            }
        }
    }

    fun submitInputs(
        allInputs: List<Input>, // All inputs available
        currentInputs: List<Input>, // The inputs being shown
        values: Map<String, Any?>,
    ) {
        // Keeps only the shown inputs that also appear in allInputs, compared by equals, and pairs
        // each one with values[name], giving null when the name is missing. For example,
        // currentInputs [a, b], allInputs [a] and values {a=1} submit [InputValue(a, 1)], which
        // submitList then sorts and filters.
        submitList(
            currentInputs.toList()
                .filter { allInputs.contains(it) }
                .map { input -> InputValue(input, values[input.name]) }
        )
    }

    override fun submitList(list: List<InputValue>?) {
        // A null list becomes an empty one, so an empty list is what gets diffed.
        var inputs = list?.toList() ?: emptyList()
        // A single signature input is passed on to the editor view
        if (inputs.size == 1 && inputs[0].input.type == InputType.SIGNATURE) {
            // This check runs before hidden inputs are dropped, so a lone hidden signature still
            // triggers removeInput. The input itself stays in the list passed on below unless it
            // is hidden.
            signatureListener?.removeInput(inputs[0].input)

        }

        // sortedWith is stable, so inputs with equal order keep their incoming order. Hidden
        // inputs are removed after sorting. For example, orders [2, 1, 2] with the first input
        // hidden leave the order-1 input followed by the second order-2 input.
        inputs = inputs.sortedWith(Companion::compareByOrder)
            // exclude hidden inputs
            .filter { !it.input.hidden }

        // ListAdapter diffs the new list against the current one using InputValueDiffCallback off
        // the main thread and then dispatches only the changed rows.
        super.submitList(inputs)
    }

    companion object {

        /**
         * Compares only the order field, through compareValues. Ties are left to the stable sort
         * in submitList.
         */
        private fun compareByOrder(f: InputValue, f1: InputValue) = compareValues(f.input.order, f1.input.order)

    }

}
