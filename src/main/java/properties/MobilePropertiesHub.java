/*
 * Combines receiving property changes with exposing their current value and update stream.
 */
package properties;

public interface MobilePropertiesHub extends MobilePropertiesListener, ObservableProvider {
}
