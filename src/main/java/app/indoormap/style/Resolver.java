package app.indoormap.style;

public interface Resolver {

    /**
     * The result is untyped, so callers must cast it themselves.
     */
    Object resolve();

}
