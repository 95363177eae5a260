/*
 * Component interface whose handler method returns the TimedBackgroundHandler.
 */
package app.lifecycle;

public interface HandlerComponent {
    TimedBackgroundHandler handler();
}
