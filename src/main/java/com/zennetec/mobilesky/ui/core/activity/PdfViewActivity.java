/*
 * Opens a decrypting stream for a file in the FileStore, parses it as a PDF and shows its pages
 * through PdfPageAdapter in a zoomable list. The stream and the parsed document are kept in fields
 * so that onDestroy can close them, the document first, however far onCreate got.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.pdf2.PdfPageAdapter;
import app.databinding.ActivityPdfViewBinding;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import app.destination.PdfPageRenderer;
import app.storage.DecryptingInputStream;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import timber.log.Timber;

/**
 * This activity previews a PDF file from the file store as a zoomable list of pages.
 */
public class PdfViewActivity extends DaggerAppCompatActivity {

    SecurityPolicy securityPolicy;
    ThemeColors2 viewModel;
    FileStore pdfResource;
    ThemedActivityHelper themeHelper;
    PdfPageRenderer pageProvider;

    private DecryptingInputStream openResource;
    private PDDocument document;

    private String getDocTitleExtra() {
        return getIntent().getStringExtra("doc_title");
    }

    private String getFilePathExtra() {
        return getIntent().getStringExtra("file_path");
    }

    /**
     * Builds the launch intent: doc_title labels the toolbar, and file_path names the entry opened
     * through the FileStore.
     */
    public static void start(Context context, String docTitle, String file, int startPos) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("doc_title", docTitle);
        intent.putExtra("file_path", file);
        intent.putExtra("start_pos", startPos);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen protection is applied before any content is shown.
        securityPolicy.applyScreenProtection(getWindow());
        ActivityPdfViewBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_pdf_view);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbarLayout.title.setText(getDocTitleExtra());
        binding.setViewModel(viewModel);
        DecryptingInputStream resource;
        try {
            // A missing file ends the activity before any document exists, and onDestroy then
            // finds both fields null.
            resource = pdfResource.openSubStore(getFilePathExtra());
        } catch (FileNotFoundException ex) {
            Timber.e(ex);
            finish();
            return;
        }
        // Stored before parsing, so that onDestroy still closes the stream when PDDocument.load
        // fails.
        openResource = resource;
        try {
            document = PDDocument.load(resource);
            PdfPageAdapter adapter = new PdfPageAdapter(document, pageProvider);
            binding.pdfView.setAdapter(adapter);
            binding.pdfView.setMinZoomScaleFactor(1f);
            binding.pdfView.setHasFixedSize(true);
            binding.pdfView.setDoubleTapToZoomOut(true);
            binding.pdfView.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));
        } catch (IOException ex) {
            // A parse failure is only logged; the activity stays open without an adapter.
            Timber.e(ex, "Couldn't load pdf %s", ex.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each field is nulled after its close, so these references are not closed twice.
        closeQuietly(document);
        document = null;
        closeQuietly(openResource);
        openResource = null;
    }

    /**
     * A null-safe close that logs an IOException instead of passing it on, so one failing close
     * does not stop the next.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ex) {
            Timber.e(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button just finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
