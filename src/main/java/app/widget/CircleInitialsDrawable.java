/*
 * Draws a filled circle sized to the shorter side of the bounds, with an optional text string
 * centred on it. Text size is a percentage of the bounds height. Size and text position are cached
 * and recomputed in draw only when the bounds width or height change. Alpha and colour filter go
 * to both paints.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircleInitialsDrawable extends Drawable {

    private float textX, textY;
    // %of view height
    private int textSizePercent;
    private final String text;
    private final Paint textPaint;
    private final Paint circlePaint;
    /**
     * Null until the first draw; holds the size that the cached text layout belongs to.
     */
    private RectF circleBounds;

    public CircleInitialsDrawable(String text) {
        this(text,33); // default 33% of available space
    }

    /**
     * The percentage is checked only when the text size is computed, not here.
     */
    public CircleInitialsDrawable(String text, int textSizePercent) {
        this.text=text;
        this.textSizePercent=textSizePercent;
        textPaint=new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#181A1F"));
        textPaint.setTypeface(Typeface.create("roboto",Typeface.BOLD));
        circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#CBE9FC"));

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Layout is computed on the first draw and again whenever the bounds size changes.
        if(circleBounds==null || circleBounds.width()!=getBounds().width()
                || circleBounds.height()!=getBounds().height()) {
            circleBounds=new RectF(0, 0, getBounds().width(), getBounds().height());
            // Text size must be set before computeTextX and computeTextY, because both measure
            // with the paint's current size.
            textPaint.setTextSize(computeTextSize());
            textX=computeTextX();
            textY=computeTextY();
        }
        // Radius comes from the shorter side, so the circle fits and is centred in the bounds.
        float radius = Math.min(circleBounds.width(), circleBounds.height()) * 0.5f;

        canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), radius, circlePaint);
        if(text!=null) {
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    private float computeTextSize() {
        // An out-of-range value is replaced with 33 and kept for later draws. Example: height 120
        // and 33 give a text size of 39.6.
        if(textSizePercent<0||textSizePercent>100) {
            textSizePercent =33; // default 33% of height
        }
        float bounds=(float)getBounds().height();
        float textSize=bounds*textSizePercent/100f;
        return textSize;
    }

    private float computeTextX() {
        float textWidth = 0;
        if(text!=null) {
            textWidth = textPaint.measureText(text);
        }
        // Width 200 and text width 50 give x = 75; null text has width 0, so x is the middle.
        return (getBounds().width() / 2f) - (textWidth / 2);
    }
    private float computeTextY() {
        // Ascent is negative and descent positive, so subtracting their mean lowers the baseline
        // to centre the glyphs: height 100, ascent -30 and descent 8 give y = 50 + 11 = 61.
        return (getBounds().height() / 2f) - ((textPaint.ascent() + textPaint.descent()) / 2);
    }


    @Override
    public void setAlpha(int i) {
        textPaint.setAlpha(i);
        circlePaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever alpha is set.
        return PixelFormat.TRANSLUCENT;
    }
}
