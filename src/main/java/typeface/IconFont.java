/*
 * Pairs one glyph character with the TypefaceProvider that renders it.
 */
package typeface;

public interface IconFont {
    char getGlyph();

    TypefaceProvider getTypeface();
}
