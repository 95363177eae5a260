/*
 * Bottom sheet that lists the sort options and reports choices to its host. The host is found at
 * attach time and is told when the sheet shows and when it is dismissed. When a row is tapped, the
 * adapter's listener forwards the choice to the host and then dismisses the sheet. The dismissal
 * goes through onDismiss, which sends dismissed=true.
 */
package app.document

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentQuickActionsBinding
import app.documents.form.BaseBottomSheet
import app.injection.FavoritesViewModel
import app.theme.ThemeColors2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.AndroidSupportInjection

class SortOptionsSheet: BaseBottomSheet() {

    companion object {
        private val TAG: String = SortOptionsSheet::class.java.simpleName

        fun getTag(): String = TAG
        fun createFragment(): SortOptionsSheet = SortOptionsSheet()
    }

    interface Listener{
        fun onSortTypeSelected(sortType: FavoritesViewModel.SortType)
        fun onDismissStateChanged(dismissed: Boolean)
    }

    /**
     * Must hold a value before onCreateDialog calls createAdapter, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeColors: ThemeColors2

    private var listener: Listener? = null


    override fun onAttach(ctx: Context){
        AndroidSupportInjection.inject(this)
        super.onAttach(ctx)
        // A parent fragment that implements Listener wins over the hosting context. If neither
        // implements it, attaching fails with a RuntimeException.
        listener = parentFragment as? Listener
            ?: ctx as? Listener
                    ?: throw RuntimeException("${Listener::class.java.simpleName} not found!")
    }


    override fun onCreateDialog(savedInstanceState: Bundle?):Dialog {
        // Without a context the base dialog is returned, with no list and no shown notification.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(context)

        val binding:FragmentQuickActionsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_quick_actions, null, false)

        binding.quickActionsList.adapter = createAdapter()

        dialog.setContentView(binding.root)
        setUpBottomSheet(dialog)

        // The sheet is now showing
        listener?.onDismissStateChanged(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissStateChanged(true)
    }

    private fun createAdapter(): SortOptionsAdapter {
        val adapter = SortOptionsAdapter(themeColors)
        // This listener only receives taps. Its onDismissStateChanged is a no-op because dismiss
        // state is reported by the sheet itself.
        adapter.setListener(object: Listener{
            override fun onSortTypeSelected(sortType: FavoritesViewModel.SortType) {
                listener?.onSortTypeSelected(sortType)
                // Dismissing after forwarding means the host sees the selection before it receives
                // dismissed=true.
                dismiss()
            }
            override fun onDismissStateChanged(dismissed: Boolean) = Unit
        })
        return adapter
    }
}
