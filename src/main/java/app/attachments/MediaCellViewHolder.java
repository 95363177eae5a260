/*
 * Shows one media cell's image, switching to a placeholder icon and text when the URL is missing
 * or the image fails to load, and forwards taps on the row to the media listener.
 */
package app.attachments;

import android.view.View;

import androidx.annotation.NonNull;

import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;

import app.image2.ImageLoadDelegate;

import app.databinding.CellMediaImageBinding;
import app.theme.ThemeColors2;
import app.util.AccessibilityUtil;

public class MediaCellViewHolder extends BaseCellViewHolder<CellMediaImageBinding, MediaCell> {

    private final CellsAdapter.MediaListener mediaListener;

    MediaCellViewHolder(
            @NonNull CellMediaImageBinding binding,
            CellsAdapter.MediaListener listener,
            ThemeColors2 themeColors) {
        super(binding, null, themeColors);
        mediaListener = listener;
    }

    /**
     * true shows the placeholder pair and hides the image; false does the reverse.
     */
    private void updateVisibility(CellMediaImageBinding binding, boolean showLabel) {
        if (showLabel) {
            binding.image.setVisibility(View.GONE);
            binding.placeholderText.setVisibility(View.VISIBLE);
            binding.placeholderIcon.setVisibility(View.VISIBLE);
        } else {
            binding.placeholderIcon.setVisibility(View.GONE);
            binding.placeholderText.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null listener makes taps do nothing.
     */
    private void onItemClick(@NonNull MediaCell cell, View view) {
        if (mediaListener != null) {
            mediaListener.onMediaClick(cell.getMedia());
        }
    }

    @Override
    protected void bindCell(MediaCell cell, CellMediaImageBinding binding) {
        binding.setCell(cell);
        // A null or empty URL starts in placeholder mode; otherwise the image stays shown until
        // the loader reports back.
        updateVisibility(binding, cell.getMedia().getUrl() == null || cell.getMedia().getUrl().isEmpty());
        AccessibilityUtil.Helper.setMediaDescription(binding.mediaView, cell.getMedia());
        // The load result then overrides that first guess: an error shows the placeholder, success
        // shows the image.
        binding.image.setLoadListener(new ImageLoadDelegate.LoadListener() {
            @Override
            public void onError(Exception e) {
                updateVisibility(binding, true);
            }

            @Override
            public void onComplete() {
                updateVisibility(binding, false);
            }
        });
        binding.getRoot().setOnClickListener(view -> onItemClick(cell, view));
    }
}
