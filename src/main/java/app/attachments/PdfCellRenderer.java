/*
 * Binds a PDF media cell into its preview layout. A missing media model, a missing URL or offline
 * mode shows the error state. Otherwise a PDF gets a first-page thumbnail from one of three
 * sources: a stored JPEG path, the cell's cached file key, or a fresh download stored under a key
 * made from the redirect URL and then rendered with PDFBox. Rendered bitmaps are posted to the
 * main looper and shown. After one second they are saved as a JPEG and bound as the final preview,
 * provided boundCell still matches. Other content types get a share button that downloads under a
 * random key and opens an app chooser. The cell object itself carries the cached file key,
 * thumbnail path and page count from one bind to the next.
 */
package app.attachments;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.PdfMediaCell;

import app.core2.OfflineModeManager;
import app.databinding.CellMediaPdfBinding;
import app.destination.PdfPageRenderer;
import logging.Logger;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import app.scroll.LoadCallback;
import app.scroll.UrlRequester;
import app.storage.DecryptingInputStream;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.util.AccessibilityUtil;
import app.util.FileType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * One holder is reused for successive cells, so each bind first clears what the previous cell left
 * in the views.
 */
public class PdfCellRenderer extends BaseCellViewHolder<CellMediaPdfBinding, PdfMediaCell> {
    final AssetManager assets;
    /**
     * Turns one page of a loaded document into a bitmap; here it is only asked for page index 0.
     */
    final PdfPageRenderer pdfRenderer;
    private final OfflineModeManager flags;
    private final UrlRequester downloader;
    private final IntentFactory intentFactory;
    private final FileStore fileStore;
    /**
     * The cell most recently passed to bindCell; delayed work compares against it by identity so a
     * holder recycled for another cell is not overwritten with stale output.
     */
    private PdfMediaCell boundCell;

    PdfCellRenderer(CellMediaPdfBinding floorItem,
                    UrlRequester downloader,
                    OfflineModeManager flags,
                    ThemeColors2 tc,
                    IntentFactory iFactory,
                    FileStore fileStore,
                    Context context,
                    PdfPageRenderer pdf) {
        super(floorItem, null, tc);
        this.flags = flags;
        this.downloader = downloader;
        this.intentFactory = iFactory;
        this.fileStore = fileStore;
        this.assets = context.getAssets();
        this.pdfRenderer = pdf;
    }

