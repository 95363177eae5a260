/*
 * Declares no methods; implementing it only tags a type.
 */
package app.chart.bar;

public interface GraphicsMarker {
}
