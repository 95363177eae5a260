/*
 * SGView subclass that shows a single image in a NowImageView. initViews applies the model's
 * scaling and corner radius. bindStyles then picks the content from the bound cell: it loads the
 * URL of an IMAGE cell, or of a MEDIA cell whose media is an image, and otherwise clears the
 * drawable. applyBorder draws the border as a foreground GradientDrawable so it sits over the
 * loaded picture. getModel and getView narrow the base types to ImageSGVModel and NowImageView.
 */
package app.sgv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.image2.ImageLoadDelegate;

import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.ui.views.NowImageView;

import app.util.ViewUtils;

public class ImageSGView extends SGView {

    /**
     * The two nulls fill the header title and subtitle slots, and parentTitle takes the last title
     * slot of the base constructor.
     */
    ImageSGView(Context context, ImageSGVModel model, LinearLayout.LayoutParams layoutParams,
                LinearLayoutSGVModel.Orientation parentOrientation, String parentTitle) {
        super(context, model, layoutParams, parentOrientation, null, null, parentTitle);
    }

    private void applyImageContent() {
        if (cell != null) {
            // An IMAGE cell loads its URL without setting a size, while a MEDIA cell first sizes
            // the view from the model. Each path returns, so the clearing step below runs only
            // when nothing matched.
            if (cell.getType() == CellType.IMAGE) {
                ImageCell imageCell = (ImageCell) cell;
                getView().loadUrl(imageCell.getImageUrl());
                return;
            }
            if (cell.getType() == CellType.MEDIA) {
                MediaCell mediaCell = (MediaCell) cell;
                if (mediaCell.getMedia() != null) {
                    MediaModel media = mediaCell.getMedia();
                    // Media of any other type falls through to clearing the image.
                    if (media.getType() == MediaModel.Type.IMAGE) {
                        getView().setSize(getModel().getWidth(), getModel().getHeight());
                        getView().loadUrl(media.getUrl());
                        return;
                    }
                }
            }
        }
        // nothing to show
        getView().setImageDrawable(null);
    }

    private void applyScaling() {
        // With no scaling set, the view's current scale type and transformation stay untouched.
        if (getModel().getScaling() != null) {
            switch (getModel().getScaling()) {
                case FILL:
                    getView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getView().setTransformation(ImageLoadDelegate.Transformation.CENTER_CROP);
                    // Face crop replaces the center-crop transformation set just above, while the
                    // CENTER_CROP scale type stays.
                    if (getModel().isFocusOnFaces()) {
                        getView().setTransformation(ImageLoadDelegate.Transformation.FACE_CROP);
                    }
                    break;
                case FIT:
                    getView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    getView().setTransformation(ImageLoadDelegate.Transformation.FIT_CENTER);
                    break;
                default:
                    break;
            }
        }
    }

    private void applyCornerRadius() {
        // A radius of zero or less is skipped; the model value is in dp and is converted to
        // pixels.
        if (getModel().getCornerRadius() > 0) {
            getView().setCornerRadius(ViewUtils.dpToPx(getContext(), getModel().getCornerRadius()));
        }
    }

    @Override
    protected void applyBorder() {
        // Returns early when there is no model, since the radius and border width below are read
        // from it.
        if(super.getModel() == null) {
            return;
        }
        if (!TextUtils.isEmpty(getBorderColor())) {
            GradientDrawable gd = new GradientDrawable();
            // An existing background drawable is reused so its fill is kept; a new drawable gets a
            // transparent fill so only the stroke shows.
            if (getView().getBackground()!= null) {
                gd = (GradientDrawable) getView().getBackground();
            } else {
                gd.setColor(Color.TRANSPARENT);
            }
            gd.setCornerRadius(ViewUtils.dpToPx(getContext(), getModel().getCornerRadius()));
            // The border width goes to setStroke as given, while the radius is converted from dp.
            // A colour string that Color.parseColor cannot read throws IllegalArgumentException.
            gd.setStroke(getModel().getBorderWidth(), Color.parseColor(getBorderColor()));
            // Set as the foreground so the border draws above the image content rather than behind
            // it.
            getView().setForeground(gd);
        }
    }

    @Override
    public ImageSGVModel getModel() {
        return (ImageSGVModel) super.getModel();
    }

    @Override
    public NowImageView getView() {
        return (NowImageView) super.getView();
    }

    @Override
    protected void bindStyles() {
        super.bindStyles();
        // The image content is chosen only after the base class has bound its styles.
        applyImageContent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        applyScaling();
        applyCornerRadius();
    }

    @Override
    protected View createView(Context context) {
        return new NowImageView(context);
    }

    @Override
    protected boolean shouldShowText() {
        return super.shouldShowText() && !isDecoratorHidden();
    }

}
