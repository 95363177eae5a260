package app.indoormap.style;

public final class Failed extends IndoorMapStyle {

    /**
     * Only instance, since the constructor is private, so identity comparison works.
     */
    public final static Failed INSTANCE = new Failed();

    private Failed() {
        super(null);
    }
}
