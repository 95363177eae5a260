/*
 * Previews one image or video chosen through intent extras and lets the user share it.
 * content_type selects the mode, media_path gives a local file or URI, and image_url_model gives a
 * remote image used when there is no path. Sharing an image decodes a bitmap off the main thread,
 * saves it as a JPEG in the FileStore and shares a FileProvider URI. Sharing a video shares its
 * path directly or through FileProvider. The share action is hidden when the security policy
 * reports secure mode.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityPreviewImageBinding;
import errors.ErrorConsumer;
import app.image2.ImageLoadDelegate;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.util.DrawableUtil;
import app.util.LogDispatcher;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.rest.models.general.UrlModel;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * This activity previews an image or a video and lets the user share it.
 */
public class PreviewMediaActivity extends DaggerAppCompatActivity {

    SecurityPolicy securityPolicy;
    ThemeColors2 viewModel;
    FileStore vault;
    IntentFactory intentFactory;
    VideoThumbnailLoader imageLoader;
    ThemedActivityHelper themeHelper;

    private ActivityPreviewImageBinding binding;

    @SuppressLint("SimpleDateFormat")
    private String createTimestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    /**
     * Null when content_type is absent. onShareSelected checks for that, while onCreate requires
     * the extra for its switch.
     */
    private MediaType getContentType() {
        return (MediaType) getIntent().getSerializableExtra("content_type");
    }

    private String getMediaPathExtra() {
        return getIntent().getStringExtra("media_path");
    }

    private UrlModel getImageUrlModelExtra() {
        return getIntent().getParcelableExtra("image_url_model");
    }

    /**
     * With no local path, falls back to the remote URL model, which loadRemoteImage ignores when
     * null or empty.
     */
    private void showImageFile(String path) {
        if (path != null) {
            binding.imageView.setImageURI(Uri.fromFile(new File(path)));
        } else {
            loadRemoteImage(getImageUrlModelExtra());
        }
    }

    /**
     * The controller is anchored to the video view, so its playback controls appear over it.
     */
    private void playVideo(Uri uri) {
        VideoView videoView = binding.videoView;
        videoView.setVideoURI(uri);
        MediaController mediaCont = new MediaController(this);
        videoView.setMediaController(mediaCont);
        mediaCont.setAnchorView(videoView);
        videoView.start();
    }

    /**
     * The close icon is tinted white and used as the up indicator; the title is a fixed string
     * resource.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final Drawable upArrow = DrawableUtil.getTintedDrawable(this, R.color.white,
                    com.zennetec.requestor.mam.intune.R.drawable.ic_clear);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.toolbarLayout.title.setText(com.zennetec.requestor.mam.intune.R.string.preview_image_activity_title);
    }

    /**
     * A local path takes precedence over the URL model; with neither, the result is null.
     */
    private Bitmap decodeBitmap() throws Exception {
        if (getMediaPathExtra() == null && getImageUrlModelExtra() != null) {
            return binding.imageView.loadBitmap(getImageUrlModelExtra());
        } else if (getMediaPathExtra() != null) {
            return BitmapFactory.decodeFile(getMediaPathExtra());
        } else {
            return null;
        }
    }

