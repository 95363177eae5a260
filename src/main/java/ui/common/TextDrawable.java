/*
 * Draws one string centered in the drawable's bounds with a center-aligned, anti-aliased fill
 * paint. baselineOffset converts the bounds' center y into the baseline y that drawText needs.
 */
package ui.common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private float baselineOffset;
    private Rect textBounds;
    private final Paint paint;
    private final String text;

    public TextDrawable(String text2, int textColor, float textSize) {
        // Null text becomes empty, so measuring and drawing never see null.
        this.text = text2 != null ? text2 : "";
        this.paint = createPaint(textColor, textSize);
        Rect rect = new Rect();
        this.textBounds = rect;
        // For example, measured bounds with top -30 and bottom 8 give height 38 and an offset of
        // 19 - 8 = 11, which places the glyph box from centerY - 19 to centerY + 19.
        this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        // Vertical offset that centers the text on the bounds' center line
        this.baselineOffset = (((float) rect.height()) * 0.5f) - ((float) this.textBounds.bottom);
    }

    private Paint createPaint(int textColor, float textSize) {
        Paint paint2 = new Paint();
        paint2.setColor(textColor);
        paint2.setTextSize(textSize);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextAlign(Paint.Align.CENTER);
        return paint2;
    }

    public void setTypeface(Typeface typeface, boolean fixBaselineOffset) {
        this.paint.setTypeface(typeface);
        // With the flag set, the offset centers the font's ascent-to-descent span instead of the
        // measured glyphs; without it, the offset measured with the constructor's default typeface
        // stays.
        if (fixBaselineOffset) {
            this.baselineOffset = (this.paint.descent() + this.paint.ascent()) * -0.5f;
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawText(this.text, getBounds().centerX(), this.baselineOffset + ((float) getBounds().centerY()), this.paint);
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT.
     */
    public int getOpacity() {
        return -3;
    }
}
