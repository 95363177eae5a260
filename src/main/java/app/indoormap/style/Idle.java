package app.indoormap.style;

public final class Idle extends IndoorMapStyle {

    /**
     * Only instance, since the constructor is private, so identity comparison works.
     */
    public final static Idle INSTANCE = new Idle();

    private Idle() {
        super(null);
    }
}
