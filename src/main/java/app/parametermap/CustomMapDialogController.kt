/*
 * Gathers the views of a custom map screen from one of two bindings, taking every view from
 * baseBinding when it is non-null and from binding otherwise. The chosen map view is wrapped in
 * MapViewWrapper as the MapController, which receives the listener in init. Init also chains the
 * accessibility traversal order of the buttons, title, close button and footer. Properties are set
 * in declaration order, so dialog is built last, once context is known; it tells the user that
 * previous selections are unavailable.
 */
package app.parametermap

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.custommap.MapController
import app.databinding.CustomMapBinding
import app.databinding.CustomMapBindingBase
import app.util.AccessibilityUtil
import com.zennetec.requestor.mam.intune.R

class CustomMapDialogController(
    binding: CustomMapBinding?,
    baseBinding: CustomMapBindingBase?,
    mapViewListener: ParameterMapListener
) {
    private val layout: ConstraintLayout? = resolveLayout(binding, baseBinding)
    /**
     * The wrapper is always created and gets a null map view when both bindings are null.
     */
    val mapController: MapController = createMapController(binding, baseBinding)
    val list: RecyclerView? = resolveList(binding, baseBinding)
    /**
     * Null only when both bindings are null; createDialog and hasValidContext depend on it.
     */
    val context: Context? = resolveContext(binding, baseBinding)
    val closeButton: ImageView? = resolveCloseButton(binding, baseBinding)
    val overlay: View? = resolveContainer(binding, baseBinding)
    val carousel: RecyclerView? = resolveCarousel(binding, baseBinding)
    val previewList: RecyclerView? = resolvePreviewList(binding, baseBinding)
    val primaryButton: AppCompatButton? = resolveButton(binding, baseBinding)
    val secondaryButton: AppCompatButton? = resolveSecondaryButton(binding, baseBinding)
    val titleView: TextView? = resolveTitle(binding, baseBinding)
    val footer: View? = resolveOverlay(binding, baseBinding)
    /**
     * Must stay below context: a val read before its initializer has run is still null, and
     * createDialog would then return null.
     */
    val dialog: AlertDialog? = createDialog()
    /**
     * Runs after every property above is set, so mapController and the views already exist.
     */
    init {
        mapController.setMapViewListener(mapViewListener)

        updateAccessibilityTraversal()
    }
    /**
     * Builds the order primary button, secondary button, title, close button, footer; a link is
     * set only when both views exist, so a null view leaves a gap in the chain at that point.
     */
    private fun updateAccessibilityTraversal() {
        primaryButton?.let { secondaryButton?.setAccessibilityTraversalAfter(it.id) }
        secondaryButton?.let { titleView?.setAccessibilityTraversalAfter(it.id) }
        titleView?.let { closeButton?.setAccessibilityTraversalAfter(it.id) }
        closeButton?.let { footer?.setAccessibilityTraversalAfter(it.id) }
    }
    /**
     * Each resolve function uses baseBinding as soon as it is non-null, even if that view is null
     * in it, and reads binding only when baseBinding is null.
     */
    private fun resolveButton(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.primaryButton
        } else{
            binding?.primaryButton
        }
    private fun resolveTitle(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.titleView
        } else{
            binding?.titleView
        }
    private fun resolveContainer(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.overlay
        } else{
            binding?.overlay
        }
    private fun resolveCarousel(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.carousel
        } else{
            binding?.carousel
        }
    private fun resolveList(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.list
        } else{
            binding?.list
        }
    private fun resolveContext(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.root?.context
        } else{
            binding?.root?.context
        }
    private fun createMapController(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?): MapController = MapViewWrapper(
        if (baseBinding.hasBinding()) {
            baseBinding?.mapView
        } else{
            binding?.mapView
        }
    )
    private fun resolveOverlay(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.footer
        } else{
            binding?.footer
        }
    private fun resolveCloseButton(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.closeButton
        } else{
            binding?.closeButton
        }
    private fun resolveSecondaryButton(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.secondaryButton
        } else{
            binding?.secondaryButton
        }
    private fun resolvePreviewList(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.previewList
        } else{
            binding?.previewList
        }

    /**
     * Matches the DialogInterface.OnClickListener shape so it can be passed as a function
     * reference; which button was pressed is ignored.
     */
    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }
    private fun resolveLayout(binding: CustomMapBinding?, baseBinding: CustomMapBindingBase?) =
        if (baseBinding.hasBinding()) {
            baseBinding?.layout
        } else{
            binding?.layout
        }
    private fun CustomMapBindingBase?.hasBinding() = this != null
    /**
     * True only when there is a context and accessibility is on; the null check comes first, so
     * requireNotNull cannot throw here.
     */
    fun hasValidContext() = context != null && AccessibilityUtil.isAccessibilityEnabled(requireNotNull(context))
    /**
     * Only the footer, title and close button change; the buttons, lists and map keep their
     * accessibility setting.
     */
    fun setAccessibilityHidden(isHidden: Boolean) {
        val visibility = if (isHidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        footer?.importantForAccessibility = visibility
        titleView?.importantForAccessibility = visibility
        closeButton?.importantForAccessibility = visibility
    }
    /**
     * Null when there is no context; every call builds a new dialog, apart from the one stored in
     * dialog.
     */
    fun createDialog() = context?.let {
        AlertDialog.Builder(it, R.style.CustomMapDialog).create().apply {
            setTitle(R.string.parameter_custom_map_previous_selections_unavailable_title)
            // Inside apply, context is the dialog's own non-null context, not the nullable
            // property of this class.
            setMessage(context.getString(R.string.parameter_custom_map_previous_selections_unavailable_description))
            // The positive button takes its label from another module's resources and only
            // dismisses the dialog.
            setButton(
                AlertDialog.BUTTON_POSITIVE,
                context.getString(com.zennetec.nowchat.R.string.ok),
                ::dismissDialog
            )
        }
    }
}
