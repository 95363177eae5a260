/*
 * Declares three untyped getters, primary, secondary and tertiary, each returning Object.
 */
package app.callbacks;

public interface ObjectSource {
    Object getPrimary();
    Object getSecondary();
    Object getTertiary();
}
