/*
 * Shows AttachedFile items in a RecyclerView and lets ListAdapter diff each new list with
 * AttachedFileDiffCallback. The view model, file store and theme colors are the same for every
 * row, so they go into a row's binding only once, when its holder is created. After that,
 * rebinding a recycled holder changes only its item.
 */
package app.attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.BaseAttachedFileBinding
import app.di.ParameterViewModel
import app.storage.FileStore
import app.theme.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile

internal class AttachedFileAdapter(
    private val fileVault: FileStore,
    private val viewModel: ParameterViewModel,
    private val themeColors: ThemeColors
) : ListAdapter<AttachedFile, AttachedFileViewHolder>(AttachedFileDiffCallback) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AttachedFileViewHolder {
        val context = viewGroup.context
        val layoutInflater = LayoutInflater.from(context)
        val binding = BaseAttachedFileBinding.inflate(layoutInflater, viewGroup, false)
        binding.setViewModel(viewModel)
        binding.setFileVault(fileVault)
        binding.setThemeColors(themeColors)
        return AttachedFileViewHolder(binding)
    }

    /**
     * getItem reads from the list last passed to submitList. The holder then sets that item on the
     * binding it already has.
     */
    override fun onBindViewHolder(viewHolder: AttachedFileViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
    }

}