    @Override
    protected void bindCell(final PdfMediaCell cell, final CellMediaPdfBinding holder) {
        // Recorded before anything else so that callbacks scheduled for an earlier cell see the
        // mismatch.
        boundCell = cell;
        // set accessibility hint
        AccessibilityUtil.Helper.setMediaDescription(holder.previewFrame, cell.getMedia());
        // The bitmap, click handler and offscreen render views of the previous cell are removed
        // here.
        holder.thumbnail.setImageBitmap(null);
        holder.thumbnail.setOnClickListener(null);
        holder.container.removeAllViews();

        Resources r = holder.getRoot().getContext().getResources();
        ViewGroup.LayoutParams params = holder.previewFrame.getLayoutParams();
        // The frame shrinks to the minimum height until a page is bound; bindPdfPage raises it to
        // the full PDF height.
        params.height = r.getDimensionPixelSize(R.dimen.media_cell_pdf_min_height);
        // All four view flags start cleared, so each branch below only needs to set the flags it
        // turns on.
        holder.setLoading(false);
        holder.setError(false);
        holder.setContentVisible(false);
        holder.setShareVisible(false);

        // verify media model is present
        final MediaModel media = cell.getMedia();
        if (media == null) {
            holder.setError(true);
            return;
        }

        // verify url is present
        final UrlModel url = cell.getMedia().getUrl();
        if (url == null) {
            holder.setError(true);
            return;
        }

        // check offline state before starting async downloads
        if (flags.isOffline()) {
            holder.setError(true);
            return;
        }

        // Only PDF content gets a rendered preview; any other type falls through to the share
        // path.
        FileType type = FileType.fromMimeType(media.getContentType());
        if (type == FileType.PDF) {
            // initial state for the thumbnail before the download starts
            holder.setLoading(true);

            // a stored thumbnail path means the first page was already rendered once
            String[] thumbnailKey = cell.getCachedFileImagePath();
            if (thumbnailKey == null) {
                // When the cell reports all required data, it is rendered from its cached file key
                // without a new download.
                if (cell.hasAllRequiredData()) {
                    renderCachedFile(holder, cell);
                } else {
                    // derive a stable file name from the url so the same file is found again
                    final String cacheKey = url.getRedirectURL().replaceAll("/", "_") + ".pdf";
                    this.downloader.requestUrl(url, cacheKey, new LoadCallback() {
                        @Override
                        public void onError(Throwable e) {
                            // This sets the same view state as showError.
                            holder.setError(true);
                            holder.setLoading(false);
                            holder.setContentVisible(false);
                            holder.setShareVisible(false);
                        }

                        @Override
                        public void onSuccess() {
                            onDownloaded(holder, cell, cacheKey);
                        }
                    });
                }
            } else {
                // the thumbnail was stored before, load the bitmap from the file system
                Bitmap bitmap = loadBitmap(thumbnailKey);
                if (bitmap != null) {
                    bindPdfPage(holder, bitmap, cell);
                } else {
                    showError(holder);
                }
            }
            // The action view is wired for every PDF cell, but openPdf ignores taps until the cell
            // has a cached file key.
            holder.actionView.setOnClickListener(v -> openPdf(cell, v));
        } else {
            holder.setShareVisible(true);
            // A new random key is made on each bind; repeated taps within one bind reuse it.
            final String cacheKey = UUID.randomUUID().toString() + ".tmp";
            holder.shareView.setOnClickListener(v -> {
                downloadAndShare(holder, url, cacheKey, media, v);
            });
        }
    }

    /**
     * False when there is no lifecycle owner or its state is below STARTED, which keeps the
     * chooser from opening for a screen that is no longer in front.
     */
    private boolean isStarted(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) return false;
        return lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Opens the viewer at page 0 with the cell title and cached file key; a null or empty key
     * makes the tap do nothing.
     */
    private static void openPdf(final PdfMediaCell cell, final View v) {
        if (TextUtils.isEmpty(cell.getCachedFileKey())) {
            //no media to preview
        } else {
            PdfViewActivity.start(v.getContext(),
                    cell.getTitle(),
                    cell.getCachedFileKey(),
                    0);
        }
    }

    /**
     * Share is hidden while the download runs and shown again on success; on error only the error
     * flag and spinner change, so share stays hidden.
     */
    private void downloadAndShare(final CellMediaPdfBinding holder, final UrlModel url, final String cacheKey, final MediaModel media, final View v) {
        holder.setLoading(true);
        holder.setShareVisible(false);
        this.downloader.requestUrl(url, cacheKey, new LoadCallback() {
            @Override
            public void onError(Throwable e) {
                holder.setError(true);
                holder.setLoading(false);
            }

            @Override
            public void onSuccess() {
                holder.setShareVisible(true);
                holder.setLoading(false);
                // If the owner is not started, the download still completes and the share button
                // reappears, but no chooser is opened.
                if (isStarted(holder.getLifecycleOwner())) {
                    openWithChooser(v.getContext(), cacheKey, media.getContentType(), holder.getRoot());
                }
            }
        });
    }

    /**
     * Runs on the main looper via postBitmap. It caps the view height at the bitmap height, ends
     * loading and starts the delayed save.
     */
    private void showBitmap(final ImageView imageView,
                            final Bitmap bitmap,
                            final CellMediaPdfBinding holder,
                            final PdfMediaCell cell) {
        imageView.setImageBitmap(bitmap);
        imageView.setMaxHeight(bitmap.getHeight());
        holder.setLoading(false);
        // replace the rendering view with the thumbnail after a delay
        scheduleRefresh(holder, bitmap, imageView, cell);
    }

