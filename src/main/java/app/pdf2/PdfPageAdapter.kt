package app.pdf2

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.destination.PdfPageRenderer
import logging.Logger
import com.bumptech.glide.Glide
import com.zennetec.mobilesky.utils.applySingleSchedulers
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zennetec.requestor.mam.intune.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * [androidx.recyclerview.widget.RecyclerView.Adapter] extension designed to handle a PDD Document view.
 *
 * @param pdDocument The PDD Document
 * @param pdfRenderer An abstracted interface for drawing a document page by its index.
 */
class PdfPageAdapter(
        var pdDocument: PDDocument,
        var pdfRenderer: PdfPageRenderer
) : RecyclerView.Adapter<PdfPageViewHolder>() {
    /**
     * Kept from the RecyclerView this adapter is attached to.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Pending page renders, keyed by the holder that will display them.
     */
    private val renderJobs = mutableMapOf<PdfPageViewHolder, Disposable>()

    private fun renderPage(holder: PdfPageViewHolder, position: Int): Bitmap? {
        val context = holder.imageView.context
        return pdfRenderer.renderPage(context, pdDocument, position)
    }

    /**
     * Populates and displays the contents associated with the [holder]
     *
     * @param holder The ViewHolder to be populated with drawn content
     * @param position The page index
     */
    override fun onBindViewHolder(holder: PdfPageViewHolder, position: Int) {
        // Holders are recycled, so a bar hidden by an earlier load is shown again on every bind.
        holder.progressBar.visibility = View.VISIBLE

        // renderPage is not called here directly. It runs under the schedulers applied below, not
        // during binding.
        val bitmapSingle = Single.fromCallable {
            renderPage(holder, position)!!
        }

        // On failure a log entry is the only effect: the progress bar stays visible and the image
        // is left as it was.
        renderJobs.remove(holder)?.dispose()
        renderJobs[holder] = bitmapSingle.applySingleSchedulers().subscribeBy(
                onError = { Logger.errorWithThrowable(it, "Couldn't get bitmap ${it.message}") },
                onSuccess = {
                    // The bar is hidden only once a rendered page arrives.
                    holder.progressBar.visibility = View.GONE
                    Glide.with(holder.imageView)
                            .load(it)
                            .into(holder.imageView)
                }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_pdf_image, parent, false)
        return PdfPageViewHolder(v)
    }

    override fun getItemCount(): Int {
        // One item per page reported by pdDocument. Each position is rendered as the page with the
        // same index.
        return pdDocument.numberOfPages
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    override fun onViewRecycled(holder: PdfPageViewHolder) {
        super.onViewRecycled(holder)
        renderJobs.remove(holder)?.dispose()
    }
}
