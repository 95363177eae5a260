/*
 * Lets a caller switch scrolling on or off and scroll by x and y offsets.
 */
package app.chart;

public interface ScrollController {

    void setScrollEnabled(boolean enabled);

    void scrollBy(float dx, float dy);
}
