package app.indoormap.style;

public interface StateHandler {

    /**
     * Accepts any IndoorMapStyle, including the Idle, Loading, Empty and Failed singletons.
     */
    Object handle(IndoorMapStyle style);

}
