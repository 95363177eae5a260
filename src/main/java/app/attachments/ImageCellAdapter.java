/*
 * Binds an image cell by showing its title when one is present and loading the image from the
 * cell's URL.
 */
package app.attachments;

import android.text.TextUtils;
import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;

import app.databinding.CellImageBinding;
import app.theme.ThemeColors2;

public class ImageCellAdapter extends BaseCellViewHolder<CellImageBinding, ImageCell> {

    ImageCellAdapter(CellImageBinding binding, CellListener listener, ThemeColors2 colorProvider) {
        super(binding, listener, colorProvider);
    }

    @Override
    protected void bindCell(ImageCell cell, CellImageBinding binding) {
        // A null or empty title hides the view with GONE so it takes no space; otherwise the view
        // is made visible again, which matters for recycled holders.
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.title.setVisibility(View.GONE);
        } else {
            binding.title.setText(cell.getTitle());
            binding.title.setVisibility(View.VISIBLE);
        }
        binding.image.loadUrl(cell.getImageUrl());
    }
}
