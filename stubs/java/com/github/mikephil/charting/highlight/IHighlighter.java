// Stand-in for MPAndroidChart's IHighlighter (the library is not served here): the highlight for a touch position.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