    private void saveAndShare(Bitmap sourceBitmap) throws Exception {
        if (sourceBitmap != null) {
            // Save to the vault.
            String timestamp = createTimestamp();
            Uri savedMediaUri = saveBitmapToVault(sourceBitmap, timestamp);

            // Share the saved media.
            shareUri(savedMediaUri);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 under the timestamp plus .jpg and returns a
     * content URI for it from the app's FileProvider authority. An IOException shows the
     * err_image_unavailable snackbar, and any other exception is logged. Both cases return null,
     * which shareUri treats as nothing to share.
     */
    private Uri saveBitmapToVault(Bitmap sourceBitmap, String timestamp) {
        try {
            String mediaFilename = timestamp + ".jpg";
            FileOutputStream outputStream = vault.openOutputStream(mediaFilename);
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
            return FileProvider.getUriForFile(this, "com.zennetec.requestor.mam.intune.fileprovider",
                    vault.resolve(mediaFilename));
        } catch (IOException e) {
            SnackbarBuilder.makeLongText(getString(com.zennetec.requestor.mam.intune.R.string.err_image_unavailable))
                    .show(binding.getRoot());
        } catch (Exception e) {
            LogDispatcher.logError(e, "saveImageToVault "+e.getMessage());
        }
        return null;
    }

    private void loadRemoteImage(UrlModel urlModel) {
        if (urlModel != null
                && !urlModel.isEmpty()) {
            // The placeholder, error drawable and FIT_CENTER transformation are set before the
            // load starts.
            binding.imageView.setPlaceholder(com.zennetec.requestor.mam.intune.R.drawable.ic_no_image);
            binding.imageView.setErrorDrawable(com.zennetec.requestor.mam.intune.R.drawable.ic_no_image);
            binding.imageView.setTransformation(ImageLoadDelegate.Transformation.FIT_CENTER);
            imageLoader.loadThumbnail(binding.imageView, urlModel);
        }
    }

    private void shareUri(Uri uri) {
        if (uri == null) {
            return;
        }
        String mediaType = getContentType().name;

        try {
            Intent intent = intentFactory.createShareFileIntent(mediaType, uri);
            intentFactory.launchIntent(this, intent);
        } catch (IntentFactory.MAMBlockedException ex) {
            SnackbarBuilder
                    .makeLongText(getString(com.zennetec.requestor.mam.intune.R.string.data_leakage_prevented))
                    .show(binding.getRoot());
        }
    }

    /**
     * Starts PreviewMediaActivity using a URL to load media.
     *
     * @param context Context from which to start the activity.
     * @param loadUrl URL from which to load the media.
     * @param mediaType Type of the media being shown, either image or video.
     */
    public static void startWithUrl(Context context, UrlModel loadUrl, MediaType mediaType) {
        // Only the URL and type are set, so media_path stays absent and an image preview takes the
        // remote branch.
        Intent intent = new Intent(context, PreviewMediaActivity.class);
        intent.putExtra("image_url_model", loadUrl);
        intent.putExtra("content_type", mediaType);
        context.startActivity(intent);
    }

    /**
     * Starts PreviewMediaActivity using a local path to load media.
     *
     * @param context Context from which to start the activity.
     * @param mediaPath Local file path from which to load the media.
     * @param mediaType Type of the media being shown, either image or video.
     */
    public static void startWithPath(Context context, String mediaPath, MediaType mediaType) {
        // Only the path is set, so showImageFile loads an image straight from the file.
        Intent intent = new Intent(context, PreviewMediaActivity.class);
        intent.putExtra("media_path", mediaPath);
        intent.putExtra("content_type", mediaType);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.zennetec.requestor.mam.intune.R.menu.menu_preview_media, menu);
        MenuItem shareMenu = menu.findItem(com.zennetec.requestor.mam.intune.R.id.share_preview);

        // The security policy can hide the "Share" action
        if(shareMenu != null && securityPolicy.isSecureEnabled()) {
            shareMenu.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicy.applyScreenProtection(getWindow());

        // Must not be null, since a switch on a null enum throws NullPointerException.
        MediaType contentType = getContentType();

        binding = DataBindingUtil.setContentView(this,
                com.zennetec.requestor.mam.intune.R.layout.activity_preview_image);
        binding.setMediaType(contentType);
        binding.setViewModel(viewModel);
        setupToolbar();

        String mediaPath = getMediaPathExtra();
        switch (contentType) {
            case IMAGE:
                showImageFile(mediaPath);
                break;
            case VIDEO:
                // The VIDEO branch parses media_path as a URI, so video previews need that extra
                // rather than a URL model.
                Uri uri = Uri.parse(mediaPath);
                playVideo(uri);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The Disposable from subscribe is dropped, so the save-and-share work is not cancelled when
     * the activity finishes.
     */
    @SuppressLint("CheckResult")
    public void onShareSelected(MenuItem item) {
        // Does nothing without a content type or without either media source.
        if ((getMediaPathExtra() == null && getImageUrlModelExtra() == null)
                || getContentType() == null) {
            return;
        }

        if (getContentType() == MediaType.IMAGE) {
            // Decoding and then saveAndShare run on an io scheduler thread, since no observeOn
            // follows; errors go to ErrorConsumer.
            Single.fromCallable(this::decodeBitmap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            sourceBitmap -> saveAndShare(sourceBitmap),
                            ErrorConsumer::accept);
        } else if (getContentType() == MediaType.VIDEO
                && getMediaPathExtra() != null) {
            // A path with a scheme, such as a content URI, is shared as is, while a bare path like
            // clip.mp4 becomes a FileProvider URI. A video started with only a URL model shares
            // nothing.
            Uri uri = Uri.parse(getMediaPathExtra());
            shareUri(uri.getScheme() != null ? uri : FileProvider.getUriForFile(this,
                    "com.zennetec.requestor.mam.intune.fileprovider", new File(getMediaPathExtra())));
        }
    }

    /**
     * Represents the types of media that may be opened in this activity
     */
    public enum MediaType {

        /**
         * Image of any image type
         */
        IMAGE("image/*"),
        /**
         * MP4 video
         */
        VIDEO("video/mp4");

        /**
         * The MIME type used as the share intent's type; the outer class can read it because
         * private members of a nested type are visible within the top-level class.
         */
        private final String name;

        MediaType(final String name) {
            this.name = name;
        }
    }
}
