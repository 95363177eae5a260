/*
 * Shows a list in a bottom sheet stretched to fill the screen, with a toolbar title and optional
 * positive and negative buttons. Context.show creates the fragment, runs the caller's init block
 * to fill the public fields, and shows it. onCreateDialog attaches a show listener, and
 * onCreateView binds the fields to the views. When the dialog appears, the sheet is resized to
 * match its parent and held in the expanded state. themeColors, title and itemAdapter must be set
 * in the init block. title is not checked before setupViews reads it.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogListBinding
import app.theme.ThemeColors2
import com.zennetec.nowchat.R

/**
 * A full screen dialog with a list of items.
 */
class GenericFullScreenListDialog : BottomSheetDialogFragment() {

    private var binding: DialogListBinding? = null
    private fun requireBinding() = binding!!

    companion object FullScreenCompanion {

        private fun showDialog(
            manager: FragmentManager,
            init: GenericFullScreenListDialog.() -> Unit
        ) {
            GenericFullScreenListDialog().also {
                it.init()
            }.show(manager, "GenericFullScreenListDialog")
        }

        /**
         * Any Context other than an AppCompatActivity throws IllegalStateException instead of
         * showing the dialog.
         */
        fun Context.show(init: GenericFullScreenListDialog.() -> Unit) {
            when (this) {
                is AppCompatActivity -> showDialog(this.supportFragmentManager, init)
                else -> error("Can't create full screen dialog from non Activity or Fragment context")
            }
        }

        private fun onPositiveClick(fragment: GenericFullScreenListDialog, view: View) {
            // The positive action receives the dialog but nothing here dismisses it, so the action
            // decides whether to close.
            fragment.positiveAction.invoke(fragment.dialog)
        }

        private fun onNegativeClick(fragment: GenericFullScreenListDialog, view: View) {
            // The dialog is dismissed before the action runs, so negativeAction receives a dialog
            // that is already closing.
            fragment.dialog?.dismiss()
            fragment.negativeAction.invoke(fragment.dialog)
        }

        // Stretches the bottom sheet to fill the whole screen.
        private fun onDialogShow(
            fragment: GenericFullScreenListDialog,
            thisDialog: DialogInterface
        ) {
            // The cast holds because onCreateDialog returns a BottomSheetDialog.
            // design_bottom_sheet is the Material library's container view that holds the sheet
            // content.
            val bottomSheet =
                (thisDialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                val layoutParams = it.layoutParams
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT. Assigning layoutParams back makes the
                // view request a layout at the new size.
                layoutParams.height = -1
                layoutParams.width = -1
                it.layoutParams = layoutParams
                fragment.setupBottomSheet(it)
            }
        }
    }

    // Keeps the sheet expanded, also when the user starts dragging it.
    private fun setupBottomSheet(bottomSheet: View) {
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Whenever a drag begins, the state is forced back to STATE_EXPANDED so the user
                // cannot pull the full-screen sheet down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun attachShowListener(dialog: BottomSheetDialog) {
        // Resizing waits for the show callback, when the dialog's sheet view can be found by its
        // id.
        dialog.setOnShowListener { thisDialog -> onDialogShow(this, thisDialog) }
    }

    lateinit var themeColors: ThemeColors2
    lateinit var title: String
    lateinit var itemAdapter: ListAdapter<*, *>
    var positiveText: String? = null
    var negativeText: String? = null
    /**
     * Both actions take the fragment's dialog as receiver, and the defaults do nothing.
     */
    var positiveAction: Dialog?.() -> Unit = {}
    var negativeAction: Dialog?.() -> Unit = {}

    private fun setupViews() {
        with(requireBinding()) {
            themeColors = this@GenericFullScreenListDialog.themeColors
            toolbar.tvPositive.setOnClickListener { onPositiveClick(this@GenericFullScreenListDialog, it) }
            toolbar.tvNegative.setOnClickListener { onNegativeClick(this@GenericFullScreenListDialog, it) }
            with(toolbar) {
                titleView.text = title
                // A null text hides the button with INVISIBLE rather than GONE, so the button
                // still takes its space in the toolbar layout.
                tvPositive.visibility = if (positiveText == null) View.INVISIBLE else View.VISIBLE
                tvPositive.text = positiveText
                tvNegative.visibility = if (negativeText == null) View.INVISIBLE else View.VISIBLE
                tvNegative.text = negativeText
            }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = itemAdapter
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment's onCreateDialog returns a BottomSheetDialog, and the show
        // listener and onDialogShow rely on that type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        attachShowListener(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogListBinding.inflate(inflater, container, false)
        // Recreated by the system (a rotation), the dialog had no init block and has nothing to show.
        if (::themeColors.isInitialized && ::itemAdapter.isInitialized) setupViews() else dismiss()
        return requireBinding().root
    }
}