    /**
     * The returned path is stored on the cell so later binds load the JPEG through loadBitmap; a
     * failed save stores null, so the next bind renders again.
     */
    private void onThumbnailSaved(final CellMediaPdfBinding holder, final ImageView imageView, final PdfMediaCell cell, Bitmap bitmap) {
        holder.container.removeView(imageView);
        cell.setCachedFileImagePath(
                saveBitmapToCache(bitmap, cell.getMedia().getUrl().getRedirectURL().replaceAll("/", "_"))
        );
        bindPdfPage(holder, bitmap, cell);
    }


    /**
     * The no-argument Handler uses the calling thread's looper, which is the main looper because
     * showBitmap is posted there. After 1000 ms the identity check skips the save if the holder
     * now shows another cell.
     */
    private void scheduleRefresh(final CellMediaPdfBinding holder, final Bitmap bitmap, final ImageView imageView, final PdfMediaCell cell) {
        final Runnable r = () -> {
            if (boundCell == cell) {
                onThumbnailSaved(holder, imageView, cell, bitmap);
            }
        };
        new Handler().postDelayed(r, 1000);
    }

    /**
     * Makes a tap on the thumbnail behave like a tap on the action view.
     */
    private static void performClick(final CellMediaPdfBinding holder, final View v) {
        holder.actionView.performClick();
    }

