/*
 * Static helpers that build Drawables and Bitmaps: fading a bitmap, rendering an icon-font glyph
 * as a text drawable, tinting a resource drawable, and rasterising solid oval or rectangle shapes.
 * The shape builders draw through drawableToBitmap and wrap the result in a centred
 * BitmapDrawable. Icon rendering resolves a typeface first and then checks that the requested
 * glyph exists in it, falling back to a fixed glyph in the default icon font.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zennetec.sdk.rest.models.general.IconModel;

import logging.Logger;
import ui.common.TextDrawable;

public class DrawableUtil {

    /**
     * DST_IN keeps each destination pixel scaled by the source alpha. With alpha 128 the fill
     * colour is 0x80000000, so every pixel's alpha is multiplied by about 128/255, roughly halving
     * it. A mutable input is changed in place and returned as the same instance.
     */
    public static Bitmap applyAlpha(@NonNull Bitmap bitmap, @IntRange(from = 0, to = 255) int alpha) {
        Bitmap tempBitmap = bitmap;
        // A Canvas can only draw into a mutable bitmap, so an immutable input is copied first and
        // the original is left untouched.
        if (!bitmap.isMutable()) {
            tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawColor((alpha & 0xFF) << 24, PorterDuff.Mode.DST_IN);

        return tempBitmap;
    }

    /**
     * The typeface comes from the model's font name, or from the default icon font when there is
     * no model or no name. The glyph is then checked against that typeface.
     */
    public static Drawable createIconDrawable(Context context, IconModel iconModel, float iconSize, float textSize, int color) {
        Typeface typeface = null;
        String codePoint;
        if (iconModel == null || iconModel.getFontName() == null) {
            typeface = IconFont.QUICK_ACTIONS.load(context);
        } else {
            typeface = IconFont.fromName(context, iconModel.getFontName());
        }

        // On a missing value or glyph, the code point and the typeface are reset together. This
        // keeps the fallback code point paired with the default font rather than with the font
        // that lacked the glyph.
        if (iconModel == null || iconModel.getValue() == null ||
                !IconFont.hasGlyph(iconModel.getValue(), typeface)) {
            codePoint = "e91e";
            typeface = IconFont.QUICK_ACTIONS.load(context);
        } else {
            codePoint = iconModel.getValue();
        }

        TextDrawable iconDrawable = new TextDrawable(ViewUtils.codePointFromHex(codePoint), color, textSize);
        // Bounds form a square of iconSize, truncated to int; textSize sets the glyph size
        // separately.
        iconDrawable.setBounds(0, 0, (int) iconSize, (int) iconSize);
        iconDrawable.setTypeface(typeface, true);

        return iconDrawable;
    }


    /**
     * Returns null when the context is null or the drawable resource cannot be loaded. A missing
     * colour resource does not stop tinting.
     */
    public static Drawable getTintedDrawable(Context context,
                                             int colorId,
                                             int resId) {

        Drawable drawable = null;

        if (context != null) {

            // Falls back to the raw value when the color resource is missing
            int color = colorId;
            try {
                color = ContextCompat.getColor(context, colorId);
            } catch (Resources.NotFoundException nfEx) {
                Logger.error(nfEx);
            }

            try {
                drawable = ContextCompat.getDrawable(context, resId);
            } catch (Resources.NotFoundException nfEx) {
                Logger.error(nfEx);
            }

            // SRC_IN paints the tint colour wherever the drawable has alpha, so the shape is kept
            // and its original colours are replaced.
            if (drawable != null)
                drawable.setColorFilter(new PorterDuffColorFilter(color,
                        PorterDuff.Mode.SRC_IN));
        }

        return drawable;

    }

    /**
     * The circle is height by height pixels. With CENTER gravity the BitmapDrawable draws the
     * bitmap at its own size in the middle of larger bounds instead of stretching it.
     */
    public static Drawable createOvalDrawable(Context context, int color, int height) {
        ShapeDrawable toReturn = new ShapeDrawable(new OvalShape());
        Paint paint = toReturn.getPaint();
        paint.setColor(color);
        toReturn.setIntrinsicWidth(height);
        toReturn.setIntrinsicHeight(height);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), drawableToBitmap(toReturn));
        bitmapDrawable.setGravity(Gravity.CENTER);

        return bitmapDrawable;
    }

    /**
     * Same as createOvalDrawable, but a filled width by height rectangle.
     */
    public static Drawable createRectDrawable(Context context, int color, int width, int height) {
        ShapeDrawable toReturn = new ShapeDrawable(new RectShape());
        Paint paint = toReturn.getPaint();
        paint.setColor(color);
        toReturn.setIntrinsicWidth(width);
        toReturn.setIntrinsicHeight(height);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), drawableToBitmap(toReturn));
        bitmapDrawable.setGravity(Gravity.CENTER);

        return bitmapDrawable;
    }

    /**
     * The drawable must report positive intrinsic width and height, because Bitmap.createBitmap
     * throws for sizes of zero or less. The drawable's bounds are overwritten to cover the bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
