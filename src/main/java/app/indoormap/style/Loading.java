package app.indoormap.style;

public final class Loading extends IndoorMapStyle {

    /**
     * Only instance, since the constructor is private, so identity comparison works.
     */
    public final static Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
