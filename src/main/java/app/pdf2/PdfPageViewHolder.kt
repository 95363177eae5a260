package app.pdf2

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.intune.R

/**
 * Required ViewHolder extension to use the [PdfPageAdapter] as a [androidx.recyclerview.widget.RecyclerView.Adapter].
 * This class caches references to the ImageView and ProgressBar that will be used to populate the document contents.
 *
 * @param itemView A View for the ImageView and ProgressBar.
 * @see PdfPageAdapter
 */
class PdfPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both views are looked up once per holder so binding does not search the tree again. The
     * layout must contain both ids or creating the holder throws.
     */
    val imageView: ImageView = itemView.requireViewById(R.id.pdf_imageview)
    val progressBar: ProgressBar = itemView.requireViewById(R.id.progress_bar)
}
