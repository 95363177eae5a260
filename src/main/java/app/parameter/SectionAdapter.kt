/*
 * Lists the sections of one page. Each holder gets an input adapter from the provider plus the
 * listeners, view models and lifecycle owner stored in this adapter at the moment the holder is
 * created, so the setters must run before the first layout. The expanded flag is read at every
 * bind instead. setExpanded does not notify the adapter, so rows already shown keep their old
 * state until they are bound again.
 */
package app.parameter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSectionBinding
import app.di.ParameterEditorView
import app.di.ParameterViewModel
import app.indoormap2.IndoorMapReservationWrapperViewModel
import app.parametermap.CustomMapViewModel as ParameterCustomMapViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import indoormap.reservation.IndoorMapReservationViewModel
import javax.inject.Provider

class SectionAdapter(private val inputAdapterProvider: Provider<ParameterTemplateAdapter>) :
    ListAdapter<Section, ParameterInputViewHolder>(SectionDiffCallback) {

    /**
     * Passed to every section at bind time; false until setExpanded is called.
     */
    private var expanded: Boolean = false
    private var dataSource: IndoorMapReservationViewModel? = null
    private var actionHandler: IndoorMapReservationWrapperViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun setDataSource(dataSource: IndoorMapReservationViewModel?) {
        this.dataSource = dataSource
    }

    fun setActionHandler(actionHandler: IndoorMapReservationWrapperViewModel?) {
        this.actionHandler = actionHandler
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    private var interactionListener: ParameterEditorView? = null
    private var choiceListener: ParameterCustomMapViewModel? = null
    private var pageListener: ParameterViewModel? = null
    private var poolCache: RecyclerView.RecycledViewPool? = null

    fun setInteractionListener(nextInputListener: ParameterEditorView?) {
        interactionListener = nextInputListener
    }

    fun setChoiceListener(choiceListener: ParameterCustomMapViewModel?) {
        this.choiceListener = choiceListener
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setPageListener(pageListener: ParameterViewModel?) {
        this.pageListener = pageListener
    }

    /**
     * Values are copied into the holder here, so a later setter call only affects holders created
     * after it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterInputViewHolder =
        ParameterInputViewHolder(
            ItemSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            inputAdapterProvider.get(),
            interactionListener,
            pageListener,
            choiceListener,
            actionHandler,
            dataSource,
            lifecycleOwner,
            poolCache
        )

    /**
     * Binds the section at this position with the expanded flag as it is at this moment.
     */
    override fun onBindViewHolder(holder: ParameterInputViewHolder, position: Int) =
        holder.bind(getItem(position), expanded)
}
