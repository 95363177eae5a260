/*
 * Renders single PDF pages to RGB bitmaps with PdfBox-Android, initialising its resource loader
 * from the application context when a renderer is created. renderPage uses half the screen density
 * as the render DPI.
 */
package app.destination

import android.content.Context
import android.graphics.Bitmap
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer

/**
 * A basic mechanism to convert individual PDF pages in to images.
 */
class PdfPageRenderer(context: Context) {
    init {
        PDFBoxResourceLoader.init(context.applicationContext)
    }

    fun renderPage(context: Context, document: PDDocument, index: Int): Bitmap {
        // Half the screen density, e.g. a 440 dpi screen renders at 220 dpi; index is the
        // zero-based page number.
        val density = context.resources.displayMetrics.densityDpi.toFloat() / 2

        return PDFRenderer(document).renderImageWithDPI(index, density, ImageType.RGB)
    }
}
