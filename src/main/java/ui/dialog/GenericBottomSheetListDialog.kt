/*
 * Shows a list in a bottom sheet. On an AppCompatActivity, Context.show creates the fragment, runs
 * the caller's init block to set themeColors and itemAdapter, and shows the sheet. onCreateView
 * then inflates the layout and puts the adapter into a vertical list. Both lateinit fields must be
 * set before the view is created.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogListBinding
import app.theme.ThemeColors2

/**
 * A bottom sheet dialog with a list of items.
 */
class GenericBottomSheetListDialog : BottomSheetDialogFragment() {

    private var binding: DialogListBinding? = null
    /**
     * Throws NullPointerException if called before onCreateView has set binding.
     */
    private fun requireBinding() = binding!!

    companion object BottomSheetCompanion {

        private fun showDialog(
            manager: FragmentManager,
            init: GenericBottomSheetListDialog.() -> Unit
        ) {
            // The init block runs before show, so the fields are set before the fragment's views
            // are created.
            GenericBottomSheetListDialog().also {
                it.init()
            }.show(manager, "GenericBottomSheetListDialog")
        }

        /**
         * Any Context other than an AppCompatActivity throws IllegalStateException instead of
         * showing the sheet.
         */
        fun Context.show(init: GenericBottomSheetListDialog.() -> Unit) {
            when (this) {
                is AppCompatActivity -> showDialog(this.supportFragmentManager, init)
                else -> error("Can't create list screen dialog from non Activity or Fragment context")
            }
        }
    }

    lateinit var themeColors: ThemeColors2
    lateinit var itemAdapter: ListAdapter<*, *>

    private fun setupViews() {
        with(requireBinding()) {
            themeColors = this@GenericBottomSheetListDialog.themeColors
            // The toolbar is hidden, so this sheet shows no title or buttons.
            toolbar.root.visibility = View.GONE
            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = itemAdapter
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogListBinding.inflate(inflater, container, false)
        // Recreated by the system (a rotation), the sheet had no init block and has nothing to show.
        if (::themeColors.isInitialized && ::itemAdapter.isInitialized) setupViews() else dismiss()
        return requireBinding().root
    }
}
