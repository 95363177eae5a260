/*
 * Shows a PDF stored in the FileStore as a scrolling list of rendered pages. The arguments bundle
 * carries the title and store path. onCreateView opens the stream, loads it with PDFBox and hands
 * the document to a PdfPageAdapter, and the document stays open in pdfDocument until onDestroyView
 * closes it. The companion builds the argument bundle and wraps it in a destination screen.
 */
package app.pdfviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.ActivityPdfViewBinding
import app.destination.PdfPageRenderer
import app.pdf2.PdfPageAdapter
import app.storage.FileStore
import app.theme.ThemeColors2
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.nowchat.R
import com.zennetec.sdk.SecurityPolicy
import dagger.android.support.DaggerFragment
import logging.Logger
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.IOException
import javax.inject.Inject

class PdfViewerFragment : DaggerFragment() {

    @Inject
    lateinit var securityPolicy: SecurityPolicy

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var fileVault: FileStore

    @Inject
    lateinit var themedActivityHelper: ThemedActivityHelper

    @Inject
    lateinit var pdfRenderer: PdfPageRenderer

    /**
     * Missing arguments give an empty string rather than null.
     */
    private val docTitle: String
        get() = arguments?.getString(KEY_DOC_TITLE) ?: ""

    private val filePath: String
        get() = arguments?.getString(KEY_FILE_PATH) ?: ""

    lateinit var binding: ActivityPdfViewBinding

    /**
     * Non-null only between a successful load and onDestroyView, so the open document can be
     * closed when the view goes away.
     */
    private var pdfDocument: PDDocument? = null

    private fun setupToolbar() {
        // Needed for onOptionsItemSelected to receive the toolbar's home tap.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity?)?.let { activity ->
            activity.setSupportActionBar(binding.toolbarLayout.toolbar)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbarLayout.title.text = docTitle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before setupToolbar and the PDF setup, since both read the lateinit binding.
        binding = DataBindingUtil.inflate(
            inflater,
            com.zennetec.requestor.mam.intune.R.layout.activity_pdf_view,
            container,
            false
        )
        setupToolbar()
        binding.setThemeColors(themeColors)
        // use closes the input stream when the block ends, even after a load error; the loaded
        // document is tracked separately.
        fileVault.openSubStore(filePath).use { inputStream ->
            try {
                val document = PDDocument.load(inputStream)
                pdfDocument = document
                binding.pdfView.setAdapter(PdfPageAdapter(document, pdfRenderer))
                binding.pdfView.setMinZoomScaleFactor(1f)
                binding.pdfView.setDoubleTapToZoomOut(true)
                binding.pdfView.setHasFixedSize(true)
                binding.pdfView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            } catch (e: IOException) {
                // On a load failure, the view is returned without an adapter and pdfDocument stays
                // null.
                Logger.error(e, "Couldn't load pdf ${e.message}")
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        try {
            // The safe call covers a view whose load failed, and a close error is logged rather
            // than thrown, so super still runs.
            pdfDocument?.close()
        } catch (e: IOException) {
            Logger.error(e, "Couldn't close pdf ${e.message}")
        }
        pdfDocument = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_DOC_TITLE = "doc_title"
        private const val KEY_FILE_PATH = "file_path"
        private const val KEY_PDF_START_POS = "start_pos"

        private fun createArgsBundle(bundle: Bundle, docTitle: String?, filePath: String?, startPos: Int): Bundle {
            putParams(bundle, docTitle, filePath, startPos)
            return bundle
        }

        /**
         * Public so callers can fill a bundle they already own; a null title or path is stored
         * as-is and read back as an empty string.
         */
        fun putParams(bundle: Bundle, docTitle: String?, filePath: String?, startPos: Int) {
            bundle.putString(KEY_DOC_TITLE, docTitle)
            bundle.putString(KEY_FILE_PATH, filePath)
            bundle.putInt(KEY_PDF_START_POS, startPos)
        }

        @JvmStatic
        fun create(docTitle: String?, filePath: String?, startPos: Int): StaticDestinationScreen {
            val bundle = createArgsBundle(Bundle(), docTitle, filePath, startPos)
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.PDF_VIEW, bundle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow behaves like the back button.
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }
}
