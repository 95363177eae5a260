package typeface;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Supplies a Typeface; callers pass a Context to obtain it.
 */
public interface TypefaceProvider {
    /**
     * Return the {@link Typeface} of this font.
     */
    Typeface getTypeface(Context context);
}