    /**
     * Renders into an extra invisible view sized to the calculated page height; onThumbnailSaved
     * removes it after a second. A missing file shows the error state.
     */
    private void renderCachedFile(final CellMediaPdfBinding holder, final PdfMediaCell cell) {
        final ImageView imageView = new ImageView(holder.getRoot().getContext(), null);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cell.getCalculatedPageHeight()));
        imageView.setVisibility(View.INVISIBLE);
        holder.container.addView(imageView);

        try {
            // renderPdf closes this stream when it finishes.
            final InputStream is = fileStore.openSubStore(cell.getCachedFileKey());
            renderPdf(is, holder, imageView, cell);
        } catch (FileNotFoundException e) {
            Logger.logError(e);
            // The offscreen view is removed so a failed open leaves no extra child in the
            // container.
            holder.container.removeView(imageView);
            showError(holder);
        }
    }


    private void onDownloaded(final CellMediaPdfBinding holder, final PdfMediaCell cell, final String cacheKey) {
        final DecryptingInputStream is;
        try {
            is = fileStore.openSubStore(cacheKey);
        } catch (FileNotFoundException e) {
            Logger.logError(e);
            showError(holder);
            return;
        }

        // The key is stored only after the file opens, so openPdf stays inert when the downloaded
        // file cannot be found.
        cell.setCachedFileKey(cacheKey);

        // rendering will update the view state asynchronously
        renderPdf(is, holder, holder.thumbnail, cell);
    }

    /**
     * Error shown, with spinner, content and share all hidden; used by every failure path after
     * the initial checks.
     */
    private void showError(final CellMediaPdfBinding holder) {
        holder.setError(true);
        holder.setLoading(false);
        holder.setContentVisible(false);
        holder.setShareVisible(false);
    }

    private void bindPdfPage(final CellMediaPdfBinding holder,
                             final Bitmap thumbnailBitmap,
                             final PdfMediaCell cell) {
        // For a document with 12 pages the label reads "1 of 12". The count comes from renderPdf,
        // or from an earlier bind when a stored thumbnail is used.
        holder.setPageLabel(1 + " of " + cell.getPagesCount());

        ImageView bitmapView = holder.thumbnail;
        bitmapView.setImageBitmap(thumbnailBitmap);
        bitmapView.setOnClickListener(v -> performClick(holder, v));
        bitmapView.setContentDescription(bitmapView.getContext().getString(R.string.review_pdf_document));
        bitmapView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // ui update
        Resources r = holder.getRoot().getContext().getResources();
        ViewGroup.LayoutParams params = holder.previewFrame.getLayoutParams();
        // The full PDF height replaces the minimum height that bindCell set.
        params.height = r.getDimensionPixelSize(R.dimen.media_cell_pdf_height);
        holder.setError(false);
        holder.setLoading(false);
        holder.setContentVisible(true);
        holder.setShareVisible(false);
    }

    private void openWithChooser(final Context c,
                                 final String cacheKey,
                                 final String contentType,
                                 final View vt) {
        final File file;
        try {
            file = fileStore.resolve(cacheKey);
        } catch (FileNotFoundException e) {
            Logger.logError(e);
            return;
        }
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        final Uri uri = FileProvider.getUriForFile(c, "com.zennetec.requestor.mam.intune.fileprovider", file);
        final Intent createIntent;
        try {
            createIntent = intentFactory.createOpenFileIntent(contentType, uri, c.getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder.makeIndefinite(R.string.data_leakage_prevented)
                    .setAction(R.string.dismiss, v -> { })
                    .setActionColorRes(com.zennetec.nowchat.R.color.alert_action_text)
                    .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
                    .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
                    .setSwipeDirectionRes(3)
                    .show(vt);
            return;
        }
        // A null intent means no app can open the content type, and the snackbar names that type.
        if (createIntent != null) {
            final Intent chooseIntent = Intent.createChooser(createIntent, c.getString(R.string.chooser_title_universal));
            c.startActivity(chooseIntent);
        } else {
            SnackbarBuilder.makeLongText(c.getString(R.string.err_no_app_for_file, contentType)).show(vt);
        }
    }

    /**
     * For file name "https:__host_a_b.pdf" the path is {"downloaded_pdf",
     * "https:__host_a_b.pdf.jpg"} at JPEG quality 100. Any exception returns null instead of a
     * path.
     */
    private String[] saveBitmapToCache(Bitmap bitmap, String fileName) {
        String[] path = {"downloaded_pdf", fileName + ".jpg"};
        try (FileOutputStream fos = fileStore.openOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return path;
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * Posting to the main looper makes the view updates run on the UI thread, whatever thread
     * renderPdf ran on.
     */
    private void postBitmap(final ImageView imageView,
                            final Bitmap bitmap,
                            final CellMediaPdfBinding holder,
                            final PdfMediaCell cell) {
        final Runnable r = () -> showBitmap(imageView, bitmap, holder, cell);
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Returns null when the stream cannot be opened or read, or when the data is not a decodable
     * image.
     */
    public Bitmap loadBitmap(final String[] path) {
        Bitmap bitmap = null;
        try (InputStream is = fileStore.openSubStore(path)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            Logger.logError(e);
        }
        return bitmap;
    }

    /**
     * Renders a PDF document to an image file.
     *
     * @param document The document.
     * @param imageView The view holding image
     *
     */
    public void renderPdf(final InputStream document, final CellMediaPdfBinding holder,
            final ImageView imageView, final PdfMediaCell cell) {
        // Try-with-resources closes both the given stream and the PDDocument, even when rendering
        // fails.
        try (InputStream in = document; PDDocument load = PDDocument.load(in)) {
            // Every render writes to this one file in the app cache, replacing the previous image.
            String destination = imageView.getContext()
                    .getApplicationContext().getCacheDir()
                    .getAbsolutePath() + "/pdf.jpg";
            // The page count is stored before the page is drawn, so bindPdfPage can label it
            // later.
            cell.setPagesCount(load.getNumberOfPages());
            // Index 0 is the first page.
            Bitmap bim = pdfRenderer.renderPage(imageView.getContext(), load, 0);

            // save the rendered image
            File outputfile = new File(destination);
            FileOutputStream fileOut = new FileOutputStream(outputfile);
            bim.compress(Bitmap.CompressFormat.JPEG, 100, fileOut);
            fileOut.close();

            Logger.logInfo("Successfully rendered image to %s", destination);
            // The bitmap itself is passed on for display; the saved file is not read back.
            postBitmap(imageView, bim, holder, cell);
        } catch (IOException e) {
            Logger.logError(e, "PdfBox-Android-Sample Exception thrown while rendering file");
            showError(holder);
        }
    }
}
